/*
 * Builds a report about a user: a reason from a spinner, optional text and an optional picture.
 * The report is posted to "expose" along with the user id and report type from the intent.
 * onClicPic creates a PhotoUploader, whose results come back through onActivityResult: code 221
 * reads the returned intent, and 3232 reads the uploader's temp file. Both set hasImage and show
 * the picture. Any menu item other than home hides the keyboard and submits.
 */
package com.quasano.peonylespark.Profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.UIHelper;

public class JubaoActivity extends FlurryActivity implements
		AdapterView.OnItemSelectedListener {

	private EditText contentEdit;
	/**
	 * Set only after a successful picture result, and then adds the temp file as "pic".
	 */
	private boolean hasImage;
	private PhotoUploader photoUploader;
	private ImageView picView;

	private String nickName = null;
	private String userId = null;
	private int reportType = 0;
	
	private Spinner reasonSpinner = null;
	/**
	 * Spinner position sent as reason_type. It stays 0 until a selection arrives.
	 */
	private int selectedReason = 0;
	

	ProgressDialog progressDialog;

	public static Intent createIntent(Context context, String userId,
			String nickName, int reportType) {
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("nickName", nickName);
		bundle.putInt("type", reportType);
		Intent intent = new Intent(context, JubaoActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Empty text is left out of the request. The reported user is removed from recent contacts
	 * before the post is sent. On any exception the error is logged and the dialog is dismissed.
	 */
	private void submitReport() {
		String content = contentEdit.getText().toString();
		
		try {
			
			progressDialog = ProgressDialog.show(this, "",
					getString(R.string.loading), true, false);
			
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			if (!content.isEmpty()) {
				params.put("content", content);
			}

			params.put("type", String.valueOf(reportType));
			params.put("reason_type", String.valueOf(selectedReason));

			if (hasImage) {
				// Putting a File into RequestParams can throw FileNotFoundException, one of the
				// cases the catch below handles.
				params.put("pic", photoUploader.getTempFile());
			}

			params.put("user_id", userId);
			
			RecentContactAdapter.deleteContact(userId);
			
			HttpClient.post("expose", params, new ReportResponseHandler(this,
					this));
		} catch (Exception e) {
			 Log.e("Exception", e.toString());
			 if (progressDialog != null) {
				 progressDialog.dismiss();
			 }
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 221:

			if (photoUploader != null) {

				if (resultCode == Activity.RESULT_OK) {
					photoUploader.saveImgUpload(data);
					hasImage = true;
					Bitmap bitmap = BitmapFactory.decodeFile(photoUploader
							.getTempFile().getPath());
					if (bitmap != null) {
						picView.setImageBitmap(bitmap);
					}
				}
			}
			break;

		case 3232:

			if (photoUploader != null) {

				if (resultCode == Activity.RESULT_OK) {
					photoUploader.saveImgUpload(photoUploader.getTempFile());
					hasImage = true;
					Bitmap bitmap = BitmapFactory.decodeFile(photoUploader
							.getTempFile().getPath());
					if (bitmap != null) {
						picView.setImageBitmap(bitmap);
					}
				}
			}
			break;
		}
	}

	/**
	 * Created lazily on first tap and reused for later picks.
	 */
	public void onClicPic(View view) {
		if (photoUploader == null) {
			photoUploader = new PhotoUploader(this);
		}

		photoUploader.selectImage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_repost);
		UIHelper.setUnifiedStatusBarStyle(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		reasonSpinner = (Spinner)findViewById(R.id.repost_reason_type_spinner);
		
		contentEdit = (EditText) findViewById(R.id.repost_content_edit);
		picView = (ImageView) findViewById(R.id.chat_pic_icon);

		Bundle extras = getIntent().getExtras();

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
	            this, R.array.repost_type,
	            android.R.layout.simple_spinner_item);
      // Specify the layout to use when the list of choices appears
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      // Apply the adapter to the spinner
      reasonSpinner.setAdapter(adapter);
      reasonSpinner.setOnItemSelectedListener(this);
		

		userId = extras.getString("userId");

		nickName = extras.getString("nickName");
		// Formats the alert string with nickName, then appends nickName once more.
		actionBar.setTitle(String.format("%s %s",
				getString(R.string.alert_tip_jubao, nickName), nickName));

		reportType = extras.getInt("type");
		
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		com.actionbarsherlock.view.MenuItem item;
		// No listener is attached. A click falls to the default branch of onOptionsItemSelected,
		// which submits.
		item = menu.addSubMenu(R.string.save).getItem();

		item.setShowAsAction(6);

		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		this.selectedReason = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Every item except home submits, so tapping save more than once sends more than one
		// report.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			UIHelper.hideKeyboard(this, contentEdit);
			submitReport();
			break;
		}
		return true;

	}

}
