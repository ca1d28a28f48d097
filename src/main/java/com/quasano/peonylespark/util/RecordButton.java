/*
 * A press-and-hold recording button: pressing starts recording into a timestamped file and shows a
 * small volume dialog, moving above mYpositon marks the take as cancelled, and releasing finishes
 * or cancels it. fileType picks the recorder, AudioUtil with .amr for 0 or AudioWavRecord with
 * .wav otherwise, so setFileType must run before touches. While recording, ObtainDecibelThread
 * polls the recorder and posts volumes through ShowVolumeHandler to VolumeViewer. Takes shorter
 * than MIN_INTERVAL_TIME are deleted, and longer ones go to the finished listener.
 */
package com.quasano.peonylespark.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quasano.peonylespark.R;
import com.squareup.otto.Produce;

import java.io.File;

public class RecordButton extends Button {
	/**
	 * Static, so setMinIntervalTime changes the threshold for every RecordButton at once.
	 */
	private static int MIN_INTERVAL_TIME = 2000;
	private static final String TAG = RecordButton.class.getSimpleName();
	int fileType = 0;
	AudioWavRecord mAudioWav;

	AudioUtil mAudioUtil;
	
	Handler mVolumeHandler;
	private boolean mIsCancel = false;
	private Dialog mRecordDialog;
	private RelativeLayout mVolumeLay;

	VolumeViewer mVolumeViewer;
	private OnFinishedRecordListener mFinishedListerer;
	private OnStartRecordListener mStartRecordListener;
	private OnTooShortListener mTooShortListener;
	private String mFileName = null;
	private ObtainDecibelThread mThread;
	private long mStartTime;
	/**
	 * Screen Y captured in init; any ACTION_MOVE whose touch Y is below this value sets mIsCancel.
	 */
	private int mYpositon = 0;

	/**
	 * Polls every 100 ms and stops when exit clears running or the active recorder is null. Zero
	 * readings are not posted, so the viewer keeps its last value.
	 */
	class ObtainDecibelThread extends Thread {
		private volatile boolean running = true;

		public void exit() {
			running = false;
		}

		@Override
		public void run() {
			while (running) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				int volume = 0;
				if (fileType == 0) {
					if (mAudioUtil == null || !running)
						break;
					volume = mAudioUtil.getRelativelyVolume();
				} else {
					if (mAudioWav == null || !running)
						break;
					volume = mAudioWav.getRelativelyVolume();
				}
				if (volume != 0)
					mVolumeHandler.sendEmptyMessage(volume);
			}
		}

	}

	public RecordButton(Context context) {
		super(context);
		init();
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void cancelRecord() {
		stopRecording();
		mRecordDialog.dismiss();
		HttpClient.toastMsg(R.string.msg_cancel_record);
	}

	private View createContentView() {
		mVolumeLay = (RelativeLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.view_volume, null);
		mVolumeViewer = (VolumeViewer) mVolumeLay.findViewById(R.id.audio_view);
		return mVolumeLay;
	}

	/**
	 * Example: a 1234 ms hold gives 1.234f, then "1.234", cut by substring to "1.2", so a wav take
	 * shows "(1.2s)" in the toast. The file is deleted and, only for wav, the too-short listener
	 * gets the duration. A long take reports a time recomputed from the clock, slightly later than
	 * intervalTime.
	 */
	private void finishRecord() {
		stopRecording();
		mRecordDialog.dismiss();
		long intervalTime = System.currentTimeMillis() - mStartTime;
		if (intervalTime < MIN_INTERVAL_TIME) {
			String second = intervalTime / 1000.0f + "";
			second = second.substring(0, 3);
			HttpClient
					.toastMsg(getContext().getString(R.string.msg_too_short)
							+ (fileType > 0 ? "(" + second + "s)" : ""));
			new File(mFileName).delete();
			mFileName = null;
			if (fileType > 0 && mTooShortListener != null) {
				mTooShortListener.OnTooShort(intervalTime);
			}
		} else {
			if (mFinishedListerer != null) {
				mFinishedListerer.onFinishedRecord(mFileName,
						(int) (System.currentTimeMillis() - mStartTime));
			}
			mFileName = null;
		}

	}

	/**
	 * Only the recorder matching the current fileType is created; setFileType calls this again to
	 * build the other one.
	 */
	private void init() {
		mVolumeHandler = new ShowVolumeHandler();
		// 创建或初始化语音记录实例
		if (fileType == 0)

			mAudioUtil = new AudioUtil();
		else
			mAudioWav = new AudioWavRecord();

		int[] location = new int[2];
		getLocationOnScreen(location);

		mYpositon = location[1];
	}

	/**
	 * The start time is stamped before recording begins, so the duration includes recorder
	 * startup. The dialog is built once and reused, raised by an eighth of the screen height, and
	 * its dismiss listener stops recording even when it is closed by an outside touch.
	 */
	private void initDialogAndStartRecord() {
		mStartTime = System.currentTimeMillis();
		if (mRecordDialog == null) {
			mRecordDialog = new Dialog(getContext(), R.style.Dialog_Record);
			mRecordDialog.setContentView(createContentView());
			mRecordDialog.setCanceledOnTouchOutside(true);
			Window dialogWindow = mRecordDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.y = -(UIHelper.getScreenHeight() / 8); // 新位置Y坐标
			lp.width = UIHelper.dip2px(64); // 宽度
			lp.height = UIHelper.dip2px(64); // 高度
			dialogWindow.setAttributes(lp);
			mRecordDialog.setOnDismissListener(onDismiss);
		}
		startRecording();
		mRecordDialog.show();
	}

	private OnDismissListener onDismiss = new OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			stopRecording();
		}
	};

	public static void setMinIntervalTime(int millisecond) {
		MIN_INTERVAL_TIME = millisecond;
	}

	/**
	 * Relies on mFileName having been set by onTouchEvent before ACTION_DOWN is handled.
	 */
	private void startRecording() {

		if (fileType == 0) {
			mAudioUtil.setAudioPath(mFileName);
			mAudioUtil.recordAudio();
		} else {
			mAudioWav.setSavePath(mFileName);
			mAudioWav.startRecord();
		}

		mThread = new ObtainDecibelThread();
		mThread.start();
	}

	/**
	 * Can run twice per take, from finishRecord or cancelRecord and again from the dismiss
	 * listener. Nulling mThread makes the second call only repeat the recorder stop.
	 */
	final void stopRecording() {
		if (mThread != null) {
			mThread.exit();
			mThread = null;
		}
		if (fileType == 0) {
			if (mAudioUtil != null)
				mAudioUtil.stopRecord();
		} else if (mAudioWav != null)
			mAudioWav.stopRecord();

	}

	private void upEvent() {
		SoundUtil.play();
		if (!mIsCancel) {
			finishRecord();
			
		} else {
			cancelRecord();
			
		}
		// Reset so the next press starts uncancelled.
		mIsCancel = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		//事件序列 Down --Move.......-Up
		if(mFileName == null)
			setSavePath();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			SoundUtil.play();
			initDialogAndStartRecord();
			mVolumeLay.setVisibility(View.VISIBLE);
			if (mStartRecordListener != null)
				mStartRecordListener.OnStartRecord();
			break;
		case MotionEvent.ACTION_MOVE:
			// Once set, cancellation holds until release, even if the finger moves back down.
			if (event.getY() < mYpositon) {
				mIsCancel = true;
				mVolumeLay.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			upEvent();
			break;
		// An interrupted gesture is handled like a release, so the take is still finished or
		// cancelled.
		case MotionEvent.ACTION_CANCEL:
			upEvent();
			break;
		default:
			break;
		}

		// Consuming every event keeps MOVE and UP events coming to this view.
		return true;
	}

	class ShowVolumeHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			mVolumeViewer.setVolumeValue(msg.what);
		}
	}

	public void setFileType(int type) {
		this.fileType = type;
		init();
	}
	@Produce
    public RecordEvent produceRecordEvent() {
        return new RecordEvent();
    }
	public class RecordEvent{
		public RecordEvent() {
		}
		@Override
		public String toString() {
			return super.toString();
		}
	}
	public interface OnFinishedRecordListener {
		public void onFinishedRecord(String audioPath, int recordTime);
	}

	public void setOnFinishedRecordListener(
			OnFinishedRecordListener finishedListerer) {
		mFinishedListerer = finishedListerer;
	}

	public void setOnStartRecordListener(
			OnStartRecordListener startRecordListener) {
		mStartRecordListener = startRecordListener;
	}

	/**
	 * Creates the audio directory if it is missing, then appends "/<current millis>" plus ".wav"
	 * when fileType > 0, or ".amr" otherwise.
	 */
	public void setSavePath() {
			mFileName = AudioUtil.getAudioDir();
			File dir = new File(mFileName);
			if (!dir.exists())
				dir.mkdirs();
			mFileName += "/" + System.currentTimeMillis() + (fileType > 0 ? ".wav" : ".amr");
	}

	public void setTooShortListener(OnTooShortListener tooShortListener) {
		this.mTooShortListener = tooShortListener;
	}

	public interface OnTooShortListener {
		public void OnTooShort(long duration);
	}

	public interface OnStartRecordListener {
		public void OnStartRecord();
	}
}
