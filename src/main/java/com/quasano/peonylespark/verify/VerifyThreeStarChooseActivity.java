/*
 * Menu screen that sends the user to picture or video verification through its two buttons; the
 * action bar up button closes it.
 */
package com.quasano.peonylespark.verify;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;

public class VerifyThreeStarChooseActivity extends SherlockActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(this.getString(R.string.three_star_verify));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.verify_choice);
        findViewById(R.id.bt_verify_to_picture).setOnClickListener(new ToPictureVerifyClickListener(this));
        findViewById(R.id.bt_verify_to_video).setOnClickListener(new ToVideoVerifyClickListener(this));
    }
	
	
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;
        }
        // Home finishes the activity and still falls through to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
	
}
