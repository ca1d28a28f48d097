/*
 * Records a short MP4 clip from the device camera and passes it on for sending. The camera is
 * opened in onResume or surfaceCreated, previewed on the VideoView surface and sized by
 * chooseCameraSize. Pressing record builds a MediaRecorder around the unlocked camera and starts
 * it. The stop button, a recorder error, the 30-second limit or the 10-second limit of
 * MODE_LANDSCAPE_RECORD_LIMIT stop it and release both recorder and camera. A finished clip goes
 * to sendVideo, directly or after a confirm dialog, which scans the file through
 * MediaScannerConnection, and a screen wake lock is held from resume to pause.
 */
package com.quasano.peonylespark.messages;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.util.SizeComparator;
import com.quasano.peonylespark.messages.util.Utils;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.UIHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class RecorderVideoActivity extends BaseActivity implements
		MediaRecorder.OnErrorListener,MediaRecorder.OnInfoListener,SurfaceHolder.Callback,View.OnClickListener {

	// 	Define some modes that tell what to do.
	public static int MODE_PORTRAIT_CAMERA_BACK = 1;
	/**
	 * When passed as the type extra, startRecording also posts a StopRecordingTask ten seconds
	 * after recording starts.
	 */
	public static int MODE_LANDSCAPE_RECORD_LIMIT = 2;
    
	/**
	 * Screen-bright wake lock, acquired in onCreate and onResume and released in onPause and
	 * onDestroy; null while released.
	 */
	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Non-null only between a successful prepareRecorder and releaseRecorder; startRecording
	 * relies on it being null after a failed prepare.
	 */
	private MediaRecorder mediaRecorder;
	private VideoView videoView;
	private ImageView recordButtonIcon;
	private ImageView stopButtonIcon;
	private Button switchCameraButton;
	
	/**
	 * Output file of the latest recording, set by prepareRecorder; while it is still empty,
	 * sendVideo returns without doing anything.
	 */
	String filePath = "";
	
	/**
	 * Recording size defaults to 480x480 and is replaced by chooseCameraSize once the preview
	 * surface exists.
	 */
	private int videoWidth = 480;
	private int videoHeight = 480;
	private int cameraFacing = 0;	//front camera  	1	back camera 	0
	Camera camera;
	Camera.Parameters cameraParameters = null;
	
	int frameRate = -1;		// -1 to make it in Auto Mode

	
	int recordType = 0;		// Just a simple variable to hold the passed in option on what we want to do

	Chronometer timer;
	SurfaceHolder surfaceHolder;	
	
	private boolean isRecording = false;
	boolean isReady = true;

	/**
	 * Created anew on each sendVideo call; its callbacks go to MediaScanClientListener.
	 */
	MediaScannerConnection mediaScanner = null;
	
	/**
	 * Mode goes into the type extra; onCreate treats any value above 0 as a request for the front
	 * camera and keeps it as recordType.
	 */
	public static Intent createIntent(Context context, int Mode) {
		Intent mIntent = new Intent(context, RecorderVideoActivity.class);
		mIntent.putExtra("type", Mode);
		return mIntent;
	}

	// Find all the interested widgets on this page 
	// and initialize any variables we need
	private void initViews() {

		// The switch button is hidden when the activity starts on the front camera.
		switchCameraButton = (Button) findViewById(R.id.switch_camera);
		if(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT){
			switchCameraButton.setVisibility(View.GONE);
		}else{
			switchCameraButton .setVisibility(View.VISIBLE);
		}
		switchCameraButton.setOnClickListener(this);
		
		
		videoView = (VideoView) findViewById(R.id.videocapture_videoview);		
		recordButtonIcon = (ImageView) findViewById(R.id.btn_record);
		stopButtonIcon = (ImageView) findViewById(R.id.btn_stop);

		recordButtonIcon.setOnClickListener(this);
		stopButtonIcon.setOnClickListener(this);
		
		// Registers this activity for surface callbacks: surfaceCreated starts the preview and
		// surfaceDestroyed releases the camera. Push-buffer type is needed for camera preview
		// surfaces on older platforms.
		surfaceHolder = videoView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		timer = (Chronometer) findViewById(R.id.time_recorder);
		
	}

	/*
	 * init Camera and set the orientation.
	 */
	@SuppressLint("NewApi")
	final boolean openCamera() {
		
		// Returns false only when opening or configuring the camera throws a RuntimeException, for
		// example when the camera is busy or not permitted; onResume shows the error dialog and
		// surfaceCreated skips the preview in that case.
		boolean result =true; 
		try {
			if(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT){
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
			}else{
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			}
			camera.getParameters();

			camera.lock();

			surfaceHolder = videoView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			
			// Rotates the preview 90 degrees so the sensor image shows upright on a portrait
			// screen.
			camera.setDisplayOrientation(90);			
				
		} catch (RuntimeException ex) {
			Log.e("video", "init Camera fail " + ex.getMessage());
			return false;
		}
		return result;
	}
	
	//
	//	select camera setting, like preview size & frame rate
	//
	final void chooseCameraSize( ) {
		// Without a camera there is nothing to record, so the activity closes.
		if (camera == null) {
			finish();
		}
		else {
		    Camera.Parameters camParams = camera.getParameters();

		    List<Integer> frameRates = camParams.getSupportedPreviewFrameRates();
		    
		    // Rates are sorted ascending; 15 fps is preferred, otherwise the lowest supported rate
		    // is taken, so 10, 24 and 30 give 10. A null or empty list leaves frameRate at -1.
		    if (frameRates != null && frameRates.size() > 0) {
		    	Collections.sort(frameRates);

		    	boolean have15 = false;
		    	for (int idx = 0; idx < frameRates.size(); idx++) {
		    		int rate = frameRates.get(idx);
	    			if (rate == 15) {
	    				have15 = true;
	    			}
		    	}
		    	
		    	if (have15) {
		    		this.frameRate = 15;
		    	}
		    	else {
		    		this.frameRate = frameRates.get(0);
		    	}
		    }
		    
		    // get preview size list
		    List<Camera.Size> previewSizes = Utils.getSupportedSizes(camera);

		    // An exact 640x480 entry wins; otherwise the middle entry of the sorted list is taken,
		    // so five sizes give index 2 and one size gives index 0. A null or empty list keeps
		    // the 480x480 default.
		    if (previewSizes != null && previewSizes.size() > 0) {
			    Collections.sort(previewSizes, new SizeComparator());
	
			    boolean found640 = false;
			    for (int idx = 0; idx < previewSizes.size(); idx++) {
			    	Camera.Size size = previewSizes.get(idx);
			    	if (size != null) {
			    		// set preview width and height
			    		if (size.width == 640 && size.height == 480) {
				    		this.videoWidth = size.width;
				    		this.videoHeight = size.height;			    			
				    		
				    		found640 = true;
				    		break;
			    		}
		    		}
			    }
			    
			    if (! found640) {
			    	int midIdx = previewSizes.size() / 2;
			    	if (midIdx >= previewSizes.size()) {
			    		midIdx = previewSizes.size() - 1;
			    	}
			    	
			    	Camera.Size size = previewSizes.get(midIdx);
			    	this.videoWidth = size.width;
			    	this.videoHeight = size.height;
			    }
		    }
		    			
		}
	}

	/*
	 * init Media Recorder that includes setting the video source,
	 * audio source, video encoder.
	 */
	@SuppressLint("NewApi")
	private void prepareRecorder() {
		// Reopens the camera if surfaceDestroyed, switchCamera or stopRecording released it.
		if(camera == null){
			openCamera();
		}		
		videoView.setVisibility(View.VISIBLE);
		// The preview is stopped and the camera unlocked before setCamera, because MediaRecorder
		// can only take over an unlocked camera.
		camera.stopPreview();

		mediaRecorder = new MediaRecorder();
		camera.unlock();
		mediaRecorder.setCamera(camera);

		// Sources must be set before the output format, and encoders, size, bit rate and frame
		// rate after it, following MediaRecorder's required call order.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		
		// Tags the file so players rotate it upright: 90 degrees for the back camera and 270 for
		// the front camera.
		if(cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK){
			mediaRecorder.setOrientationHint(90);
		}else{
			mediaRecorder.setOrientationHint(270);
		}

	    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	    	    
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // AAC
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		    
		mediaRecorder.setVideoSize(videoWidth, videoHeight);
	    // 384*1024 gives 393216 bits per second.
	    mediaRecorder.setVideoEncodingBitRate(384*1024);

		
		// With no chosen rate, the encoder default applies.
		if (this.frameRate != -1) {
	        mediaRecorder.setVideoFrameRate(this.frameRate);			
		}

		// Millisecond timestamp in the name gives each recording its own file.
		filePath = PhotoUploader.getFilePath(this, "/" + System.currentTimeMillis() + ".mp4");
		
		mediaRecorder.setOutputFile(filePath);
		
		// Reaching the limit calls onInfo with MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, which
		// stops recording and offers to send.
		mediaRecorder.setMaxDuration(30000); // 30 seconds

		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface()); 

		// On failure the recorder is released and left null, which startRecording and onClick
		// check to stay idle.
		try {
			mediaRecorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
		}
	}

	private void releaseRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}


	private void showCameraErrorDialog() {
		
		  new AlertDialog.Builder(this)
		  	.setTitle(String.format(getString(R.string.access_error), getString(R.string.camera)))
			.setMessage(R.string.permission_denied_camera)
			.setPositiveButton(R.string.ok, new FinishOnConfirmListener(this))
			.setCancelable(false)
			.show();
	}

	/**
	 * 
	 * Start Recording video.
	 */
	public void startRecording() {

		// Prepares lazily; the second null check catches a prepare that failed and released the
		// recorder.
		if (mediaRecorder == null) {
			prepareRecorder();
		}
		if (mediaRecorder == null) {
			return;
		}
		
        // Listeners are attached just before start so errors and the duration limit reach onError
        // and onInfo.
        mediaRecorder.setOnInfoListener(this);        
        mediaRecorder.setOnErrorListener(this);
		mediaRecorder.start();


		// This mode caps the clip at ten seconds, below the recorder's own 30-second limit.
		if (recordType == RecorderVideoActivity.MODE_LANDSCAPE_RECORD_LIMIT) {
			new Handler().postDelayed(new StopRecordingTask(this), 10000);
		}
		
		new Handler().postDelayed(new RecordingProgressTask(this), 1000);
	}

	public void stopRecording() {
		
		if (mediaRecorder != null) {
			// Listeners are detached first so stopping cannot call back into onError or onInfo,
			// both of which call stopRecording again.
			mediaRecorder.setOnErrorListener(null);
			mediaRecorder.setOnInfoListener(null);
			
			try {
				// stop throws IllegalStateException when the recorder never started; it is logged
				// and cleanup continues.
				mediaRecorder.stop();
			}
			catch (IllegalStateException ex) {
				Log.e("video", "stopRecording error:" + ex.getMessage());
			}
		}

		// Both recorder and camera are released, so the next recording goes through
		// prepareRecorder with a freshly opened camera.
		releaseRecorder();
		
		if (camera != null) {

	    	camera.stopPreview();
	    	
	    	releaseCamera();
		}
	}

	public void back(View view) {
		// in case any open connection not flushed and closed
		// to allow other App use the resource.
		releaseRecorder();
		releaseCamera();
		finish();
	}

	/**
	 * Any exception while stopping or releasing is swallowed, so lifecycle callbacks calling this
	 * do not throw; camera is cleared only when release returns normally.
	 */
	protected void releaseCamera() {
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
		catch (Exception ex) {
			
		}
	}
	
	@SuppressLint("NewApi")
	public void switchCamera(){
		// Needs an open camera and at least two cameras, otherwise the tap does nothing. The
		// button stays disabled during the switch so repeated taps are ignored.
		if(camera != null && Camera.getNumberOfCameras() >= 2){

			// disable button click
			switchCameraButton.setEnabled(false);

			// release the current camera
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}

			// Flips cameraFacing and opens the other camera; later recordings use the new facing
			// for the orientation hint.
			switch(cameraFacing){
			case  Camera.CameraInfo.CAMERA_FACING_FRONT:
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
				cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

				break;
			case Camera.CameraInfo.CAMERA_FACING_BACK:
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
				cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
				break;
			default:
				break;
			}

			try {
				// refresh preview
				camera.lock();
				
				camera.setDisplayOrientation(90);
				
				// Binds the new camera to the current surface; on IOException it is released and
				// left null, and prepareRecorder reopens one later.
				camera.setPreviewDisplay(videoView.getHolder());
				camera.startPreview();
			} catch (IOException e) {
				camera.release();
				camera = null;
			}
			
			switchCameraButton.setEnabled(true);
		}
	}

	@Override
	public void onBackPressed(){		
	    // Releases recorder and camera before finishing, as the back view handler does.
	    back(null);
	}

	// Check the current mode.  And do the right action to it
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.switch_camera:
				switchCamera();
				break;
			case R.id.btn_record:
				if(!isRecording){

					startRecording();
					// A recorder that failed to prepare is released, and the screen stays idle.
					if (mediaRecorder == null) {
						break;
					}
					HttpClient.toastMsg(R.string.video_warn);
					
					switchCameraButton.setVisibility(View.INVISIBLE);					
					recordButtonIcon.setVisibility(View.INVISIBLE);

					// switch the recorder button to stop
					stopButtonIcon.setVisibility(View.VISIBLE);
					// Resets the chronometer base so it counts from zero for this clip.
					timer.setBase(SystemClock.elapsedRealtime());
					timer.start();
				}					
				break;
			case R.id.btn_stop:
				if(isReady == false && ! isRecording){
					this.isRecording = true;
					
					stopRecording();

					switchCameraButton.setVisibility(View.VISIBLE);
					timer.stop();
					recordButtonIcon.setVisibility(View.VISIBLE);
					stopButtonIcon.setVisibility(View.INVISIBLE);

					// no need for confirmation if front camera is in-use
					if (cameraFacing < MODE_PORTRAIT_CAMERA_BACK) {
				        // Reached only when cameraFacing is 0, the back camera, since
				        // MODE_PORTRAIT_CAMERA_BACK is 1; front-camera clips go straight to
				        // sendVideo. Declining is handled by ContinueRecordingListener.
				        new AlertDialog.Builder(this).setMessage(getString(R.string.video_send_confirm) + " ?")
				          .setPositiveButton(R.string.ok, new SendVideoOnConfirmListener(this))
				          .setNegativeButton(R.string.close, new ContinueRecordingListener(this))
				          .setCancelable(false)
				          .show();					
					}
					else {
						sendVideo(null);			
					}
				}
				break;
			default:
				break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		setContentView(R.layout.videocapture_main);
    	UIHelper.setUnifiedStatusBarStyle(this);
    	
		// Any positive type extra selects the front camera and stores the mode; 0 or a missing
		// extra keeps the back camera and recordType 0.
		if(getIntent().getIntExtra("type", 0) > 0){
			cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
			recordType = getIntent().getIntExtra("type", 0);
		}      
				
		// make sure that the process does not go sleep
		// as long as the process is resumed
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK , "RecordActivity");
		wakeLock.acquire();


		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Final cleanup in case the activity is destroyed while recording.
		releaseRecorder();
		releaseCamera();
		
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		Log.e("video", "recording onError:");

		// Stops and releases everything but leaves the record and stop buttons as they were.
		stopRecording();
		Toast.makeText(this, "Recording error has occurred. Stopping the recording",
		Toast.LENGTH_SHORT).show();						
	}
	
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		Log.v("video", "onInfo");
		
		
		// Only the duration limit is acted on; other info codes are just logged.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			Log.v("video", "max duration reached");

			// nobody can send beyond the max duration
			stopRecording();
		
			switchCameraButton.setVisibility(View.VISIBLE);
			timer.stop();
			recordButtonIcon.setVisibility(View.VISIBLE);
			stopButtonIcon.setVisibility(View.INVISIBLE);
			
			timer.stop();

			// The positive button sends through MaxDurationConfirmListener; closing only dismisses
			// the dialog and leaves the file unsent.
			if (filePath != null) {
		        new AlertDialog.Builder(this).setMessage(getString(R.string.video_send_confirm) + "?")
		          .setPositiveButton(R.string.ok, new MaxDurationConfirmListener(this))
		          .setNegativeButton(R.string.close, null)
		          .setCancelable(false)
		          .show();				
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Releasing lets the screen sleep while the activity is in the background; onResume
		// acquires a new lock.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (wakeLock == null) {
			// make sure that the process does not go sleep
			// as long as the process is resumed
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"RecordActivity");
			wakeLock.acquire();
		}
		
		// A camera still held from before is reused; if opening fails, a non-cancelable error
		// dialog is shown and the rest is skipped.
		if (camera == null && openCamera() == false) {			
			showCameraErrorDialog();
			return;
		}	
	}

	
	public void sendVideo(View view) {		
		// An empty path means prepareRecorder never produced an output file.
		if (TextUtils.isEmpty(filePath)) {
			Log.e("Recorder", "recorder fail please try again!");
			return;
		}
		
		// The file is scanned into the media store; MediaScanClientListener receives the
		// connection and scan callbacks.
		this.mediaScanner = new MediaScannerConnection(this, new MediaScanClientListener(this));
		this.mediaScanner.connect();		
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		// Keeps the latest holder so surfaceCreated and prepareRecorder use the live surface.
		this.surfaceHolder = surfaceHolder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		if (camera == null) {
			if (openCamera() == false) {
				return;
			}
		}
		
		try {											
			// The preview starts before chooseCameraSize runs, so the chosen size only affects the
			// recorder, not the running preview.
			camera.setPreviewDisplay(this.surfaceHolder);			
			camera.startPreview();
			
			chooseCameraSize();
		} catch (IOException e) {
			Log.e("video", "start preview fail " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.v("video", "surfaceDestroyed");
		
		// Frees the camera when the surface goes away; surfaceCreated or prepareRecorder reopens
		// it.
		releaseCamera();		
	}

}
