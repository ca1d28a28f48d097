/*
 * Decides when to ask the user to rate the app and shows that prompt. appLaunched counts launches
 * in the "apprater" preferences and stores a reference time on the first run. Once there have been
 * 5 launches and 3 days have passed since the reference time, it shows showRateDialog. The later
 * button sets the reference time to now plus 3 days, and the rate button sets it to now plus 10
 * days. Because the check adds 3 more days, the next prompt comes 6 or 13 days later. The launch
 * count is never reset.
 */
package com.quasano.peonylespark.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;

/**
 * A process-wide singleton. The context from the latest getInstance call with a non-null
 * argument is kept.
 */
public class AppRater {
	/**
	 * Counts of days and launches. IGNORE_UNTIL_PROMPT is the delay in days used after the user
	 * chooses to rate.
	 */
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 5;
	private final static int IGNORE_UNTIL_PROMPT = 10;
	
	private Long date_firstLaunch;
	private final static String KEY_launch_count = "launch_count";
	private final static String KEY_date_firstlaunch = "KEY_date_firstlaunch";
	
	public Context mContext = null;
	private String APP_TITLE = null;
	private String APP_PNAME = null;
	public long launch_count = 0;
	
	private static AppRater instance = null;
	
	public static AppRater getInstance(final Context mContext) {
		// A first call with null falls back to the application instance inside the constructor.
		if (instance == null) {
			instance = new AppRater(mContext);
		} else if (mContext != null) {
			instance.mContext = mContext;
		}
		return instance;
	}
	private AppRater(Context context) {
		mContext = context;
		if (mContext == null) {
			mContext = ShareApplication.getInstance();
		}
		// The title and package name are read once, so later context swaps in getInstance don't
		// refresh them.
		APP_TITLE = mContext.getResources().getString(R.string.app_name);
		APP_PNAME = HttpClient.getRealBundleId();
	}
	
	final void remindMeLater(Editor editor, int days) {
		if (editor != null) {
			date_firstLaunch = System.currentTimeMillis();
			// Computed in int. For the 3 and 10 passed here, that is 259,200,000 and 864,000,000
			// ms, both within int range.
			date_firstLaunch += (days * 24 * 60 * 60 * 1000);
			editor.putLong(KEY_date_firstlaunch, date_firstLaunch);
			editor.commit();
		}		
	}
	
	public void appLaunched() {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		Editor editor = prefs.edit();

		// Incremented on every call before the check, so the fifth call is the first that can
		// prompt.
		launch_count = prefs.getLong(KEY_launch_count, 0) + 1;
		editor.putLong(KEY_launch_count, launch_count);

		date_firstLaunch = prefs.getLong(KEY_date_firstlaunch, 0);

		// 0 means no reference time has been stored yet.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong(KEY_date_firstlaunch, date_firstLaunch);
		}
		
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			long date_firstLaunch_plus_3 = date_firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000;
			if (System.currentTimeMillis() >= date_firstLaunch_plus_3) {
				// The dialog receives this editor. The commit below saves the count, and a button
				// click later commits the same editor again.
				showRateDialog(mContext, editor);
			}
		}

		editor.commit();
	}
	
	public void gotoMarket() {
		try {
			// If no app handles the market scheme, startActivity throws, and the exception is
			// caught and logged.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME));
			// NEW_TASK lets a non-Activity context, such as the application fallback, start the
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} catch (Exception e) {
			Log.e(e.toString(), e);
		}
	}
	
	public void gotoMarket(String packageName) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} catch (Exception e) {
			Log.e(e.toString(), e);
		}
	}
	
	/**
	 * An AlertDialog variant of the prompt. Here later delays by 3 days, but rate opens the store
	 * without calling remindMeLater.
	 */
	public void showRateAlertDialog(Context context, final Editor editor) {
		try {
			View logo = View.inflate(context, R.layout.overlay, null);
			if (logo != null) {
				TextView later = (TextView) logo.findViewById(R.id.later);
				TextView rate = (TextView) logo.findViewById(R.id.rate);			
				final AlertDialog dialog = new AlertDialog.Builder(context).setView(logo).create();
				
			    ((TextView) logo.findViewById(R.id.title1)).setText(context.getString(R.string.rate_dialog_title1, APP_TITLE));
			    ((TextView) logo.findViewById(R.id.title2)).setText(context.getString(R.string.rate_dialog_title2, APP_TITLE));
			    later.setOnClickListener(new OnClickListener() {
			        @Override
			        public void onClick(View v) {
			            remindMeLater(editor, DAYS_UNTIL_PROMPT);
			            dialog.dismiss();
			        }
			    });
			    rate.setOnClickListener(new OnClickListener() {
			        @Override
			        public void onClick(View v) {
			            gotoMarket();
			            dialog.dismiss();
			        }
			    });
			    dialog.setCanceledOnTouchOutside(false);
			    dialog.show();
			}
		} catch (Exception e) {
			Log.e(e.toString());
			FlurryAgent.onError("showRateDialog", e.toString(), e);
		}
	}
	
	/**
	 * The context must be an Activity because of the cast below. Back and outside touches are
	 * disabled, so only the two buttons close the dialog.
	 */
	public void showRateDialog(Context context, final Editor editor) {
		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
		View logo = View.inflate(context, R.layout.overlay, null);
		TextView later = (TextView) logo.findViewById(R.id.later);
		TextView rate = (TextView) logo.findViewById(R.id.rate);
		
	    ((TextView) logo.findViewById(R.id.title1)).setText(mContext.getString(R.string.rate_dialog_title1, APP_TITLE));
	    ((TextView) logo.findViewById(R.id.title2)).setText(mContext.getString(R.string.rate_dialog_title2, APP_TITLE));
		
	    later.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	dialog.dismiss();
	            remindMeLater(editor, DAYS_UNTIL_PROMPT);
	        }
	    });
	    rate.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            remindMeLater(editor, IGNORE_UNTIL_PROMPT);
	            gotoMarket();
	            dialog.dismiss();
	        }
	    });
		dialog.setContentView(logo);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Skips showing when the activity is finishing, so no window is attached to an activity
		// that is going away.
		if (!((Activity) context).isFinishing()) {
			dialog.show();
			
			// Window attributes are set after show. The width becomes 88% of the screen width,
			// centered, with no window animation.
			Window window = dialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = (int) (UIHelper.getScreenWidth(context) * 0.88);
			window.setAttributes(wl);
			window.setGravity(Gravity.CENTER);		
			window.setWindowAnimations(R.style.NoAnimationDialog);
		}
	}
}
