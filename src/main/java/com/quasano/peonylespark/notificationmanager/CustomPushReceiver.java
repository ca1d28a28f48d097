/*
 * Handles incoming push text messages for the app's signed-in user. The payload is JSON with an
 * alert object holding a loc-key and loc-args. handleMessage chooses a case by the key: it raises
 * a counter on the shared NotificationBean, posts events on the app's single bus, and picks a
 * section number. Most keys then become a localized notification, built by showNotification, that
 * opens the main activity at that section. Two keys change the stored User instead: one disables
 * the account and logs out, and one updates VIP status. The other push callbacks do nothing.
 */
package com.quasano.peonylespark.notificationmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.ImageAvailableEvent;
import com.quasano.peonylespark.event.MatchEvent;
import com.quasano.peonylespark.event.PostUpdateEvent;
import com.quasano.peonylespark.event.UnreadMessagesEvent;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomPushReceiver extends XGPushBaseReceiver {

	/**
	 * A null or empty message returns before anything is built, so no notification appears. The
	 * section is used as the PendingIntent request code, so each section keeps its own pending
	 * intent. FLAG_UPDATE_CURRENT replaces that intent's "section" extra when the section is
	 * reused.
	 */
	private void showNotification(Context context, String msg, Class<?> cls, int section ) {
		if (msg== null || msg.isEmpty())
			return;
        // Create a notification, and set the notification style
    	NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
    			context, ShareApplication.NOTIFICATION_CHANNEL).setSmallIcon(R.drawable.logo_notification)
    				.setContentTitle(context.getString(R.string.notification_content_title, context.getString(R.string.app_name)))
    				.setContentText(msg)
    				.setTicker(msg)
    				.setAutoCancel(true)
    				.setPriority(1)
    				.setLights(0xff0000ff, 2000, 3000)
    				;
       
        Intent intentshow = new Intent(ShareApplication.getInstance(),cls);
        // NEW_TASK is needed to start an activity from outside an activity context. CLEAR_TOP
        // brings an existing instance of the target forward and closes the activities above it.
        intentshow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        intentshow.putExtra("section",section);
        
        // Creates an explicit intent for an Activity in your app
       	PendingIntent resultPendingIntent =
    	    PendingIntent.getActivity(
    	    context,
    	    section,
    	    intentshow,
    	    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    	);
       	mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
        	    (NotificationManager)((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // the section doubles as the notification id, so a later one of the same section replaces it
        Notification notification = mBuilder.build();
        // The vibrate and sound defaults are added after build() from the current user's settings,
        // so each notification follows whatever those settings are at that moment.
        if (User.getCurrent().Vibrate)
        	notification.defaults |= Notification.DEFAULT_VIBRATE;
        if (User.getCurrent().Sound)
        	notification.defaults |= Notification.DEFAULT_SOUND;
        mNotificationManager.notify(section, notification);
	}
	
	/**
	 * Registration, tag, click and shown results are received but not acted on.
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message){
	}
	
	@Override
	public void onUnregisterResult(Context context, int errorCode){
	}
	
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName){
	}
	
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName){
	}
	
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message){
		// A missing context, message or content is ignored quietly.
		if (context==null || message == null)
			return;
		String src = message.getContent();
		if (src==null || src.isEmpty())
			return;
		handleMessage(src);
	}
	
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message){
	}
	
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message){
	}

	/**
	 * Only the first loc-args entry is used. Any parse or lookup error is caught at the end, and
	 * the message is then dropped without a notification.
	 */
	private void handleMessage(String msg) {
		try {
			// Messages for a user without a valid account change no counters and show nothing.
			if (!User.getCurrent().hasValidAccount()) {
				return;
			}
			JSONObject alert = new JSONObject(msg).getJSONObject("alert");
			String locKey = alert.getString("loc-key");
			JSONArray locArgs = alert.getJSONArray("loc-args");
			String locArg = null;
			if (locArgs!=null && locArgs.length()>0)
				locArg= locArgs.getString(0);

			Context context = ShareApplication.getInstance();
			NotificationBean bean = NotificationBean.getInstance();
			// Section 10 stays in place for the follow and visit keys. It is both the activity's
			// "section" extra and the notification id.
			int section = 10;
			// Keys are matched without regard to case. This key is rewritten to commentyourpost so
			// that the later resource lookup uses that string. For example, a loc-arg of "Ann"
			// yields the commentyourpost text formatted with "Ann", in section 12.
			if (locKey.equalsIgnoreCase("commentposttoo")) {
				bean.PostsCnt++;
				locKey = "commentyourpost";
				section = 12;
				ShareApplication.getSingleBus().post(new PostUpdateEvent());
				
			} else if (locKey.equalsIgnoreCase("followyou")) {
				bean.FollowCnt++;
			} else if (locKey.equalsIgnoreCase("visityou")) {
				bean.VisitCnt++;
			} else if (locKey.equalsIgnoreCase("sendyounewmessage")) {
				bean.MessageCnt++;
				section = 11;
				ShareApplication.getSingleBus().post(new UnreadMessagesEvent());
			} else if (locKey.equalsIgnoreCase("commentyourpost")) {
				bean.PostsCnt++;
				section = 12;
				ShareApplication.getSingleBus().post(new PostUpdateEvent());
			} else if (locKey.equalsIgnoreCase("likeyourpost")) {
				bean.PostsCnt++;
				section = 12;
				ShareApplication.getSingleBus().post(new PostUpdateEvent());
			} else if (locKey.equalsIgnoreCase("newmemberjoinlespark")) {
				bean.SystemMessageCnt++;
				section = 15;
			} else if (locKey.equalsIgnoreCase("newboardcast")) {
				bean.SystemMessageCnt++;
				section = 12;
			} else if (locKey.equalsIgnoreCase("Someone matched with you,check it!")) {
				bean.CarouselCnt++;
				section = 14;
				ShareApplication.getSingleBus().post(new MatchEvent());
			} else if ( locKey.equalsIgnoreCase("DisableAccount")) {
				// The first loc-arg is a status code: -2 gives the block text, -1 the deactivate
				// text, and any positive value the vacation text. For 0 or anything below -2, s
				// stays null, so no notification is shown, but the status is still saved and
				// logout still runs.
				int v = Integer.parseInt(locArg);
				User.getCurrent().DisableAccount = v;
				String s = null;
				if (v==-2) {
					s = context.getString(R.string.disable_account_block);
				} else if (v==-1) {
					s = context.getString(R.string.disable_account_deactivate);
				} else if (v>0) {
					s = context.getString(R.string.disable_account_vacation);
				}
				showNotification(context, s, FirstActivity.class, 15);
        		User.getCurrent().save();
        		UIHelper.sendLogoutMessage();
				// Returning here skips bean.save(), so this key leaves the counters unsaved.
				return;
			} else {
				// Any other key, including paymentvalid, goes to section 15 without changing a
				// counter.
				section = 15;
			}
			// The counters are saved before the paymentvalid branch runs, so they persist even if
			// a later step throws.
			bean.save();
			if (locKey.equalsIgnoreCase("paymentvalid") ) {
				// The loc-arg is an expiry in seconds. It is compared with the current time
				// divided down from milliseconds, so an expiry at or before the current second
				// sets IsVip to 0.
				User.getCurrent().ExpireDate = Long.parseLong(locArg);
				if (User.getCurrent().ExpireDate > (new Date().getTime()/1000) ) {
					User.getCurrent().IsVip = 1;
				} else {
					User.getCurrent().IsVip = 0;
				}
				User.getCurrent().save();
				// VIP changes are announced on the bus and through a local broadcast. No
				// notification is shown for them.
				ShareApplication.getSingleBus().post(new ImageAvailableEvent());
				Intent intent = new Intent("com.quasano.peonypark.notificationmanager.update.vip.back");
				android.support.v4.content.LocalBroadcastManager.getInstance(ShareApplication.getInstance()).sendBroadcast(intent);
			} else {

			// the match message is shown as it is, other keys name a string resource
			if (!locKey.equalsIgnoreCase("Someone matched with you,check it!") ) {
				// The key is taken as the name of a string resource. If there is no such resource,
				// the id is 0, getString throws, and the catch below drops the message.
				int resId = context.getResources().getIdentifier(locKey, "string", context.getPackageName());
				if (locArg!=null) {
					locKey = context.getResources().getString(resId, locArg);
				} else {
					locKey = context.getResources().getString(resId);
				}
			}

        	showNotification(context,locKey, ResponsiveUIActivity.class,section);
        	
        	// Other parts of the UI are signalled only after the notification is posted.
        	UIHelper.sendUpdateMessage();
			}
			
			
		} catch (Exception e) {
			// Failures are reported to analytics and also written to the log.
			FlurryAgent.onError("NotificationService", "messageArrived", e);
			Log.e("NotificationService", "messageArrived", e);
		}
	}
}
