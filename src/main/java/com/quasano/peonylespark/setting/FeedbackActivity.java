package com.quasano.peonylespark.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

public class FeedbackActivity extends SherlockActivity {

    EditText feedbackInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        UIHelper.setUnifiedStatusBarStyle(this);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        getSupportActionBar().b(true);
        getSupportActionBar().a(R.string.feedback);

    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.a.f menu) {
        // Clears the menu before adding the submit item, so rebuilding it never leaves duplicates.
        menu.b();
        com.actionbarsherlock.a.j submitItem = menu.b(R.string.submit).u();
        // Keeps submit in the action bar with its label instead of the overflow menu.
        submitItem.b(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        submitItem.a(new FeedbackSubmitListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.a.j item) {
        switch (item.c()) {
            case android.R.id.home:
                finish();
                // Home is consumed here; every other item is left to the superclass.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
