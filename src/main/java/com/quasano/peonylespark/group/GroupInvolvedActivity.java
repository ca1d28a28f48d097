/*
 * Hosts the list of groups a given user is involved in. The user id arrives as the "user_id" extra
 * and is kept in a public field, which GroupInvolvedFragment copies when it attaches. The menu can
 * open the group system-message screen with the unread count held by NotificationBean.
 */
package com.quasano.peonylespark.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

public class GroupInvolvedActivity extends FlurryFragmentActivity {

	/**
	 * Starts empty rather than null and stays empty until onCreate reads the extra; a missing
	 * extra sets it to null.
	 */
	public String userId = "";
	
    public static Intent createIntent(Context context,final String userId) {
        Intent i = new Intent(context, GroupInvolvedActivity.class);
        i.putExtra("user_id", userId);
        return i;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView, so the id is already set if a fragment in the layout
		// attaches while the layout is inflated.
		userId = getIntent().getStringExtra("user_id");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_group_involved);
		UIHelper.setUnifiedStatusBarStyle(this);
	}
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.group_involved,
				menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_group_system_message:
			// The count handed over comes from the shared NotificationBean instance at the moment
			// of the tap.
			startActivity(GroupSystemNotifyActivity.createIntent(this, NotificationBean.getInstance().GroupSystemMessageCnt));
			break;
		default:
			break;
		}
		// The superclass result is returned even for the items handled above.
		return super.onOptionsItemSelected(item);
	}
}
