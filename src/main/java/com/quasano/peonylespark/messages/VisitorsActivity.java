/*
 * Shows one of three visitor lists in a screen that holds a single fragment. createIntent stores
 * the list type in the "type" extra. onCreate reads that extra back and falls back to 0 when it
 * lies outside the key array. It then uses the same index for the action bar title and for the key
 * passed to BaseFriendFragment.
 */
package com.quasano.peonylespark.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.friends.BaseFriendFragment;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

public class VisitorsActivity extends FlurryFragmentActivity {
	private int visitorType = 0;
	/**
	 * Valid types are 0, 1 and 2; the title array is indexed with the same value, so it needs at
	 * least as many entries.
	 */
	private String[] visitorTypeKeys = { "viewed", "fans_view", "follows_view" };
	private FrameLayout container;
	
	public static Intent createIntent(Context c, int type) {
		Intent intent = new Intent(c, VisitorsActivity.class);
		intent.putExtra("type", type);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitors);
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		visitorType = getIntent().getIntExtra("type", 0);

		// Clamping keeps both array lookups below in range; for example, type 5 or -1 becomes 0
		// and shows the first list.
		if (visitorType < 0 || visitorType >= visitorTypeKeys.length) {
			visitorType = 0;
		}
		getSupportActionBar().setTitle(getResources().getStringArray(R.array.visitors_tab_title_array)[visitorType]);
		
		container =  (FrameLayout)findViewById(R.id.container);
		BaseFriendFragment baseFriendFragment = BaseFriendFragment.newInstance(visitorTypeKeys[visitorType], visitorType);
		getSupportFragmentManager().beginTransaction().add(R.id.container, baseFriendFragment).commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
