/*
 * Screen that shows the activity_recommend_main layout with an up button. Its menu gets an invite
 * item built in code, whose clicks go to a RecommendMenuItemListener holding this activity. Home
 * closes the screen.
 */
package com.quasano.peonylespark.discovery;

import android.os.Bundle;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

public class RecommendMainActivity extends FlurryFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_recommend_main);
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The item is labelled with the invite string; it comes from code, not from a menu
		// resource.
		com.actionbarsherlock.view.MenuItem invite = menu.add(getString(R.string.invite));
		invite.setShowAsAction(10);
		invite.setOnMenuItemClickListener(new RecommendMenuItemListener(this));
		return super.onCreateOptionsMenu(menu);
	}



	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			this.finish();
			// Returning true marks home as handled, so the superclass never sees it.
			return true;
		default:
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
