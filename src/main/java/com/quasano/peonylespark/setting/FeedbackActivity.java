/*
 * Feedback screen with one text field and one action-bar Submit item whose click goes to
 * FeedbackSubmitListener, which is given this activity. The Up arrow closes the screen.
 */
package com.quasano.peonylespark.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

public class FeedbackActivity extends SherlockActivity {

    /**
     * Package-visible. It is only assigned in onCreate, so it is null before onCreate runs.
     */
    EditText feedbackInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        UIHelper.setUnifiedStatusBarStyle(this);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.feedback);

    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Clearing first keeps the menu at exactly one Submit item even if the menu is built
        // again.
        menu.clear();
        // addSubMenu(...).getItem() returns the submenu's own item, and here it serves as a plain
        // action button.
        com.actionbarsherlock.view.MenuItem submitItem = menu.addSubMenu(R.string.submit).getItem();
        // The item always sits in the bar with its label shown and never moves to the overflow
        // menu.
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        submitItem.setOnMenuItemClickListener(new FeedbackSubmitListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
