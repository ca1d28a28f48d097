/*
 * Hosts the activity_user_by_tag layout for one tag taken from the launching intent and offers a
 * menu action to add that tag to the current user. addUserTag sends the user's tag list with the
 * new tag appended to the tags endpoint behind a progress dialog. TagUpdateResponseHandler then
 * updates the local user and the menu when the server accepts.
 */
package com.quasano.peonylespark.grid;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class UserByTagActivity extends FlurryFragmentActivity {

	public static void addUserTag(String tag, SherlockFragmentActivity activity) {
		// Tags of kind 0 joined with commas: a,b plus c posts a,b,c, and an empty list posts just
		// c.
		String tags = TextUtils.join(",", User.getCurrent().getTags(0));
		if(null != tags && !tags.isEmpty()){
			tags += "," + tag;
		}else{
			tags = tag;
		}

		RequestParams params = new RequestParams();
		params.put("tags", tags);
		String message = activity.getString(R.string.hint_loading);
		ProgressDialog mProgress = ProgressDialog.show(activity, "",message);
		HttpClient.post("tags",  params, new TagUpdateResponseHandler(activity, mProgress, tag, activity));
	}
	
	public String tag;

	private boolean inflateMenu(com.actionbarsherlock.view.Menu menu) {
		// The add action appears only while the user lacks the tag, so it goes away once the
		// success handler invalidates the menu.
		if (!User.getCurrent().hasTag(tag, 0)) {
			getSupportMenuInflater().inflate(R.menu.tag_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// tag is read from the intent extras before super.onCreate, where a restored fragment
		// copies it.
		Bundle bundle = getIntent().getExtras();
		tag = bundle.getString("tag");
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_user_by_tag);
		UIHelper.setUnifiedStatusBarStyle(this);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		return inflateMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		// When the tag is already present this returns false without calling super; otherwise the
		// upload starts and the item still goes to super.
		case R.id.add_to_me:{
			if (!User.getCurrent().hasTag(tag, 0)) {
				addUserTag(tag, UserByTagActivity.this);
				break;
			}
			return result;
		}
		default:
			break;
		}

		result = super.onOptionsItemSelected(item);
		return result;
	}	
}
