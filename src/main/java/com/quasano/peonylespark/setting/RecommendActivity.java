/*
 * Host screen for invites and rewards, titled accordingly. createIntent opens it plainly.
 * createIntentWithCode adds a "vipcode" extra, which onCreate copies into the invite code field
 * when the layout has one. RecommendFragment.showVipCodeDialog reads the same extra key from its
 * host activity's intent.
 */
package com.quasano.peonylespark.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

public class RecommendActivity extends FlurryFragmentActivity {

    private EditText inviteCodeInput;

    public static Intent createIntent(Context context) {
        return new Intent(context, RecommendActivity.class);
    }

    /**
     * The key must stay "vipcode", because onCreate here and RecommendFragment.showVipCodeDialog
     * both look it up by that name.
     */
    public static Intent createIntentWithCode(Context context, String code) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("vipcode", code);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fragment_title_invite_and_rewards);

        inviteCodeInput = (EditText) findViewById(R.id.invite_code_input);

        // Any non-null extra is copied, an empty string included.
        if (getIntent().getStringExtra("vipcode") != null) {
            String vipCode = getIntent().getStringExtra("vipcode");
            if (vipCode.length() > 0) {
            }
            // findViewById returns null when activity_recommend has no such view, so the field is
            // filled only when the view exists.
            if (inviteCodeInput != null) {
                inviteCodeInput.setText(vipCode);
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Up finishes the screen and consumes the event. Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
