/*
 * Activity that holds the group section. Its layout supplies the content fragment, and the action
 * bar shows the group title with an up arrow.
 */
package com.quasano.peonylespark.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

public class GroupMainActivity extends SherlockFragmentActivity{
	private Fragment contentFragment;
	
    public static Intent createIntent(Context context){
		Intent intent =  new Intent(context, GroupMainActivity.class);
		// CLEAR_TOP means that if an instance is already in the task, the activities above it are
		// closed rather than a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_group_main);
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.group_title));
		
		// The fragment comes from the layout; this activity does not add one itself.
		contentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
	}
}
