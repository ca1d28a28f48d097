/*
 * Screen where the user writes a short message asking to join the group whose id came in the "gid"
 * extra. The send menu item calls submitApply, which rejects text that is too long and otherwise
 * posts gid and content to "group/notify". The submitting flag keeps a second tap from posting
 * again while a send is under way.
 */
package com.quasano.peonylespark.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class GroupApplyActivity extends FlurryActivity {
	EditText contentInput;
	TextView counterView;
	private String groupId;
	/**
	 * Set while an apply may be in flight. Further sends are dropped until it is cleared, which
	 * ApplyResponseHandler does when the apply fails.
	 */
	boolean submitting = false;

	/**
	 * The flag is set before validation. It must be cleared again on the too-long path, or the
	 * user could never retry after shortening the text.
	 */
	private void submitApply() {
		if (submitting) {
			return;
		}
		submitting = true;
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("gid", groupId);
		
		
		// The limit is 30 as measured by UIHelper.toCharArrayHalfLength, not by String.length().
		// Empty text passes this check and is posted.
		if(UIHelper.toCharArrayHalfLength(contentInput.getText().toString()) > 30){
			HttpClient.toastMsg(R.string.group_apply_too_long);
			submitting = false;
		} else {
			params.put("content", contentInput.getText().toString());
			HttpClient.post("group/notify", params, new ApplyResponseHandler(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_apply);
		UIHelper.setUnifiedStatusBarStyle(this);
		
		groupId = getIntent().getStringExtra("gid");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		contentInput = (EditText) findViewById(R.id.group_apply_content);
		
		counterView = (TextView) findViewById(R.id.group_apply_input_count);
		// ContentTextWatcher gets the activity, presumably to update counterView as the user
		// types.
		contentInput.addTextChangedListener(new ContentTextWatcher(this));
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.group_apply, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.send:
			// A missing or empty gid makes the send item do nothing, yet it still counts as
			// handled.
			if(groupId!=null && !groupId.isEmpty() && contentInput!=null){
				submitApply();	
			}			
			
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Callers should use this factory so the group id is stored under the "gid" key that onCreate
	 * reads.
	 */
	public static Intent createIntent(Context context, String groupId) {
		Intent intent = new Intent(context, GroupApplyActivity.class);
		intent.putExtra("gid", groupId);
		return intent;
	}
}
