/*
 * Editor for a group's description. The name, the current text and the id come in as intent
 * extras, and the text is shown in a focused EditText with the cursor at its end. The save menu
 * item calls saveDesc. saveDesc checks the length and posts desc and gid to "group", with
 * SaveResponseHandler taking the reply while a modal progress dialog is up.
 */
package com.quasano.peonylespark.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class GroupDescActivity extends FlurryActivity {

	private String groupName;
	EditText descInput;
	String desc;
	private String groupId;
	/**
	 * saveDesc does nothing while this is false, and nothing shown here sets it to true.
	 */
	boolean editable = false;
	TextView countView;
	/**
	 * Created once in onCreate and reused by every save. desc and gid are put into it again each
	 * time.
	 */
	private com.loopj.android.http.RequestParams requestParams;

	protected ProgressDialog progressDialog;

	public static Intent createIntent(Context context, String groupName,
			String groupDesc, String groupId) {
		Intent i = new Intent(context, GroupDescActivity.class);
		i.putExtra("desc", groupDesc);
		i.putExtra("name", groupName);
		i.putExtra("gid", groupId);
		return i;
	}

	/**
	 * The progress dialog is shown before validation so both outcomes start from the same state.
	 * The invalid branch must dismiss it itself, because that dialog is not cancelable.
	 */
	final void saveDesc() {
		if (editable) {
			progressDialog = ProgressDialog.show(this, "",getString(R.string.group_saving), true, false);
			String descText = descInput.getText().toString();
			// The length is measured by UIHelper.toCharArrayHalfLength and must lie in 15..300
			// inclusive. For example, 14 is rejected with a toast, while 15 and 300 are posted.
			if (!descText.isEmpty() && UIHelper.toCharArrayHalfLength(descText) >= 15 && UIHelper.toCharArrayHalfLength(descText) <= 300) {
				requestParams.put("desc", descText);
				requestParams.put("gid", groupId);
				HttpClient.post("group", requestParams, new SaveResponseHandler(this));
			} else {
				progressDialog.dismiss();
				HttpClient.toastLongMsg(R.string.group_desc_length);
			}
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_desc);
		UIHelper.setUnifiedStatusBarStyle(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The extras are read unguarded, so this screen needs the intent from createIntent;
		// without extras, getExtras() returns null.
		groupName = getIntent().getExtras().getString("name");
		desc = getIntent().getExtras().getString("desc");
		groupId = getIntent().getStringExtra("gid");
		getSupportActionBar().setTitle(groupName);

		countView = (TextView) findViewById(R.id.content_input_count);
		descInput = (EditText) findViewById(R.id.group_desc_input);
		descInput.setText(desc);
		// The watcher is attached after setText, so the initial text does not reach it as an edit.
		descInput.addTextChangedListener(new GroupDescTextWatcher(this));
		Linkify.addLinks(descInput, Linkify.ALL);

		requestParams = new com.loopj.android.http.RequestParams();

		descInput.setFocusableInTouchMode(true);
		descInput.setFocusable(true);
		descInput.requestFocus();
		descInput.setEnabled(true);
		// Moves the cursor to the end of the preloaded description, so typing continues after the
		// existing text.
		descInput.setSelection(descInput.getText().length());
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		com.actionbarsherlock.view.MenuItem formMenu = menu.add(getString(R.string.save));
		formMenu.setShowAsAction(6);
		// The save item is added in code rather than from a menu resource, and its own click
		// listener calls saveDesc.
		formMenu.setOnMenuItemClickListener(new SaveMenuClickListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
