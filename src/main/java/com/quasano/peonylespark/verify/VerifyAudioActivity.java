/*
 * Voice verification screen: the user records a clip while reading a five-digit code shown on
 * screen, then submits it. Starting a recording draws and reveals a new code. reset, triggered by
 * the reset button or by a too-short recording, hides the result views and draws a fresh, hidden
 * code. Submission checks connectivity and length, then posts the file with the current code as
 * verify_type 0. Fields are package-private so the listener and handler classes in this package
 * can use them.
 */
package com.quasano.peonylespark.verify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.CircleProgressBar;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.RecordButton;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VerifyAudioActivity extends SherlockActivity {
	ImageView previewImage;
	TextView statusText;
	RelativeLayout resultLayout;
	RecordButton recordButton;
	long startTime = 0;
	String audioPath;
	int audioSeconds;
	AudioUtil audioUtil;
	List codeDigits = new ArrayList();
	CircleProgressBar progressBar;
	private Button submitButton;
	private Button resetButton;
	ProgressDialog progressDialog;
	
	Handler handler = new VerifyAudioHandler(this);
	/**
	 * Read from the launching intent's type extra, defaulting to 0.
	 */
	int type = 0;

	/**
	 * Builds the launch intent; type travels as the type extra and is read back in onCreate.
	 */
	public static Intent createIntent(Context context, int type) {
		final Intent intent = new Intent(context, VerifyAudioActivity.class);
	    intent.putExtra("type", type);
	    return intent;
	}
	
	/**
	 * Validates and uploads a recording. duration is in seconds: 1 is rejected as too short, 11 as
	 * too long, and 2 through 10 upload. Each rejection only shows a toast and leaves the
	 * recording in place for another try.
	 */
	void submitAudio(String audioPath, int duration) {
		try {
			// Halts any preview playback before either the upload or a rejection toast.
			if (audioUtil != null) {
				audioUtil.dispose();
				audioUtil.stopPlay();
			}
			
			if (!HttpClient.isConnectingToInternet()) {
				HttpClient.toastLongMsg(R.string.no_network);
			}
			else if (duration < 2) {
				HttpClient.toastLongMsg(R.string.audio_recording_too_short);
			}
			else if (duration > 10) {
				HttpClient.toastLongMsg(R.string.audio_recording_too_long);
			}			
			else {
				// Indeterminate and not cancelable by the user; the field keeps it reachable so it
				// can be dismissed later.
				this.progressDialog = ProgressDialog.show(this, "", 
						getString(R.string.please_wait),true,false);
				
				RequestParams params = new RequestParams();
				params.put("source", new File(audioPath));
				// Sends the digits the user was shown, joined as a string; for example,
				// [3,0,7,7,1] becomes 30771.
				params.put("code", currentCode());
				params.put("verify_type", String.valueOf(0));
				HttpClient.post("verify_request", params, new AudioVerifyResponseHandler(this, VerifyAudioActivity.this));		
			}		
		} 
		catch (Exception e) {
			com.activeandroid.util.Log.e(e.toString());
		}
		
	}
	
	/**
	 * Shows or hides the digit views tv_no0 to tv_no4, resolved by name. digits is read only when
	 * showing, so null is fine for hiding, but showing needs at least five entries.
	 */
	void showCode(List digits, boolean visibility) {
		for (int i = 0; i < 5; i++) {
			int id = getResources().getIdentifier("tv_no" + i, "id", getPackageName());
			if (visibility) {
				findViewById(id).setVisibility(View.VISIBLE);
				((TextView)(findViewById(id))).setText(digits.get(i) + "");
			}
			else {
				findViewById(id).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Draws five digits from 0 to 9; duplicates and a leading zero are allowed.
	 */
	final void generateCode() {
		codeDigits.clear();
		for(int i = 0; i < 5; i++) {
			codeDigits.add(new Random().nextInt(10));
		}
	}
	
	private String currentCode() {
		String code = "";
		for( int i = 0; i < codeDigits.size(); i++) {
			code += codeDigits.get(i);
		}
		return code;
	}
	
	/**
	 * Only the record button stays visible; the new code remains hidden until the next recording
	 * starts.
	 */
	public void reset() {
		previewImage.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		resultLayout.setVisibility(View.GONE);
		findViewById(R.id.ll_audio_code).setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		recordButton.setVisibility(View.VISIBLE);		
		generateCode();
		showCode(null, false);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.verify_audio);
		type = getIntent().getIntExtra("type", 0);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.audio_verify);
		UIHelper.setUnifiedStatusBarStyle(this);
		
        super.onCreate(savedInstanceState);
        
        previewImage = (ImageView)findViewById(R.id.iv_audio_preview);
        statusText = (TextView)findViewById(R.id.tv_audio_status);
        recordButton = (RecordButton)findViewById(R.id.bt_audio_verify_record);
        submitButton = (Button)findViewById(R.id.bt_record_submit);
        resetButton = (Button)findViewById(R.id.bt_record_reset);
        resultLayout = (RelativeLayout)findViewById(R.id.rl_record_result);
        progressBar = (CircleProgressBar)findViewById(R.id.pb_audio_length);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgressStrokeWidth(10);

        recordButton.setMinIntervalTime(1600);
		recordButton.setFileType(1);

        submitButton.setOnClickListener(new VerifyAudioSubmitListener(this));
		resetButton.setOnClickListener(new VerifyAudioResetListener(this));
				
		showCode(null, false);
		// A recording start reveals a new code, a too-short recording resets the screen, and
		// finished recordings go to AudioRecordListener.
		recordButton.setOnStartRecordListener(new VerifyAudioStartRecordListener(this));
		recordButton.setTooShortListener(new VerifyAudioTooShortListener(this));
		recordButton.setOnFinishedRecordListener(new AudioRecordListener(this));
		previewImage.setOnClickListener(new AudioPlayClickListener(this));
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
	
	@Override
	protected void onPause() {
		// Stops preview playback when leaving the screen, so audio does not keep playing behind
		// it.
		if (audioUtil != null && audioUtil.isPlaying()) {
			audioUtil.dispose();
			audioUtil.stopPlay();
		}
		super.onPause();
	}
	

}
