/*
 * Screen that wires a help text and a confirm area to their click listeners, each given this
 * activity, and exposes deactivate and logout for them to call. deactivate posts to
 * setting/deactivate with no progress indicator. logout first shows a blocking dialog, then posts
 * to setting/logout, and the response handler receives the activity.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class CloseAccountActivity extends SherlockActivity {

    /**
     * Package-visible and null until logout() first shows a dialog. That dialog can't be cancelled
     * by the user, so only code can close it.
     */
    ProgressDialog progressDialog = null;
    private RelativeLayout logoutLayout;
    private TextView deactivateText;

    final void deactivate() {
        HttpClient.post("setting/deactivate", null, new CloseAccountResponseHandler(CloseAccountActivity.this));
    }

    public void logout() {
        progressDialog = ProgressDialog.show(this, getString(R.string.wait), getString(R.string.logouting), true, false);
        HttpClient.post("setting/logout", null, new CloseAccountFinishHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        logoutLayout = (RelativeLayout) findViewById(R.id.close_account_confirm);
        deactivateText = (TextView) findViewById(R.id.deactivate_text);

        deactivateText.setOnClickListener(new CloseAccountHelpClickListener(this));
        logoutLayout.setOnClickListener(new CloseAccountConfirmClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The case breaks instead of returning, so super.onOptionsItemSelected still runs
                // for every item, Up included.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
