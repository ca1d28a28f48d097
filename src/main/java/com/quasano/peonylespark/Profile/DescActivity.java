/*
 * Shows a user's description in a text field that the user can edit and save only when viewing
 * their own profile. For anyone else the field is read-only and the submit view is hidden. For the
 * owner, the save menu item calls submitDescription, which posts the text to "register" only when
 * the modified flag is true. The screen then closes after a two-second delay. The home button
 * always closes the screen at once without saving.
 */
package com.quasano.peonylespark.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.Timer;

public class DescActivity extends FlurryActivity {

	/**
	 * Created only in onCreate when isMyself is true. That is safe here because submitDescription
	 * is reached only through the isMyself branch of onOptionsItemSelected.
	 */
	private com.loopj.android.http.RequestParams params;

	protected ProgressDialog progressDialog;
	
	EditText descEdit;
	private TextView submitView;
	private boolean isMyself = false;
	boolean modified = false;

	/**
	 * The extra keys "desc", "nickName" and "isMyself" must match what onCreate reads back.
	 */
	public static Intent createIntent(Context context, String nick_name,
			String desc, boolean isMyself) {
		Intent intent = new Intent(context, DescActivity.class);
		intent.putExtra("desc", desc);   

		intent.putExtra("nickName", nick_name);

		intent.putExtra("isMyself", isMyself);

		return intent;

	}

	/**
	 * For the owner, DescTimeoutTask runs after 2000 ms on a Timer thread. Other users' screens
	 * finish immediately.
	 */
	private void finishWithDelay()
	{
		if(isMyself)
		{
			// give the save request time before closing
			new Timer().schedule(new DescTimeoutTask(this), 2 * 1000);
		}
		else
			finish();
	}
	

	/**
	 * Does nothing, with no dialog and no request, while modified is false. Otherwise it shows a
	 * non-cancelable progress dialog and posts is_modify "1" with the field's current text.
	 * DescResponseHandler receives the response.
	 */
	private void submitDescription() {
		if(!modified)
			return;
		
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);

		params.put("is_modify", "1");


		
		params.put("description", descEdit.getText().toString());
		
	

		HttpClient.post("register", params, new DescResponseHandler(this));
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_desc);

		UIHelper.setUnifiedStatusBarStyle(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// getExtras() is assumed non-null, which holds when the intent comes from createIntent.
		String nick_name = getIntent().getExtras().getString("nickName");

		String desc = getIntent().getExtras().getString("desc");

		// Defaults to false, so an intent without this extra opens the read-only view.
		isMyself = getIntent().getBooleanExtra("isMyself", false);

		getSupportActionBar().setTitle(nick_name);

		descEdit = (EditText) findViewById(R.id.desc_edit);

		submitView = (TextView) findViewById(R.id.submit_desc);

		// Only the owner gets a click listener on the submit view.
		if (isMyself) {
			submitView.setOnClickListener(new DescSelectionClickListener(this));
		} else {
			submitView.setVisibility(View.GONE);
		}

		// A null or empty description leaves the field empty and shows the hint string as the
		// field's hint.
		String descToDrawin = desc;

		if (descToDrawin == null || descToDrawin.isEmpty()) {
			descEdit.setHint(getString(R.string.add_desc_hint));
			descToDrawin = "";
		} 
		
		descEdit.setText(descToDrawin);

		// The watcher is given the original desc, which may be null, not the empty string shown in
		// the field.
		descEdit.addTextChangedListener(new DescTextWatcher(this,desc));

		// Runs after setText so that links in the loaded description become clickable.
		Linkify.addLinks(descEdit, Linkify.ALL);

		if (isMyself) {

			

			params = new com.loopj.android.http.RequestParams();


			descEdit.setFocusableInTouchMode(true);

			descEdit.setFocusable(true);

			descEdit.requestFocus();

			descEdit.setEnabled(true);

			// Places the cursor after the existing text so the owner can keep typing at the end.
			descEdit.setSelection(descEdit.getText().length());

		} else {

			// The field is disabled for other users, so its text color is set explicitly to black.
			descEdit.setTextColor(Color.BLACK);

			descEdit.setFocusableInTouchMode(false);

			descEdit.setFocusable(false);

			descEdit.clearFocus();

			descEdit.setEnabled(false);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		// Item id 10963 is matched in onOptionsItemSelected. For other users the item is still
		// added, but with an empty title.
		menu.add(0, 10963, 0, isMyself ? getString(R.string.save) : "").setShowAsAction(
				6);

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// Saves only for the owner, then finishes. For others this item just closes the screen.
		case 10963:
			if (isMyself) {

				submitDescription();

			}
			finishWithDelay();
			return super.onOptionsItemSelected(item);
		// Closes immediately, with no save and no delay.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
