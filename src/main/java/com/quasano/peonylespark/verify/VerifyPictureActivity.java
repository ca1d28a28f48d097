/*
 * Photo verification screen: the user supplies a photo, sees a preview and submits it.
 * onActivityResult takes the photo either from photoUploader under request code 3232 or from a
 * path extra under request code 101, then updates picturePath and the preview. submitPicture posts
 * the file at picturePath as verify_type 2. hasPicture reports, with a toast, whether
 * photoUploader holds a temp file.
 */
package com.quasano.peonylespark.verify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;

public class VerifyPictureActivity extends SherlockActivity {
	private ImageView previewImage;
	private ImageView placeholderImage;
	private TextView hintText;
	private RelativeLayout previewLayout;
	PhotoUploader photoUploader = null;
	/**
	 * Path of the chosen photo: empty until onActivityResult sets it, and sent as the upload
	 * source.
	 */
	private String picturePath = "";
	ProgressDialog progressDialog;
	ScrollView scrollView;
	int type = 0;
	
	public static Intent createIntent(Context context, int type) {
		final Intent intent = new Intent(context, VerifyPictureActivity.class);
	    intent.putExtra("type", type);
	    return intent;
	}
	
	/**
	 * Without a network, only a toast is shown. Otherwise the dialog opens before the request is
	 * built. Any exception while building or sending the request dismisses the dialog and asks the
	 * user to select a photo.
	 */
	final void submitPicture() {
		try {
			if (!HttpClient.isConnectingToInternet()) {
				HttpClient.toastLongMsg(R.string.no_network);
			} else {
				this.progressDialog = ProgressDialog.show(this, "", 
				getString(R.string.please_wait), true,false);
				RequestParams params = new RequestParams();
				params.put("source", new File(picturePath));
				// verify_type 2 marks a picture; the audio and video screens send 0 and 1.
				params.put("verify_type", String.valueOf(2));
				HttpClient.post("verify_request", params, new PictureVerifyResponseHandler(this));
			}
		} catch (Exception e) {
			progressDialog.dismiss();
			Log.e("Exception", e.toString());
			Toast.makeText(this, this.getString(R.string.pls_select_photo), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns false with a toast when there is no uploader or it has no temp file; an exception
	 * also gives false, but with no toast.
	 */
	final boolean hasPicture() {
		try {
			if(this.photoUploader==null){
				Toast.makeText(this, this.getString(R.string.pls_select_photo), Toast.LENGTH_SHORT).show();
				return false;
			}
			if (this.photoUploader.getTempFile() == null) {
				Toast.makeText(this, this.getString(R.string.pls_select_photo), Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 3232 with RESULT_OK and an existing uploader: swap the placeholder for the
		// preview, scroll down, and take the uploader's temp file as the picture.
		if (photoUploader != null && resultCode == RESULT_OK && requestCode == 3232) {
			placeholderImage.setVisibility(View.GONE);
			previewLayout.setVisibility(View.VISIBLE);
			Handler handler = new Handler();		
			// Posted so that the scroll runs after this callback returns, once the visibility
			// changes above are in place.
			handler.post(new ScrollDownRunnable(this));
			picturePath = photoUploader.getTempFile().toString();
			Bitmap thumbnail = PhotoUploader.getSmallBitmap(picturePath);
			if (thumbnail != null) {
				hintText.setText(getString(R.string.happy_to_see_you));
				previewImage.setImageBitmap(thumbnail);
			}
		}
		else if (requestCode == 101 && data != null) {
			picturePath = data.getStringExtra("picture");
			photoUploader.saveImgUpload(new File(picturePath));
			Bitmap thumbnail = PhotoUploader.getSmallBitmap(picturePath);
			if (thumbnail != null) {
				previewImage.setImageBitmap(thumbnail);
			}
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_picture);
        UIHelper.setUnifiedStatusBarStyle(this);
        type = getIntent().getIntExtra("type", 0);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.picture_verify);
        previewImage = (ImageView) findViewById(R.id.iv_picture_preview);
        placeholderImage = (ImageView) findViewById(R.id.iv_picture_select_placeholder);
        hintText = (TextView)findViewById(R.id.tv_picture_status);
        previewLayout = (RelativeLayout)findViewById(R.id.rl_verify_preview);
        scrollView = (ScrollView)findViewById(R.id.sv_verify_picture);
        // Outside country CN the preview starts with the small example image; for CN the layout's
        // own image stays.
        if(!getResources().getConfiguration().locale.getCountry().equals("CN")){
        	previewImage.setImageResource(R.drawable.scan_picture_verfiy_example_small);
        } 
        findViewById(R.id.bt_record_submit).setOnClickListener(new PictureVerifyClickListener(this));
		findViewById(R.id.bt_record_reset).setOnClickListener(new PictureSelectClickListener(this));
		placeholderImage.setOnClickListener(new PictureSelectAltClickListener(this));
		getSupportActionBar().setTitle(R.string.picture_verify);
    }
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
        	return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
}
