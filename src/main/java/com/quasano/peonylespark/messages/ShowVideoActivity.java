/*
 * Plays a chat video by handing a local MP4 file to an external viewer, downloading the file first
 * when only a remote copy exists. onCreate maps the remotepath extra to a local path, opens it at
 * once if the file is there, and otherwise calls downloadVideo with request headers. The download
 * runs on a background thread, and VideoDownloadCallback receives the result. The activity
 * finishes itself right after launching the viewer.
 */
package com.quasano.peonylespark.messages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.AudioDownloader;
import com.quasano.peonylespark.util.PhotoUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowVideoActivity extends BaseActivity implements View.OnTouchListener {

	ProgressBar progressBar;
	
	String localPath;
	String remotePath;
	RelativeLayout loadingLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_video);

		this.loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		this.remotePath = getIntent().getStringExtra("remotepath");

		// Values not starting with http are taken as paths already on the device; http URLs are
		// mapped to a local cache path through AudioDownloader.
		if (this.remotePath != null) {
			if (! this.remotePath.startsWith("http")) {
				this.localPath = this.remotePath;
			}
			else {
				this.localPath = AudioDownloader.getLocalUrl(this, this.remotePath);
			}	
		}
		
		String secret = getIntent().getStringExtra("secret");
		System.err.println("show video view file:"+ this.localPath + " remotepath:" + this.remotePath);
		if(this.localPath != null && new File(this.localPath).exists()){
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(this.localPath)), "video/mp4");
			startActivity(intent);
			finish();
		}
		else if (! TextUtils.isEmpty(this.remotePath) && ! this.remotePath.equals("null")) {
			System.err.println("download remote video file");
							
			Map<String, String> chatHeaders = new HashMap<String, String>();
			// The share-secret header is sent only when the intent carries a non-empty secret
			// extra.
			if (!TextUtils.isEmpty(secret)) {
				chatHeaders.put("share-secret", secret);
			}
			chatHeaders.put("Accept", "application/octet-stream");
			
			this.downloadVideo(this.remotePath, chatHeaders);			
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	private void downloadVideo(final String remoteFilePath, Map<String, String> chatHeaders) {
		// Without a local path, the file name is the last URL segment plus .mp4, so a URL ending
		// in /abc becomes /abc.mp4 under PhotoUploader's directory.
		if (TextUtils.isEmpty(this.localPath)) {
			this.localPath = PhotoUploader.getFilePath(this, "/" + remoteFilePath.substring(remoteFilePath.lastIndexOf("/") + 1) + ".mp4");
		}
		
		if (new File(this.localPath).exists()) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(this.localPath)), "video/mp4");
			startActivity(intent);
			finish();
		}
		else {
	    	System.err.println("download view file ...");
	    	// The loading overlay is shown before the download thread starts, so the main thread
	    	// never blocks on the network.
	    	this.loadingLayout.setVisibility(View.VISIBLE);
	    	
	    	
			com.easemob.cloud.HttpFileManager voiceDownloader = new com.easemob.cloud.HttpFileManager(this, com.easemob.chat.EMChatConfig.getInstance().getStorageUrl());
			VideoDownloadCallback downloadCallback = new VideoDownloadCallback(this); 
			
			new Thread(new VideoDownloadTask(this, voiceDownloader, remoteFilePath, chatHeaders, downloadCallback)).start();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returns false so touches fall through to normal handling.
		return false;
	}
}
