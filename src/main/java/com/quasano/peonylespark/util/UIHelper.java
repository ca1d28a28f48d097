/*
 * Static helpers for the app's Android UI. They turn chat-icon codes, VIP codes, a leading @name
 * and #tags in text into image, animated, coloured or clickable spans, post system notifications
 * for pushes and chat messages, and build confirm, filter and verification dialogs. They also
 * share through ShareSDK platforms and provide small screen, keyboard, role and validation
 * utilities. A static block fills two lookup maps from string arrays and the parallel id arrays,
 * and the refresh methods feed each regex match into the private span builders. Every notice built
 * here goes through showNotification, and the verification dialogs share the static verifyDialog
 * field so their click listeners can dismiss them.
 */
package com.quasano.peonylespark.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.activeandroid.util.Log;
import com.easemob.chat.ChatType;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NearbyFilter;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.BaseFeedsActivity;
import com.quasano.peonylespark.feeds.NearbyFeedsActivity;
import com.quasano.peonylespark.group.LoadGroupRunnable;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.messages.EMChatActivity;
import com.quasano.peonylespark.notificationmanager.MessageCountChangedEvent;
import com.quasano.peonylespark.notificationmanager.PushPayload;
import com.quasano.peonylespark.verify.VerifyAudioActivity;
import com.quasano.peonylespark.verify.VerifyFragmentActivity;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class UIHelper {

    /**
     * Bounds of the age wheels in showFilterDialog. Wheel item index i stands for age MIN_AGE + i,
     * so the 83 items from 0 to 82 cover ages 17 to 99.
     */
    public final static int MIN_AGE = 17;
    public final static int MAX_AGE = 99;

    /**
     * Matches a #tag# of 1 to 60 non-# characters between two # signs. The refreshSpannableStrings
     * methods strip the outer signs, so "#cats#" gives the tag "cats".
     */
    public static final String CLICK_TAG = "#[^#]{1,60}#";
    public static final String CLICK_PATTER = "^@[^:]*:";
    /**
     * Matches a plain chat icon code: "[/", exactly three digits, then "]", e.g. "[/012]". A match
     * is drawn only if its text is a key of iconNameMap.
     */
    public static final String CHAT_ICON_PATTER = "\\[/\\d{3}\\]";
    /**
     * Matches a VIP icon code, "[/vip" followed by one or two digits and "]". The match is looked
     * up in vip_iconNameMap.
     */
    public static final String CHAT_ICON_PATTER_VIP = "\\[/vip\\d{1,2}\\]";
    /**
     * Icon code strings read from a string array in the static block. A position in this array is
     * the index that buildSpannableString(int, Context) takes.
     */
    private static String[] iconName;
    private static String[] vip_conName;
    /**
     * Maps a code string to the id at the same position in icons. It is a raw map, so lookups cast
     * the value back to Integer.
     */
    private static Map iconNameMap;
    private static Map vip_iconNameMap;


    /**
     * Shared by the verification dialogs so their click listeners can reach the dialog. Each show
     * call overwrites it, so a listener dismisses whatever dialog was stored last.
     */
    static Dialog verifyDialog;
    /**
     * Ids paired by position with the iconName entries in the static block: entry i of this array
     * belongs to iconName[i]. They are passed to BitmapFactory.decodeResource.
     */
    public static int[] icons = {2130837734, 2130837735, 2130837736, 2130837737, 2130837738, 2130837739, 2130837740,
            2130837741, 2130837742, 2130837743, 2130837744, 2130837745, 2130837746, 2130837747, 2130837748,
            2130837749, 2130837750, 2130837751, 2130837752, 2130837753, 2130837754, 2130837755, 2130837756,
            2130837757, 2130837758, 2130837759, 2130837760, 2130837761, 2130837762, 2130837763, 2130837764,
            2130837765, 2130837766, 2130837767, 2130837768, 2130837769, 2130837770, 2130837771, 2130837772,
            2130837773, 2130837774, 2130837775, 2130837776, 2130837777, 2130837778, 2130837779, 2130837780,
            2130837781, 2130837782, 2130837783, 2130837784, 2130837785, 2130837786, 2130837787, 2130837788,
            2130837789, 2130837790, 2130837791, 2130837792, 2130837793, 2130837794, 2130837795, 2130837796,
            2130837797, 2130837798, 2130837799, 2130837800, 2130837801, 2130837802, 2130837803, 2130837804,
            2130837805, 2130837806, 2130837807, 2130837808, 2130837809, 2130837810, 2130837811, 2130837812,
            2130837813, 2130837814, 2130837815, 2130837816, 2130837817, 2130837818, 2130837819, 2130837820,
            2130837821, 2130837822, 2130837823, 2130837824, 2130837825, 2130837826, 2130837827, 2130837828,
            2130837829, 2130837830, 2130837831, 2130837832, 2130837833, 2130837834, 2130837835, 2130837836,
            2130837837, 2130837838};

    /**
     * Ids paired by position with the VIP code names. They are opened as raw streams for animated
     * drawables rather than decoded as bitmaps.
     */
    public static int[] vip_icons = {2130838373, 2130838374, 2130838385, 2130838396, 2130838407, 2130838418, 2130838429,
            2130838440, 2130838445, 2130838446, 2130838375, 2130838376, 2130838377, 2130838378, 2130838379,
            2130838380, 2130838381, 2130838382, 2130838383, 2130838384, 2130838386, 2130838387, 2130838388,
            2130838389, 2130838390, 2130838391, 2130838392, 2130838393, 2130838394, 2130838395, 2130838397,
            2130838398, 2130838399, 2130838400, 2130838401, 2130838402, 2130838403, 2130838404, 2130838405,
            2130838406, 2130838408, 2130838409, 2130838410, 2130838411, 2130838412, 2130838413, 2130838414,
            2130838415, 2130838416, 2130838417, 2130838419, 2130838420, 2130838421, 2130838422, 2130838423,
            2130838424, 2130838425, 2130838426, 2130838427, 2130838428, 2130838430, 2130838431, 2130838432,
            2130838433, 2130838434, 2130838435, 2130838436, 2130838437, 2130838438, 2130838439, 2130838441,
            2130838442, 2130838443, 2130838444};

    static{
        // Runs on the first use of the class, so ShareApplication's instance must already exist.
        // The maps are filled once and then read by every span method.
        iconName = ShareApplication.getInstance().getResources().getStringArray(R.array.chat_icon_001);
        vip_conName = ShareApplication.getInstance().getResources().getStringArray(R.array.chat_icon_002);
        iconNameMap = new HashMap();
        for(int i = 0 ; i < iconName.length ; i++){
            // Autoboxes the id. Later lookups unbox it with an Integer cast.
            iconNameMap.put(iconName[i], icons[i]);
        }
        vip_iconNameMap = new HashMap();
        for(int i = 0 ; i < vip_conName.length ; i++){
            vip_iconNameMap.put(vip_conName[i], vip_icons[i]);
        }
    }

    /**
     * Returns a one-icon SpannableString for position i of iconName. It returns null when i is out
     * of range, e.g. -1 or iconName.length.
     */
    public static SpannableString buildSpannableString(int i, Context context){
        if( i >= 0 && i < iconName.length){
            return buildSpannableString(iconName[i], context);
        }
        return null;
    }

    /**
     * Puts an image span over [start, start + code length) in ss and returns that same object.
     * Unknown, null or empty codes leave ss unchanged. The caller must pass the index where this
     * exact code sits in ss's text.
     */
    private static SpannableString buildSpannableString(SpannableString ss, String mIconStr,Context c, int start){
        if(mIconStr == null || mIconStr.isEmpty() ||  !iconNameMap.containsKey(mIconStr)){
            return ss;
        }
        int indexImage = (Integer)iconNameMap.get(mIconStr);
        Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(), indexImage);
        // Shrinks the bitmap to three quarters of its size, truncating, so a 40x40 image becomes
        // 30x30 pixels.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * 0.75), (int)(bitmap.getHeight()*0.75), false);

        ImageSpan span = new ImageSpan(c, bitmap);
        // The span covers the code's characters on screen, while the underlying text still holds
        // the code itself.
        ss.setSpan(span, start, start + mIconStr.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Wraps the code alone in a new SpannableString and spans it from index 0. It returns null for
     * a null or empty code, and plain unspanned text for an unknown code.
     */
    private static SpannableString buildSpannableString(String iconStr, Context context){
        if(iconStr == null || iconStr.isEmpty())
            return null;
        SpannableString ss = new SpannableString(iconStr);
        return buildSpannableString(ss, iconStr, context, 0);
    }

    /**
     * Unlike the plain builder, this returns null for an empty or unknown code, and returns ss
     * unchanged when the raw resource cannot be opened. Callers here ignore the result because ss
     * is changed in place.
     */
    private static SpannableString buildVipSpannableString(final TextView textView, SpannableString ss, String vip_iconStr, final Context c, int start){
        if(vip_iconStr == null || vip_iconStr.isEmpty())
            return null;
        if(!vip_iconNameMap.containsKey(vip_iconStr))
            return null;
        int indexVip = (Integer)vip_iconNameMap.get(vip_iconStr);

        InputStream iconStream = null;
        try {
            iconStream = ShareApplication.getInstance().getResources().openRawResource(indexVip);
        } catch (Exception e) {
            Log.e("Failed", "Could not load '" + e.getMessage() + "'!");
            return ss;
        }
        // Each frame update calls postInvalidate, which may run from any thread, so the view
        // redraws and the animation keeps moving. The drawable keeps a reference to textView
        // through this listener.
        AnimatedGifDrawable drawable = new AnimatedGifDrawable((InputStream)iconStream, new AnimatedGifDrawable.UpdateListener() {
            @Override
            public void update() {
                textView.postInvalidate();
            }
        });
        AnimatedImageSpan span = new AnimatedImageSpan(drawable);
        ss.setSpan(span, start, start + vip_iconStr.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Cancels the notification posted under id. For example, passing CHAT_NOTIFICATION_ID removes
     * the chat notice.
     */
    public static void clearNotification(Context context, int id){
        NotificationManager m = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        m.cancel(id);
    }

    /** Removes every notification the app shows, e.g. on logout. */
    public static void clearAllNotify(Context context){
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Notification id of new chat messages. */
    public static final int CHAT_NOTIFICATION_ID = 11;

    /**
     * Shows msg as a notification that opens cls with the extra "section"; section is also the
     * notification's id, so a later one of the same section replaces it.
     */
    public static void notify(Context context, String msg, Class<?> cls, int section) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TOP brings an
        // existing cls activity forward and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("section", section);
        showNotification(context, msg, intent, section, true);
    }

    /**
     * A push sent through the chat by the system account: type 1 is a new follower, 2 a visit,
     * 3 a comment or like on a post, anything else a system notice. The count of its kind goes up
     * and text is shown.
     */
    public static void NotifyPush(Context context, int type, String text) {
        NotificationBean bean = NotificationBean.getInstance();
        // Section 15 is the fallback for system notices. Types 1 and 2 both use section 10, so a
        // visit notice replaces a follower notice, while type 3 uses 12.
        int section = 15;
        if (type == 1) {
            bean.FollowCnt++;
            section = 10;
        } else if (type == 2) {
            bean.VisitCnt++;
            section = 10;
        } else if (type == 3) {
            bean.PostsCnt++;
            section = 12;
        } else {
            bean.SystemMessageCnt++;
        }
        // The counts are stored even when text is empty; only the visible notice is skipped in
        // that case.
        bean.save();
        if (text != null && !text.isEmpty()) {
            notify(context, text, ResponsiveUIActivity.class, section);
        }
        // Posted in every case, so listeners on the bus hear of the new counts even when no notice
        // was shown.
        sendUpdateMessage();
    }

    /**
     * Tells of a new chat message unless its chat is open or its kind of notice is turned off
     * (message pushes, group message pushes, a group's disabled notifications or mute). The notice
     * opens the chat; sound follows the user's settings when sound is true.
     */
    public static void notifyNewMessage(Context context, EMMessage message, boolean sound) {
        // A null message is ignored before any count or setting is touched.
        if (message == null) {
            return;
        }
        boolean group = message.getChatType() == ChatType.GroupChat;
        // A group message is keyed by its recipient, the group; a one-to-one message is keyed by
        // its sender. This id also opens the chat later.
        String chatId = group ? message.getTo() : message.getFrom();
        User user = User.getCurrent();
        if (chatId == null || (group ? !user.pushGroupMessageEnabled : !user.pushMessageEnabled)) {
            return;
        }
        // Skips the notice when the open chat screen's userId extra equals this chat id, because
        // that chat is already on screen.
        if (EMChatActivity.instance != null && chatId.equals(EMChatActivity.instance.getIntent().getStringExtra("userId"))) {
            return;
        }
        if (group) {
            // The SDK's list of groups with notifications turned off may be null, which is checked
            // before contains is called.
            List<String> disabled = EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled();
            boolean muted = LoadGroupRunnable.isMuted(context, chatId);
            if (muted || (disabled != null && disabled.contains(chatId))) {
                return;
            }
        }
        String nickname = null;
        String avatar = null;
        try {
            // Sender details come from a JSON attribute named data. optString with a null fallback
            // leaves a missing field null, and a missing attribute falls into the catch.
            JSONObject data = message.getJSONObjectAttribute("data");
            nickname = data.optString("nickname", null);
            avatar = data.optString("avatar", null);
        } catch (Exception e) {
            // A message without sender data is shown without a name.
        }
        String text;
        // Media types show a fixed preview string. Any other type shows the body text when the
        // body is a TextMessageBody, and an empty string otherwise.
        switch (message.getType()) {
            case IMAGE:
                text = context.getString(R.string.message_preview_pic);
                break;
            case VOICE:
                text = context.getString(R.string.message_preview_audio);
                break;
            case LOCATION:
                text = context.getString(R.string.message_preview_loc);
                break;
            case VIDEO:
                text = context.getString(R.string.message_preview_video);
                break;
            default:
                text = message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "";
                break;
        }
        if (nickname != null && !nickname.isEmpty()) {
            // Prefixes the sender's name, e.g. nickname "Ann" and text "hello" give "Ann: hello".
            text = nickname + ": " + text;
        }
        // The unread count rises and the count event is posted even when showNotification then
        // drops an empty text, which happens when there is no nickname and no body text.
        NotificationBean.getInstance().MessageCnt++;
        // The nickname goes to the chat screen only for one-to-one chats. The chat screen gets 1
        // for a group and 0 otherwise.
        Intent intent = EMChatActivity.createIntent(context, chatId, group ? null : nickname, avatar, null,
                group ? 1 : 0, true);
        // All chat notices share one id, so a new message replaces the previous notice instead of
        // stacking a new one.
        showNotification(context, text, intent, CHAT_NOTIFICATION_ID, sound);
        ShareApplication.getSingleBus().post(new MessageCountChangedEvent("update_msg_count"));
    }

    /**
     * Builds and posts a notice under id that opens intent when tapped and clears itself. Null or
     * empty text posts nothing.
     */
    private static void showNotification(Context context, String msg, Intent intent, int id, boolean sound) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        // The request code is the notification id, so notices with different ids keep separate
        // pending intents. FLAG_UPDATE_CURRENT refreshes the extras when the same id is reused.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, ShareApplication.NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.logo_notification)
                .setContentTitle(context.getString(R.string.notification_content_title,
                        context.getString(R.string.app_name)))
                .setContentText(msg)
                .setTicker(msg)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
        // Vibration follows only the user's setting. Sound needs both the sound argument and the
        // user's setting.
        if (User.getCurrent().Vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound && User.getCurrent().Sound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    /**
     * From API 11 the task runs on the shared thread pool, so several tasks can run at once; older
     * versions use plain execute. A null task does nothing.
     */
    @SuppressLint("NewApi")
    public static void executeAsyncTask(AsyncTask task, Object... requests){
        if(task != null){
            if(Build.VERSION.SDK_INT >= 11){
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
            } else {
                task.execute(requests);
            }
        }
    }

    /**
     * Converts dp to pixels and rounds to nearest. At density 1.5, 10 dp gives (int)(15 + 0.5) =
     * 15, and 11 dp gives (int)(16.5 + 0.5) = 17.
     */
    public static int dip2px(float paramFloat) {
        return (int)(paramFloat * ShareApplication.getInstance().getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the context's window manager. The
     * screen size getters read width or height from it.
     */
    @SuppressLint("NewApi")
    private static DisplayMetrics getDisplayMetricsInternal(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display dpy = wm.getDefaultDisplay();
        DisplayMetrics dMetrics = new DisplayMetrics();
        if(Build.VERSION.SDK_INT >= 13) {
            dpy.getMetrics(dMetrics);
        }else{
            dpy.getMetrics(dMetrics);
        }
        return dMetrics;
    }

    /**
     * Reads a counter stored under key in a preferences file also named key, adds one, writes it
     * back and returns it, so the first call returns 1. commit writes synchronously on the calling
     * thread.
     */
    public static long getLaunchTimes(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long launchTimes = sharedPreferences.getLong(key, 0);
        launchTimes++;
        editor.putLong(key, launchTimes);
        editor.commit();
        return launchTimes;
    }

    /**
     * Maps a score to a role id. Below 0.3 gives 0, from 0.3 up to but not including 0.7 gives 2,
     * and 0.7 and above gives 1; e.g. 0.5 gives 2. NaN fails every test and keeps the starting 1.
     */
    public static int getRoleId(Context context, double star){
        int role_id = 1;
        //role is dom if star < 0.3.
        if(star < 0.3) {
            role_id = 0;
        }
        //role is switch if 0.3 <= star < 0.7.
        if(star >=0.3 && star<0.7) {
            role_id = 2;
        }
        //role is sub if star >=0.7.
        if(star >= 0.7) {
            role_id = 1;
        }
        return role_id;
    }

    /**
     * Uses the same thresholds as getRoleId but returns the role label, e.g. 0.29 gives role_dom
     * and 0.7 gives role_sub. NaN also ends at role_sub.
     */
    public static String getRoleString(Context context, double star){
        String role = context.getString(R.string.role_sub);
        //role is dom if star < 0.3.
        if(star < 0.3) {
            role = context.getString(R.string.role_dom);
        }
        //role is switch if 0.3 <= star < 0.7.
        if(star >=0.3 && star<0.7) {
            role = context.getString(R.string.role_switch);
        }
        //role is sub if star >=0.7.
        if(star >= 0.7) {
            role = context.getString(R.string.role_sub);
        }
        return role;
    }

    /**
     * Turns a role id like those from getRoleId back into its label. Any id other than 0 or 2,
     * such as 1 or -5, keeps the starting label.
     */
    public static String getRoleString(Context context, int star){
        //role is sub unless one of the ids below matches.
        String role = context.getString(R.string.role_sub);
        //role is dom if star = 0.
        if(star == 0) {
            role = context.getString(R.string.role_dom);
        }
        //role is switch if star = 2.
        if(star == 2) {
            role = context.getString(R.string.role_switch);
        }
        return role;
    }

    /**
     * Uses the application instance, so it works without an activity at hand.
     */
    public static int getScreenHeight(){
        DisplayMetrics dMetrics = getDisplayMetricsInternal(ShareApplication.getInstance());
        return dMetrics.heightPixels;
    }

    public static int getScreenHeight(Context context){
        DisplayMetrics dMetrics = getDisplayMetricsInternal(context);
        return dMetrics.heightPixels;
    }

    public static int getScreenWidth(){
        DisplayMetrics dMetrics = getDisplayMetricsInternal(ShareApplication.getInstance());
        return dMetrics.widthPixels;
    }

    public static int getScreenWidth(Context context){
        DisplayMetrics dMetrics = getDisplayMetricsInternal(context);
        return dMetrics.widthPixels;
    }

    /**
     * Hides the soft keyboard tied to editText's window. HIDE_NOT_ALWAYS leaves it up if the user
     * forced it open. Null arguments do nothing.
     */
    public static void hideKeyboard(Activity context, EditText editText){
    	if(editText != null && context != null){
	        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        if (imm != null){
	        	imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        }
    	}
    }

    /** Colour of the bars for the style picked in StyleActivity (1 blue, 2 green, 3 red, 4 gray, 5 orange); red by default. */
    public static int getBarColorId() {
        // Style 3 has no case of its own, so it and any unknown value take the default branch.
        switch (User.getCurrent().actionbarStyle) {
            case 1: return R.color.blue;
            case 2: return R.color.green;
            case 4: return R.color.gray;
            case 5: return R.color.orange;
            default: return R.color.red;
        }
    }

    /** True when the text is one or more digits only. */
    public static boolean checkIsNumberOnly(String text) {
        // Null gives false. matches() requires the whole string to be digits, so "" and "12a" both
        // give false.
        return text != null && text.matches("\\d+");
    }

    /** True when the device's primary ABI is 32-bit ARM. */
    public static boolean isArm32() {
        // SUPPORTED_ABIS is listed in order of preference, so only the first entry is checked. A
        // first entry such as "armeabi-v7a" gives true and "arm64-v8a" gives false.
        return Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0].startsWith("armeabi");
    }

    /** Length with a full-width (non-ASCII) character counting 1 and an ASCII character 1/2, rounded up. */
    public static int toCharArrayHalfLength(String text) {
        // Counts in half units, 1 per character below 128 and 2 per other character, then halves
        // the total and rounds up. "ab" plus one CJK character is 4 halves, giving 2; "abc" is 3
        // halves, giving (3 + 1) / 2 = 2. A null text throws.
        int halves = 0;
        for (char c : text.toCharArray()) {
            halves += c < 128 ? 1 : 2;
        }
        return (halves + 1) / 2;
    }

    public static boolean isEmailValid(String email) {
        boolean ret = false;
        final String regex = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@"
                + "(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        ret = matcher.matches();
        return ret;
    }

    /**
     * Looks the package up with GET_UNINSTALLED_PACKAGES, which also finds packages uninstalled
     * with their data kept. NameNotFoundException gives false.
     */
    public static boolean isParkInstalled(Context context, String packagename){
        boolean installed = false;
        try{
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            if(app != null){
                installed = true;
            }
        } catch(NameNotFoundException ex){
            installed = false;
        }
        return installed;
    }

    /**
     * Spreads the low len bits of num into an array, least significant bit first. num 6 with len 4
     * gives [false, true, true, false]; bits beyond len are dropped, and a negative num gives all
     * false.
     */
    public static boolean[] Integer2booleanArr(int num, int len){
        boolean[] zs = new boolean[len];
        if(num < 0){
            for(int i = 0; i < len; i++){
                zs[i] = false;
            }
            return zs;
        }else{
            int k,j;
            for(int i = 0;i < len; i++){
                if((k = num % 2) != 0){
                    zs[i] = true;
                }
                if((j = num/2) == 0){
                    break;
                }
                num = j;
            }
            return zs;
        }
    }

    /**
     * Rebuilds the editor text with plain icon images only, then restores the caret.
     * clearComposingText first drops any pending input-method composition. A caretPosition equal
     * to or past content.length() is not applied.
     */
    public static void refreshMessageSpannable(EditText textView, String content, Context c, int caretPosition){
        if(textView != null){
            textView.clearComposingText();
            if(content == null || content.isEmpty()){
                textView.setText("");
                return;
            }

            SpannableString ss = new SpannableString(content);

            Pattern p = Pattern.compile(CHAT_ICON_PATTER);
            Matcher m = p.matcher(content);
            String iconStr = "";
            while (m.find()) {
                iconStr = content.substring(m.start(), m.end());
                // ss is changed in place, so the return value is not needed here.
                buildSpannableString(ss, iconStr, c, m.start());
            }
            textView.setText(ss);

            if(caretPosition >= 0 && caretPosition < content.length()){
                textView.setSelection(caretPosition);
            }
        }
    }

    public static void refreshSpannableString(final TextView textView, String content, final Context c){
        refreshSpannableString(textView, content, c, null);
    }

    /**
     * Applies three passes to one shared SpannableString, in this order: the clickable @ prefix
     * when a span is given, the plain icon images, then the animated VIP icons.
     */
    public static void refreshSpannableString(final TextView textView, String content, final Context c, ClickableSpan span){
        if (textView != null) {
            textView.clearComposingText();
            if (content == null || content.isEmpty()) {
                textView.setText("");
                return;
            }

            final SpannableString ss = new SpannableString(content);

            if(span != null){
                Pattern pattern = Pattern.compile(CLICK_PATTER);
                Matcher matcher = pattern.matcher(content);

                // Only the first match is used, and CLICK_PATTER is anchored at the start of the
                // text, so a later @name is never clickable. Setting LinkMovementMethod is what
                // lets the span receive taps.
                if (matcher.find()) {
                    ss.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            Pattern p = Pattern.compile(CHAT_ICON_PATTER);
            Matcher m = p.matcher(content);
            String iconStr = "";
            while (m.find()) {
                iconStr = content.substring(m.start(), m.end());
                buildSpannableString(ss, iconStr, c, m.start());
            }
            // The text is set once after the plain icons and again after the VIP pass, so the view
            // ends with every span. The VIP drawables redraw through textView.
            textView.setText(ss);

            final  Pattern p_vip = Pattern.compile(CHAT_ICON_PATTER_VIP);
            final Matcher m_vip = p_vip.matcher(content);
            String vipIconStr = "";
            while (m_vip.find()) {
                vipIconStr = content.substring(m_vip.start(), m_vip.end());
                buildVipSpannableString(textView, ss, vipIconStr, c, m_vip.start());
            }
            textView.setText(ss);
        }
    }


    /**
     * Returns the #tag# contents found in message, without the outer signs, in order and with
     * duplicates kept; e.g. "#a# x #b#" gives [a, b]. For a null or empty message the given list
     * is returned as it is; otherwise a new list replaces it.
     */
    public static List refreshSpannableStrings(EditText editText, String message, Context cxt, int caretPosition, List<String> tags){

        if (editText!= null) {
            editText.clearComposingText();
            if (message == null || message.isEmpty()) {
                editText.setText("");
                return tags;
            }
            tags = new ArrayList<String>();

            SpannableString ss = new SpannableString(message);

            Pattern p = Pattern.compile(CHAT_ICON_PATTER);
            Matcher m = p.matcher(message);
            while (m.find()) {
               String chatIcon = message.substring(m.start(), m.end());
               buildSpannableString(ss, chatIcon, cxt, m.start());
            }
            Pattern p_tag = Pattern.compile(CLICK_TAG);
            Matcher m_tag = p_tag.matcher(message);

            while (m_tag.find()) {
                // start + 1 and end - 1 drop the surrounding # signs.
                String tag = message.substring(m_tag.start()+1, m_tag.end()-1);
                tags.add(tag);
                // Tags are only coloured here, not clickable. The span is exclusive at both ends,
                // so text typed right next to a tag is not coloured.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#22a0eb")), m_tag.start(), m_tag.end(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            editText.setText(ss);
            if(caretPosition >= 0 && caretPosition < message.length()){
                editText.setSelection(caretPosition);
            }
        }
        return tags;
    }

    /**
     * Holds the last encoded tag between loop passes. Each pass copies it into a final local right
     * after setting it.
     */
    private static String encodeUrl;
    /**
     * Replaced on every call, so it holds only the spans of the latest call.
     */
    private static List<ClickableSpan> spans;
    /**
     * Works like the EditText version, except that each #tag# becomes a tap target. A tap opens
     * that tag's feed through NearbyFeedsActivity when locale is given, and through
     * BaseFeedsActivity otherwise.
     */
    public static void refreshSpannableStrings(CollapsibleTextView collapsibleTextView, String message, final Context cxt, final String locale){

        if (collapsibleTextView!= null) {
            collapsibleTextView.clearComposingText();
            if (message == null || message.isEmpty()) {
                collapsibleTextView.setText("");
                return;
            }

            SpannableString ss = new SpannableString(message);

            Pattern p = Pattern.compile(CHAT_ICON_PATTER);
            Matcher m = p.matcher(message);
            while (m.find()) {
                String chatIcon = message.substring(m.start(), m.end());
                buildSpannableString(ss, chatIcon, cxt, m.start());
            }
            Pattern p_tag = Pattern.compile(CLICK_TAG);
            Matcher m_tag = p_tag.matcher(message);
            int pos = 0;
            spans = new ArrayList<ClickableSpan>();
            while (m_tag.find()) {
                String tag = message.substring(m_tag.start()+1, m_tag.end()-1);
                try {
                    // Encodes the tag for a query string; for example, "a b" becomes "a+b".
                    encodeUrl = URLEncoder.encode(tag, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so each span keeps its own URL while the static field
                // changes on the next pass.
                final String feedUrl = "tag_feed?tag=" + encodeUrl;
                ClickableSpan span = new ClickableSpan() {
                     @Override
                     public void onClick(View widget) {
                        Intent intent;
                        if (locale !=null) {
                            intent = NearbyFeedsActivity.createIntent(cxt, User.getCurrent().UserID, feedUrl, locale);
                        } else{
                            intent = BaseFeedsActivity.createIntent(cxt, User.getCurrent().UserID, feedUrl);
                        }
                        // SINGLE_TOP reuses the feed screen when it is already on top instead of
                        // stacking another.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        cxt.startActivity(intent);
                     }
                };
                spans.add(span);
                // spans.get(pos) is the span just added, because pos counts the additions made in
                // this call.
                ss.setSpan(spans.get(pos), m_tag.start(), m_tag.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                collapsibleTextView.setMovementMethod(LinkMovementMethod.getInstance());
                pos++;
            }
            collapsibleTextView.setText(ss);
        }
    }

    /**
     * Only posts the payload on the shared bus; any further work happens in its subscribers.
     */
    public static void sendLogoutMessage(){
        PushPayload payload = new PushPayload("com.quasano.peonypark.notificationmanager.mqtt.log.out");
        ShareApplication.getSingleBus().post(payload);
    }

    public static void sendUpdateMessage(){
        PushPayload payload = new PushPayload("com.quasano.peonypark.notificationmanager.update.message");
        ShareApplication.getSingleBus().post(payload);
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window and leaves the other flags as they are.
     * The flag exists from API 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(boolean enable, Activity activity){
        Window win = activity.getWindow();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        WindowManager.LayoutParams winParams = win.getAttributes();
        if(enable){
            winParams.flags |= bits;
        }else{
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void setUnifiedStatusBarStyle(Activity activity){
        // Applies one fixed colour so screens share the same status bar look.
        setStatusBarColor(activity, "#f75650");
    }

    /**
     * Below API 19 nothing happens. Otherwise the status bar is made translucent so the tint view
     * from SystemBarTintManager shows through. color must be a string Color.parseColor accepts,
     * such as "#ff0000", or it throws.
     */
    public static void setStatusBarColor(Activity activity, String color){
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true, activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(color));
            tintManager.setStatusBarTintColor(Color.parseColor(color));
        }
    }
    
    /**
     * Shares directly through the platform rather than the share sheet. The image is set only when
     * ImageHelper.isValid accepts the URL, and results go to listener when one is given.
     */
    public static void shareToFacebook(Context context, String text, String htmlUrl, String imageUrl, PlatformActionListener listener){
        cn.sharesdk.facebook.Facebook.ShareParams sp = new cn.sharesdk.facebook.Facebook.ShareParams();
        sp.setText(text);
        sp.setUrl(htmlUrl);
        if(ImageHelper.isValid(imageUrl)){
            sp.setImageUrl(imageUrl);
        }

        Platform facebook = ShareSDK.getPlatform(cn.sharesdk.facebook.Facebook.NAME);
        facebook.SSOSetting(false);
        if(listener != null){
            facebook.setPlatformActionListener(listener);
        }
        facebook.share(sp);
    }

    /**
     * Follows the same flow as shareToFacebook, using the Twitter platform.
     */
    public static void shareToTwitter(Context context, String text, String htmlUrl, String imageUrl, PlatformActionListener listener){
        cn.sharesdk.twitter.Twitter.ShareParams sp = new cn.sharesdk.twitter.Twitter.ShareParams();
        sp.setText(text);
        sp.setUrl(htmlUrl);
        if(ImageHelper.isValid(imageUrl)){
            sp.setImageUrl(imageUrl);
        }

        Platform twitter = ShareSDK.getPlatform(cn.sharesdk.twitter.Twitter.NAME);
        twitter.SSOSetting(false);
        if(listener != null){
            twitter.setPlatformActionListener(listener);
        }
        twitter.share(sp);
    }
    
    /**
     * Shares to Moments with the moments string as title and share type 4. Unlike the other direct
     * shares, it does not call SSOSetting.
     */
    public static void shareToWechat(Context context, String content, String htmlUrl, String imgUrl, PlatformActionListener listener){
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(context.getString(R.string.moments));
        sp.setText(content);
		if(ImageHelper.isValid(imgUrl)){
            sp.setImageUrl(imgUrl);
        }
        sp.setUrl(htmlUrl);
        sp.setShareType(4);

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if(listener != null){
            wechatMoments.setPlatformActionListener(listener);
        }
        wechatMoments.share(sp);
    }
    
    /**
     * Follows the same flow as shareToFacebook, using the Weibo platform.
     */
    public static void shareToWeibo(Context context, String text, String htmlUrl, String imageUrl, PlatformActionListener listener){
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(text);
        sp.setUrl(htmlUrl);
        if(ImageHelper.isValid(imageUrl)){
            sp.setImageUrl(imageUrl);
        }

        Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaweibo.SSOSetting(false);
        if(listener != null){
            sinaweibo.setPlatformActionListener(listener);
        }
        sinaweibo.share(sp);
    }

	/**
	 * Resolves the string resource, then shows the dialog with tap-outside cancel turned on.
	 */
	public static void showConfirmDialog(Context context, int message, DialogInterface.OnClickListener listener){
		showConfirmDialog(context, context.getString(message), listener);
	}
    
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener){
        showConfirmDialog(context, message, listener, true);
    }
    
    /**
     * The title is the share_rx format filled with the app name. Cancel is always shown, but OK
     * only appears when listener is non-null. context must be an Activity because it is cast to
     * check isFinishing, and a finishing activity gets no dialog.
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener, boolean canceledOnTouchOutside){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(String.format(context.getString(R.string.share_rx), context.getString(R.string.app_name)))
            .setMessage(message)
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
        if(listener != null){
            dialog.setPositiveButton(R.string.ok, listener);
        }
		AlertDialog alertDialog = dialog.create();
		alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if(!((Activity)context).isFinishing()){
            alertDialog.show();
        }
    }
    
    /**
     * Builds the filter dialog without showing it. It loads NearbyFilter into the age wheels and
     * radio groups and keeps the maximum above the minimum while scrolling. On Done it writes the
     * choices back, saves them and calls listener.
     */
    public static Dialog showFilterDialog(final Context context, final View.OnClickListener listener){
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(R.string.filter);
        final NearbyFilter filter = NearbyFilter.getInstance();
        dialog.setContentView(R.layout.dialog_filter);
        final RadioGroup avatar = (RadioGroup)dialog.findViewById(R.id.avatar);
        final RadioGroup state = (RadioGroup)dialog.findViewById(R.id.state);
        final RadioGroup role = (RadioGroup)dialog.findViewById(R.id.role);
        WheelView wv_min = ((WheelView) dialog.findViewById(R.id.min_age));
        final WheelView wv_max = ((WheelView) dialog.findViewById(R.id.max_age));
        
        wv_min.setDrawableType(0);
        wv_max.setDrawableType(0);
        
        int max = NearbyFilter.getInstance().MaxAge;
        int min = NearbyFilter.getInstance().MinAge;
        
        // Wheel items are ages offset by MIN_AGE, so a saved MinAge of 25 becomes item 8. The
        // fourth argument tells the adapter which item to highlight.
        wv_min.setViewAdapter(new IntValueAdapter(context,MIN_AGE,MAX_AGE,min - MIN_AGE));
        wv_min.setCurrentItem(min - MIN_AGE);
        wv_max.setViewAdapter(new IntValueAdapter(context,MIN_AGE,MAX_AGE,max - MIN_AGE));
        wv_max.setCurrentItem(max - MIN_AGE);
        wv_min.setVisibleItems(3);
        wv_max.setVisibleItems(3);

        final WheelView wheelViewMin = wv_min;
        final WheelView wheelViewMax = wv_max;
        OnWheelChangedListener listener_wv_min = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewMin.setCurrentViewStyle(wheelViewMin.getCurrentItem(), R.id.datePicker_cell);
                // Item 82 is age 99, the last item. The minimum is held at 81 (age 98) so one item
                // is left above it for the maximum.
                if(82 == wheelViewMin.getCurrentItem()){
                    wheelViewMin.setCurrentItem(81);
                }
                // Pushes the maximum so it stays strictly above the minimum; e.g. with the minimum
                // at item 30, a maximum at 30 moves to 31.
                if(wheelViewMax.getCurrentItem() <= wheelViewMin.getCurrentItem()){
                    wheelViewMax.setCurrentItem(wheelViewMin.getCurrentItem() + 1);
                }
                // The title shows the live range; e.g. items 8 and 13 read "25-30".
                dialog.setTitle(context.getString(R.string.age_range) + ": " + (wheelViewMin.getCurrentItem() + MIN_AGE) + "-" + (wheelViewMax.getCurrentItem() + MIN_AGE));
            }
        };
        OnWheelChangedListener listener_wv_max = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewMax.setCurrentViewStyle(wheelViewMax.getCurrentItem(), R.id.datePicker_cell);
                // The maximum wheel cannot rest at or below the minimum; it snaps to one item
                // above it.
                if(wheelViewMax.getCurrentItem() <= wheelViewMin.getCurrentItem()){
                    wheelViewMax.setCurrentItem(wheelViewMin.getCurrentItem() + 1);
                }
                dialog.setTitle(context.getString(R.string.age_range) + ": " + (wheelViewMin.getCurrentItem() + MIN_AGE) + "-" + (wheelViewMax.getCurrentItem() + MIN_AGE));
            }
        };
        wheelViewMin.addChangingListener(listener_wv_min);
        wheelViewMax.addChangingListener(listener_wv_max);

        //avatar
        ((RadioButton)avatar.getChildAt(filter.Avatar)).setChecked(true);
        //role
        ((RadioButton)role.getChildAt(filter.Role)).setChecked(true);
        //state
        if(state.getChildAt(filter.Single) != null){
            ((RadioButton)state.getChildAt(filter.Single)).setChecked(true);
        }
        //cancel
        TextView cancel = (TextView)dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //done
        TextView done = (TextView)dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //MaxAge
                int maxAge = wv_max.getCurrentItem() + MIN_AGE;
                //MinAge
                int minAge = wv_min.getCurrentItem() + MIN_AGE;
                // Swaps the ages if the maximum still ends up not above the minimum. An equal pair
                // stays equal.
                if(maxAge <= minAge){
                    int temp = minAge;
                    minAge = maxAge;
                    maxAge = temp;
                }
                //age range
                filter.MinAge = minAge;
                filter.MaxAge = maxAge;
                // Stores each checked button's position within its group, not its view id, because
                // the dialog later reads these values back with getChildAt.
                int avatarid = avatar.indexOfChild(dialog.findViewById(avatar.getCheckedRadioButtonId()));
                int roleid = role.indexOfChild(dialog.findViewById(role.getCheckedRadioButtonId()));
                int stateid = state.indexOfChild(dialog.findViewById(state.getCheckedRadioButtonId()));
                
                filter.Avatar = avatarid;
                filter.Role = roleid;
                filter.Single = stateid;
                
                // Saved before listener runs, so the caller reads the updated filter.
                filter.save();
                
                if(listener != null){
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });


        return dialog;
    }
    /**
     * Shows a one-button notice that the verification is still being checked. The button only
     * dismisses the notice.
     */
    public static void showInReviewing(final Context context){
        verifyDialog = showRxConfirmDialogMiddle(context, context.getString(R.string.verify_in_reviewing_title), context.getString(R.string.verify_in_reviewing_message), context.getString(R.string.i_know), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
            }
        });
    }

    /**
     * Asks the input method to show the keyboard for editText; flag 1 is SHOW_IMPLICIT. Null
     * arguments do nothing.
     */
    public static void showKeyboard(Activity context, EditText editText){
        if(editText != null && context != null){
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null){
                imm.showSoftInput(editText, 1);
            }
        }
    }

    /**
     * Builds and shows a modal dialog from one of three layouts: type 0 middle, 1 right, anything
     * else left. A button appears only when both its text and its listener are given. Back and
     * outside taps cannot cancel it, so the listener of each shown button must dismiss it through
     * the returned dialog.
     */
    public static Dialog showRxConfirmDialog(final Context context, String title, String message, String neg, String mid ,String pos, View.OnClickListener negListener, View.OnClickListener midListener, View.OnClickListener posListener, int type){

        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        View contentView = null;
        if(type == 0){
            contentView = View.inflate(context, R.layout.dialog_confirm_rx_middle, null);
        }else if(type == 1){
            contentView = View.inflate(context, R.layout.dialog_confirm_rx_right, null);
        }else{
            contentView = View.inflate(context, R.layout.dialog_confirm_rx_left, null);
        }
        TextView rxTitle = (TextView)contentView.findViewById(R.id.rx_title);
        TextView rxMessage = (TextView)contentView.findViewById(R.id.rx_message);

        // neg_img is hidden when either the negative or the middle button is missing. The neg_pos
        // divider is hidden together with the positive button.
        ImageView negImgDivider = (ImageView)contentView.findViewById(R.id.neg_img);
        ImageView posImgDivider = (ImageView)contentView.findViewById(R.id.neg_pos);
        TextView negBtn = (TextView)contentView.findViewById(R.id.neg_btn);
        TextView midBtn = (TextView)contentView.findViewById(R.id.mid_btn);
        TextView posBtn = (TextView)contentView.findViewById(R.id.pos_btn);
        if(title != null){
            rxTitle.setText(title);
        }
        if(message != null){
            rxMessage.setText(message);
        }
        if(negListener != null && neg != null){
            negBtn.setOnClickListener(negListener);
            negBtn.setText(neg);
        }else{
            negBtn.setVisibility(View.GONE);
            negImgDivider.setVisibility(View.GONE);
        }
        if(midListener != null && mid != null){
            midBtn.setOnClickListener(midListener);
            midBtn.setText(mid);
        }else{
            negImgDivider.setVisibility(View.GONE);
            midBtn.setVisibility(View.GONE);
        }
        if(posListener != null && pos != null){
            posBtn.setOnClickListener(posListener);
            posBtn.setText(pos);
        }else{
            posImgDivider.setVisibility(View.GONE);
            posBtn.setVisibility(View.GONE);
        }

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // After show, the width is set to 80% of the screen, e.g. 864 px on a screen 1080 px wide,
        // and the dialog is centred.
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int)(getScreenWidth() * 0.8);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.DialogOpen);
        return dialog;
    }

    /**
     * Type 2 selects the left layout.
     */
    public static Dialog showRxConfirmDialogLeft(Context context, String title, String message, String neg, String mid ,String pos, View.OnClickListener negListener, View.OnClickListener midListener, View.OnClickListener posListener){
        return showRxConfirmDialog(context, title, message, neg, mid, pos, negListener, midListener, posListener, 2);
    }

    /**
     * Uses the middle layout with only the middle button.
     */
    public static Dialog showRxConfirmDialogMiddle(Context context, String title, String message, String mid,  View.OnClickListener midListener){

        return showRxConfirmDialog(context, title, message, null, mid, null, null, midListener, null, 0);
    }

    public static Dialog showRxConfirmDialogRight(Context context, String title, String message, String neg, String mid ,String pos, View.OnClickListener negListener, View.OnClickListener midListener, View.OnClickListener posListener){
        // Type 1 selects the right layout.
        return showRxConfirmDialog(context, title, message, neg, mid, pos, negListener, midListener, posListener, 1);
    }

    public static void showSendVerifySuccess(final Activity activity) {
        showSendVerifySuccess(activity, 1);
    }

    /**
     * A star level above 0 gets one button that closes the notice and the activity. A level of 0
     * or below also gets a button that finishes the activity and opens VerifyFragmentActivity.
     */
    public static void showSendVerifySuccess(final Activity activity, int starLevel) {
        if(starLevel > 0){
            verifyDialog = showRxConfirmDialogMiddle(activity, activity.getString(R.string.verify_send_success_title), activity.getString(R.string.verify_send_success_message), activity.getString(R.string.i_know), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifyDialog.dismiss();
                    activity.finish();
                }
            });
        }else{
            // Passes i_know as the negative text and verify_my_photo as the positive text, with no
            // middle button.
            verifyDialog = showRxConfirmDialogRight(activity, activity.getString(R.string.verify_send_success_title), activity.getString(R.string.verify_send_success_message), activity.getString(R.string.i_know), null, activity.getString(R.string.verify_my_photo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifyDialog.dismiss();
                    activity.finish();
                }
            }, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifyDialog.dismiss();
                    activity.finish();
                    Intent intent = new Intent(activity, VerifyFragmentActivity.class);
                    // SINGLE_TOP reuses the verify screen when it is already on top.
                    activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            });
        }
    }


    /**
     * Opens the one-key share sheet, and a successful share on any platform sends a share_success
     * request. An image string starting with http is used as a URL and anything else as a local
     * path. A null image shares only text and links.
     */
    public static void showShare(Context context, String text, String htmlUrl, String imageUrl){
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();

// 分享时Notification的图标和文字
        oks.setNotification(R.drawable.notification_logo, context.getString(R.string.app_name));
// title标题
        oks.setTitle(context.getString(R.string.moments));
        oks.setTitleUrl(htmlUrl);
// text是分享文本
        oks.setText(text);
// 网络图片用imageUrl，本地图片用imagePath
        if(imageUrl != null){
            if(imageUrl.startsWith("http")){
                oks.setImageUrl(imageUrl);
            }else{
                oks.setImagePath(imageUrl);
            }
        }
        // htmlUrl serves as the title link, the page URL and the site URL.
        oks.setUrl(htmlUrl);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(htmlUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // Only success is reported; errors and cancels are ignored.
                HttpClient.get("share_success", null, new SubJsonHttpResponseHandler());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    // 启动分享GUI
        oks.show(context);
    }
    /**
     * Apply opens VerifyFragmentActivity for users with Star above 2 and VerifyAudioActivity for
     * everyone else. Cancel only dismisses the dialog.
     */
    public static void showVerify(final Context context){
        verifyDialog = showRxConfirmDialogRight(context, context.getString(R.string.verify_modal_title), User.getCurrent().Star > 2 ? context.getString(R.string.verify_modal_text) : context.getString(R.string.verify_modal_text), context.getString(R.string.cancel), null, context.getString(R.string.verify_modal_btn_apply), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
            }
        }, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
                context.startActivity(new Intent(context, User.getCurrent().Star > 2 ?VerifyFragmentActivity.class:VerifyAudioActivity.class));
            }
        });
    }

     /**
      * A numeric wheel adapter that draws the item at index current larger and in a highlight
      * colour, and draws all items in sans serif.
      */
     public static class IntValueAdapter extends NumericWheelAdapter {
        /**
         * The index to highlight, fixed when the adapter is built; it does not follow later
         * scrolling.
         */
        private int currentValue;
        private int currentItem;
         private int minValue;
         private int maxValue;

        public IntValueAdapter(Context context, int minValue, int maxValue,
                                             int current) {
            super(context, minValue, maxValue);
            setItemResource(R.layout.wheel_text_item);
            setItemTextResource(R.id.datePicker_cell);
            this.currentValue = current;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // currentItem is set in getItem just before super builds the view and calls
            // configureTextView for it, so this compares the index being drawn.
            if (this.currentItem == this.currentValue) {
                view.setTextColor(0xFF43D3FA);
                view.setTextSize(28.0F);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

         @Override
         public View getItem(int index, View cachedView, ViewGroup parent) {
             // Records the index so configureTextView knows which item it is styling.
             this.currentItem = index;
             return super.getItem(index, cachedView, parent);
         }
        
    }
}
