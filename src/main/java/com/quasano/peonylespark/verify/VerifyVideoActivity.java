/*
 * Video verification screen: the user records a clip, watches it and submits it. onActivityResult
 * reads the clip's file path and duration from the media store and starts playback. submitVideo
 * checks connectivity and a duration of 4.8 to 10.8 seconds, then posts the file as verify_type 1
 * behind a progress dialog. hasVideo reports whether a clip path is set.
 */
package com.quasano.peonylespark.verify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.actionbarsherlock.app.SherlockActivity;
import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.RecorderVideoActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;

public class VerifyVideoActivity extends SherlockActivity {
	private ImageView videoThumbnail;
	private VideoView videoView;
	private RelativeLayout previewLayout;
	ProgressDialog progressDialog;
	private ImageView playIcon;
	private String videoPath;
	int type = 0;
	
	/**
	 * Clip length in milliseconds from the media store DURATION column; 0 until a recording is
	 * read.
	 */
	private int durationMs = 0;
	
	public static Intent createIntent(Context context, int type) {
		final Intent intent = new Intent(context, VerifyVideoActivity.class);
	    intent.putExtra("type", type);
	    return intent;
	}
	
	final void submitVideo() {
		try {
			if (!HttpClient.isConnectingToInternet()) {
				HttpClient.toastLongMsg(R.string.no_network);
			}
			else if (durationMs < 4800) {
				HttpClient.toastLongMsg(R.string.vedio_recording_too_short);
			}
			else if (durationMs > 10800) {
				HttpClient.toastLongMsg(R.string.vedio_recording_too_long);
			}
			else {
				this.progressDialog = ProgressDialog.show(this, "", 
						getString(R.string.please_wait),true,false);
				
				RequestParams params = new RequestParams();
				params.put("source", new File(videoPath));
				// verify_type 1 marks a video, next to 0 for audio and 2 for pictures.
				params.put("verify_type", String.valueOf(1));
				HttpClient.post("verify_request", params, new VideoVerifyResponseHandler(this));	
			}
		}
		catch (Exception e) {
			progressDialog.dismiss();
			Log.e("Exception", e.toString());
		}
		
	}
	
	/**
	 * Only checks that a path was set; the toast reuses the select-photo string.
	 */
	final boolean hasVideo() {
		try {
			if (videoPath == null) {
				HttpClient.toastMsg(R.string.pls_select_photo);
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
		// Only a MODE_LANDSCAPE_RECORD_LIMIT result for request 100 counts as a new recording; the
		// preview replaces the thumbnail and the play icon is hidden.
		if (resultCode == RecorderVideoActivity.MODE_LANDSCAPE_RECORD_LIMIT && requestCode==100) {
			videoThumbnail.setVisibility(View.GONE);
			previewLayout.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.GONE);
			
			try {
				// The recorder returns a content uri in the uri extra, and querying it yields the
				// file path and duration. Any failure here, such as a missing extra, is logged and
				// skips playback.
				Uri videoUri = (Uri) data.getParcelableExtra("uri");
	            String[] filePathColumn = {MediaStore.MediaColumns.DATA,MediaStore.Video.VideoColumns.DURATION};
	            Cursor cursor = getContentResolver().query(videoUri,filePathColumn, null, null, null);
	            // An empty result leaves videoPath and durationMs unchanged.
	            if(cursor.moveToFirst()){
	            	videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
	                durationMs = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
	                com.activeandroid.util.Log.e("duration:" + durationMs);
	            }
	            if (cursor != null)
	                cursor.close();
	            
	            videoView.setVideoPath(videoPath);
	          	// Attaches playback controls so the user can pause and seek the preview.
	          	MediaController mc = new MediaController(this);
	          	videoView.setMediaController(mc);
	          	videoView.start();
			} catch (Exception e) {
				com.activeandroid.util.Log.e(e.toString());
			}
            
		}
		else if (videoView != null && videoPath != null){
			videoView.setVideoPath(videoPath);
          	videoView.start();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_video);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIHelper.setUnifiedStatusBarStyle(this);
        type = getIntent().getIntExtra("type", 0);
        videoThumbnail = (ImageView)findViewById(R.id.iv_video_preview);
        videoView = (VideoView) findViewById(R.id.vv_verify_video);
        previewLayout = (RelativeLayout)findViewById(R.id.rl_verify_preview);
        playIcon = (ImageView)findViewById(R.id.iv_video_detail_play);
        findViewById(R.id.bt_record_submit).setOnClickListener(new VideoVerifyClickListener(this));
        videoThumbnail.setOnClickListener(new VideoRecordClickListener(this));
		findViewById(R.id.bt_record_reset).setOnClickListener(new VideoRecordAltClickListener(this));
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
