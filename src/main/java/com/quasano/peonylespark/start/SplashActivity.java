/*
 * Splash screen that shows the startup ad view and then moves on to either the lock screen or
 * FirstActivity. onCreate sets up a 10-second SplashTimerTask and a SplashLoadCallback, and
 * openNextScreen lets only its first successful call start the next screen. The screen also asks
 * the launcher for a home-screen shortcut once. onDestroy marks the screen finished and stops the
 * timer, so openNextScreen does nothing afterwards.
 */
package com.quasano.peonylespark.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.activeandroid.util.Log;
import com.gusturelock.LockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.splash.SplashView;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.PeonylesparkSplashMode;

import java.util.Timer;

public class SplashActivity extends FlurryActivity {
	
	/**
	 * Null before onCreate sets it and after onDestroy; openNextScreen refuses to run while it is
	 * null.
	 */
	private Timer splashTimer;
	/**
	 * Set once the next screen has started or the activity is being destroyed.
	 */
	private boolean finished = false;
	private com.loopj.android.http.RequestHandle pendingTask = null;

	/**
	 * The first successful call wins, because finished is set after the next screen starts.
	 * synchronized stops two threads from both passing the check.
	 */
	final synchronized void openNextScreen() {
		if (finished || splashTimer == null){
			return;
		} 
		
		SharedPreferences settings = getSharedPreferences("lock", 0);		
		String  value = settings.getString("lock_key", null); 
		
		// With no stored lock_key the app goes to FirstActivity; with any stored value,
		// LockActivity comes first.
		if(value==null){
			Intent i = new Intent(this,FirstActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			finish();
			finished=true;
		}else{
			startActivity(LockActivity.createIntent(this));
			finish();
			finished=true;
		}
		

	}
	
	private void createShortcut(){
		SharedPreferences settings = getSharedPreferences("createshortcut", 0);
		boolean flag = settings.getBoolean("created", false);
		// The flag is saved before the broadcast, so the shortcut is requested at most once,
		// whatever the launcher does with the broadcast.
		if(!flag)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("created", true);
			editor.commit();
			
			Intent shortcut = new Intent();
            
            Intent shortcutActivity = new Intent(getApplicationContext(),SplashActivity.class);   
            shortcutActivity.setAction(Intent.ACTION_MAIN);   
            shortcutActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
            // NEW_TASK and CLEAR_TOP start the splash in its own task and clear any activities
            // above it.
            shortcutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutActivity); 

            //快捷方式的标题
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            
            //快捷方式的图标
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(),R.drawable.ic_launcher);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            shortcut.putExtra("duplicate", false); //不允许重复创建
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(shortcut);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_splash);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			createShortcut();
			
			this.splashTimer = new Timer();
			// add timeout
			this.splashTimer.schedule(new SplashTimerTask(this), 10000);

			SplashView view = new SplashView(this,
					getString(R.string.app_startup_ad), PeonylesparkSplashMode.FULLSCREEN);
			view.onProgress(0);
			view.setListener(new SplashLoadCallback(this));	
		} catch (Exception e) {
			// If setup failed before the timer was created, one is made here so that
			// openNextScreen's null check passes and the app still moves on straight away.
			if (this.splashTimer == null) {
				this.splashTimer = new Timer();
			}
			openNextScreen();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Set first, so any timer task or callback that reaches openNextScreen during or after
			// teardown returns at once.
			this.finished = true;
			super.onDestroy();
			// A pending request is cancelled only while it is still running.
			if(pendingTask!=null && !pendingTask.isCancelled() && !pendingTask.isFinished()){
				pendingTask.cancel(true);
			}
			
			// cancel stops any scheduled task and purge removes it. Setting the field to null also
			// blocks openNextScreen.
			if (this.splashTimer != null) {
				this.splashTimer.cancel();
				this.splashTimer.purge();
				this.splashTimer = null;
			}
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is ignored on the splash screen
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true marks the key as handled, so the default Back action of finishing the
			// activity never runs.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
