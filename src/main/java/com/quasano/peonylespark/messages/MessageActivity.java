/*
 * Runs a one-to-one chat screen with the user whose id, nickname and avatar arrive as intent
 * extras. Each outgoing message is built and saved locally by createMessage, then handed to
 * addMessage, which posts it to the server through postMessage when connected is true and
 * otherwise marks it unsent. Incoming messages come through pullMessages, which the pulling flag
 * keeps to one request at a time, with a Timer able to trigger it repeatedly. The input bar
 * switches among the keyboard, a voice recorder, an emoticon pager and the attachment grid, and
 * results from the picker screens come back through onActivityResult. Changes raise
 * needsRecentUpdate, so finish() rewrites the recent-contact summary, and onDestroy cancels the
 * requests, the timer and the load task.
 */
package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.JubaoActivity;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.adapter.ChatMessageAdapter;
import com.quasano.peonylespark.adapter.EmoticonPagerAdapter;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.beans.MessageType;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.beans.UserCity;
import com.quasano.peonylespark.events.ImageAvailableEvent;
import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.feeds.PostFeedSetActivity;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.RecordButton;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MessageActivity extends FlurryActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

	/**
	 * Stays null until saveCity runs; the reverse-geocode callback uses the HTTP fallback only
	 * while it is null.
	 */
	UserCity userCity = null;
	private RecentContact recentContact = null;
	String userId = null;
	private String nickName = null;
	private String avatar = null;
	private ListView messageList = null;
	ChatMessageAdapter chatAdapter = null;
	private SharedPreferences prefs;
	Button sendButton;

	// pulling state
	private com.loopj.android.http.RequestHandle pullRequest;
	/**
	 * Set true when a pull request is posted, and pullMessages does nothing while it is true.
	 */
	protected Boolean pulling = false;

	// input panel
	private ImageButton emojiButton = null;
	private ImageButton keyboardButton = null;
	private ImageButton voiceButton = null;
	ImageButton moreButton = null;
	private GridView panelGrid;
	private ViewPager panelPager;
	private LinearLayout dotsContainer;
	private RecordButton recordButton = null;
	EditText inputField = null;
	/**
	 * Set by createMessage, clearChat and onCreate; finish() saves the recent-contact summary only
	 * when it is true.
	 */
	boolean needsRecentUpdate = false;
	/**
	 * Holds one indicator image per emoticon page, built in onCreate, with the first page's dot
	 * switched on.
	 */
	List dotViews = new ArrayList();
	private ImageView avatarView;
	double latitude;
	double longitude;
	private boolean closeMsgBg = false;
	String initialText;
	Handler uiHandler = new ChatHandler(this, Looper.getMainLooper());
	private SharedPreferences.Editor prefsEditor;
    private LoadMessagesTask loadTask = null;
	private Timer refreshTimer = null;
	private TimerTask refreshTask = null;
	private Bitmap pendingBitmap = null;
	/**
	 * Loaded from the "msg_permission" preference, then replaced by the result code that the
	 * settings screen returns under request code 674.
	 */
	private int msgPermission = 0;
	private PhotoUploader photoUploader;

	/**
	 * The three extras are read back in onCreate; userId and avatar must be present, because
	 * onCreate uses them without null checks.
	 */
	public static Intent createIntent(Activity activity, String hisID, String hisNick, String avatar) {
		Intent intent = new Intent(activity, MessageActivity.class);
		intent.putExtra("userId", hisID);
		intent.putExtra("nickName", hisNick);
		intent.putExtra("avatar", avatar);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * addMessage posts a new message to the server only while this is true; otherwise the message
	 * is saved with hasSend set to 2.
	 */
	boolean connected = false;

	/**
	 * Decides whether the block menu item unblocks at once or first asks for confirmation, and
	 * changes the menu item's title.
	 */
	boolean blocked = false;
	int pendingCount = 0;

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 674){
			msgPermission = resultCode;
			invalidateOptionsMenu();
			prefsEditor.putInt("msg_permission", msgPermission);
			prefsEditor.commit();
		}
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
				case 13412:
					// The coordinates come from the location picker (request 13412), and the
					// current user's position is the default when an extra is missing.
					sendLocation(intent.getDoubleExtra("latitude", User.getCurrent().getLatitude()),
							intent.getDoubleExtra("longitude", User.getCurrent().getLongitude()), intent.getStringExtra("address"));
					break;
				case 5123:
					sendImage();
					break;
				case 3232:
					// photoUploader is created only by takePicture or openGallery, so a null value
					// means neither ran in this activity instance and the result is ignored.
					if (photoUploader != null && resultCode == Activity.RESULT_OK) {
						pendingBitmap = PhotoUploader.getSmallBitmap(MessageActivity.this.photoUploader.getTempFile().toString());
						photoUploader.saveBitmapToTmpFile(pendingBitmap);
						sendImage();
					}
					break;
				case 221:
					if (photoUploader != null && resultCode == Activity.RESULT_OK) {
						pendingBitmap = photoUploader.getResizeBitmap(intent);
						photoUploader.saveBitmapToTmpFile(pendingBitmap);
						sendImage();
					}
					break;
				case 23:
					// The picker started by openImagePicker (request 23) returns "dur", which is
					// divided by 1000 with integer division, so 5400 becomes 5 and a missing extra
					// becomes 0.
					final int duration = intent.getIntExtra("dur", 0);
					sendVideo(intent.getStringExtra("path"), duration / 1000);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emoji_keyboard_button: // 表情面板
			showEmojiPanel();
			break;
		case R.id.keyboard_toggle_button: // 显示键盘
			showKeyboardInput();
			break;
		case R.id.voice_toggle_button: // 显示语音按钮
			showVoiceInput();
			break;
		case R.id.send_button:
			sendText();
			break;
		case R.id.more_button:
			togglePanel();
			break;
		default:
			break;
		}
	}

	static boolean enabled = false;
	private static com.loopj.android.http.RequestHandle geocodeRequest;

	/**
	 * Queries the geocoding web service for the given coordinates in the device language. The
	 * handle goes into the static geocodeRequest, so only the latest request can be cancelled,
	 * which onDestroy does.
	 */
	public static void reverseGeocode(double latitude, double longitude, StringCallback callback) {
		String url = String.format("https://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s",
				String.valueOf(latitude), String.valueOf(longitude), Locale.getDefault().getLanguage());
		geocodeRequest = HttpClient.client.get(url, null, new GeocodeResponseHandler(callback));
	}

	/**
	 * Synchronized builder for every outgoing message. The timestamp is in seconds, hasSend starts
	 * at 0, and size carries a media duration. The row is saved before it is returned, so the
	 * message exists locally even if sending later fails.
	 */
	private synchronized PrivateMessage createMessage(String text, MessageType contentType, long duration, String path) {
		PrivateMessage message = new PrivateMessage();
		message.isComMeg = false;
		message.fromID = User.getCurrent().UserID;
		message.toID = userId;
		message.contentFlag = contentType;
		message.dateline = new Date().getTime() / 1000;
		message.hasSend = 0;
		message.message = text;
		message.msgID = "FFFFFFFF";
		message.url = path;
		// The token is the current time in milliseconds, an underscore and a random number from 0
		// to 999. postMessage sends it as "token".
		message.Token = new Date().getTime() + "_" + new Random().nextInt(1000);
		message.visible = false;
		message.size = duration;
		message.save();
		needsRecentUpdate = true;
		return message;
	}

	private void sendLocation(double latitude, double longitude, String address) {
		// Locale.ENGLISH keeps a '.' as the decimal separator, and %f prints six decimals, so
		// 31.2, 121.5 and "addr" become "31.200000|121.500000|addr".
		PrivateMessage message = createMessage(String.format(Locale.ENGLISH, "%f|%f|%s", latitude, longitude, address), MessageType.loc, 0, null);
		message.latitude = latitude;
		message.longitude = longitude;
		addMessage(message);
	}

	/**
	 * Accepts null and cancels only a request that is neither cancelled nor finished;
	 * cancel(false) does not interrupt a running request, and any exception is only logged.
	 */
	private void cancelRequest(com.loopj.android.http.RequestHandle request) {
		try {
			if (request != null) {
				if (!request.isCancelled() && !request.isFinished()) {
					request.cancel(false);
				}
			}
		} catch (Exception e) {
			Log.e("MessageActivity", e.toString(), e);
		}
	}

	/**
	 * Sends a resend as a fresh message with a new token and timestamp instead of reposting the
	 * old one, and skips messages marked pending by deleteMessage. createMessage does not set
	 * coordinates, so a location message copies them over here.
	 */
	private void resendMessage(PrivateMessage message) {
		if (message != null) {
			if(message.pending == false) {
				PrivateMessage newMessage = createMessage(message.message, message.contentFlag, message.size, message.url);
				if(message.contentFlag == MessageType.loc){
					newMessage.latitude = message.latitude;
					newMessage.longitude = message.longitude;
				}
				addMessage(newMessage);
			}
		}
	}

	private void deleteMessage(PrivateMessage message, int idx) {
		if (message != null) {
			// Marking the message pending first turns a second delete or resend on the same
			// message into a no-op.
			if(message.pending == false){
				// 必须在删除之前判断
				message.pending = true;
				// Only a message with hasSend equal to 1 gets a server removal request; the others
				// are deleted locally only.
				if (message.hasSend == 1) {
					removeMessage(message.msgID);
				}
				message.delete();
				// idx must be the message's position in the adapter, as passed from the context
				// menu, or the wrong row disappears from the list.
				chatAdapter.removeMessage(idx);
				chatAdapter.notifyDataSetChanged();
			}
		}
	}

	private void removeMessage(String msgID) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("msg_id", msgID);
		HttpClient.post("message/remove", params, new SubJsonHttpResponseHandler(MessageActivity.this));
	}

	private void clearMessages() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("user_id", userId);
		HttpClient.post("message/clear", params, new SubJsonHttpResponseHandler(MessageActivity.this));
	}

	/**
	 * For voice messages the recording length goes into size, and the audio file path goes into
	 * url.
	 */
	void sendVoice(String path, int duration) {
		PrivateMessage message = createMessage(getString(R.string.voice_msg), MessageType.voice, duration, path);
		addMessage(message);
	}

	void setToggleIcon(boolean on, ImageView view) {
		if (!on) {
			view.setImageResource(R.drawable.toggle_off);
		} else {
			view.setImageResource(R.drawable.toggle_on);
		}
	}

	/**
	 * Stops if the adapter rejects the message. Otherwise the message is either posted or saved as
	 * unsent (hasSend 2), and the list then scrolls to its last row.
	 */
	private synchronized void addMessage(PrivateMessage message) {
		if(chatAdapter.addMessage(message)){
			if(connected == false){
				message.hasSend = 2;
				message.save();
			}else{
				postMessage(message);
			}
			chatAdapter.notifyDataSetChanged();
			messageList.setSelection(messageList.getCount() - 1);
		}
	}


	public static void unblockUser(String userId) {
		HttpClient.get(String.format("friendship/unblock/%s/%s", User.getCurrent().UserID, userId), null, new UnblockResponseHandler());
	}

	/**
	 * The local recent-contact entry is removed before the block request is sent, whatever the
	 * server answers.
	 */
	public static void blockUser(String userId) {
		RecentContactAdapter.deleteContact(userId);
		HttpClient.get(String.format("friendship/block/%s/%s", User.getCurrent().UserID, userId), null, new BlockResponseHandler());
	}

	private void sendVideo(String path, int duration) {
		PrivateMessage message = createMessage(getString(R.string.video_msg), MessageType.video, duration, path);
		addMessage(message);
	}

	/**
	 * For image, voice and video messages, url holds a local file path that is attached as
	 * "source". If attaching fails, the error is logged and reported to Flurry, and the text
	 * fields are still posted.
	 */
	private void postMessage(PrivateMessage message) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("receiver_user_id", userId);
		params.put("content", message.message);
		params.put("contentflag", String.valueOf(message.contentFlag.getValue()));
		params.put("size", String.valueOf(message.size));
		params.put("token", message.Token);
		if (message.contentFlag == MessageType.img || message.contentFlag == MessageType.voice || message.contentFlag == MessageType.video) {
			try {
				params.put("source", new File(message.url));
			} catch (Exception e) {
				Log.e("message/add", "file", e);
				FlurryAgent.onError("message/add", "file", e.toString());
			}
		}

		HttpClient.post("message/add", params, new SendMessageResponseHandler(this, this, message));
	}

	private void allowChat() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("user_id", userId);
		// Called once from onCreate; AllowChatResponseHandler receives the server's answer.
		HttpClient.post("message/allow_chat", params, new AllowChatResponseHandler(this));
	}

	public static void addFriend(String hisID) {
		HttpClient.get(String.format("add_friend/%s", hisID), null, new AddFriendResponseHandler());
	}

	private static final int REFRESH_PERIOD = 1000;

	/**
	 * Creating a timer only when both the timer and the task are null keeps one timer at a time.
	 * The first run comes after 100 ms (REFRESH_PERIOD / 10), then one every 1000 ms.
	 */
	final void startRefreshTimer() {
		if(refreshTimer == null && refreshTask == null) {
			refreshTimer = new Timer();
			refreshTask = new RefreshTimerTask(this);
			refreshTimer.schedule(refreshTask, REFRESH_PERIOD / 10, REFRESH_PERIOD);
			inputField.getText().toString();
		}
	}


	/**
	 * Local history is cleared only when the adapter exists, but the server clear request is
	 * always sent.
	 */
	final void clearChat( ) {
		if(chatAdapter != null){
			chatAdapter.clearHistory(userId);
			needsRecentUpdate = true;
		}
		clearMessages();
	}


	/**
	 * Creates the shared PhotoUploader on first use; onActivityResult and sendImage later read its
	 * temp file.
	 */
	final void takePicture( ) {
		if(photoUploader == null) {
			photoUploader = new PhotoUploader(this);
		}
		photoUploader.takePicture();
	}

    final void openGallery( ) {
		if(photoUploader == null){
			photoUploader = new PhotoUploader(this);
		}

		photoUploader.openGallery();
	}


	final void setTitleWithCity(String city) {

		// For nickname "Ann" and city "Paris" the title becomes "Ann (Paris)".
		String title = String.format("%s (%s)", nickName, city);
		getSupportActionBar().setTitle(title);
	}


	/**
	 * Creates the UserCity record once per screen and saves it on a background task.
	 */
	final void saveCity(String city) {
		if (userCity == null) {
			userCity = new UserCity(userId);
		}
		userCity.City = city;
		UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{userCity});
	}


	final void hidePanels() {
		UIHelper.hideKeyboard(this, inputField);
		panelPager.setVisibility(View.GONE);
		dotsContainer.setVisibility(View.GONE);
		panelGrid.setVisibility(View.GONE);
	}

	final void sendText() {
		String text = inputField.getText().toString();
		// An empty input sends nothing and leaves the field as it is; after a send the field is
		// cleared.
		if (text == null || text.isEmpty()) {
			return;
		}
		PrivateMessage message = createMessage(text, MessageType.msg, 0, null);
		addMessage(message);
		inputField.setText("");
	}

	final void openImagePicker() {
		Intent intent = new Intent();
		intent.setClass(this, ImageGridActivity.class);
		// Request code 23 returns to onActivityResult, where the result is sent as a video using
		// its "path" and "dur" extras.
		startActivityForResult(intent, 23);
	}


	/**
	 * Sends whatever file the uploader's temp file points to; the 3232 and 221 result branches
	 * write the new bitmap there first. With no uploader or no temp file, nothing is sent.
	 */
	private void sendImage() {
		if(photoUploader == null){
			return;
		}
		File tmpImageFile = photoUploader.getTempFile();

		if(tmpImageFile == null){
			return;
		}
		PrivateMessage message = createMessage(getString(R.string.pic_msg), MessageType.img, 0, tmpImageFile.getAbsolutePath());
		addMessage(message);
	}


	final void openLocationPicker() {
		Intent intent = SendMapLocationActivity.createIntent(this, User.getCurrent().getLatitude(), User.getCurrent().getLongitude());
		// Request code 13412 returns to onActivityResult, where sendLocation gets the chosen
		// coordinates and address.
		startActivityForResult(intent, 13412);
	}

	/**
	 * Writes the conversation summary from the adapter's last message. Media types get fixed
	 * English tags instead of text, and IsReply is 1 when the last message is outgoing. An empty
	 * conversation gets the current time in seconds and an empty preview.
	 */
	private synchronized void updateRecentContact() {
		if (recentContact == null) {
			return;
		}
		recentContact.UnRead = 0;
		PrivateMessage lastMsg = chatAdapter.getLastMessage();
		if(lastMsg != null){
			recentContact.setLocalUpdateTime(lastMsg.dateline);
			recentContact.IsReply = lastMsg.isComMeg ? 0 : 1;
			if(lastMsg.contentFlag == MessageType.video){
				recentContact.LatestMessage = "VideoMessage";
			}else if(lastMsg.contentFlag == MessageType.img) {
				recentContact.LatestMessage = "PictureMessage";
			}else if(lastMsg.contentFlag == MessageType.voice) {
				recentContact.LatestMessage = "VoiceMessage";
			}else if(lastMsg.contentFlag == MessageType.loc) {
				recentContact.LatestMessage = "LocationMessage";
			}
			else{
				recentContact.LatestMessage = lastMsg.message;
			}
		}else{
			recentContact.setLocalUpdateTime(new Date().getTime() / 1000);
			recentContact.IsReply = 0;
			recentContact.LatestMessage = "";
		}
		recentContact.save();
	}

	/**
	 * Pressing more while the grid is showing returns to the keyboard; otherwise the keyboard and
	 * the emoticon pager hide and the grid shows.
	 */
	private void togglePanel() {
		if (panelGrid.getVisibility() == View.VISIBLE) {
			showKeyboardInput();
		} else {
			UIHelper.hideKeyboard(this, inputField);
			panelPager.setVisibility(View.GONE);
			dotsContainer.setVisibility(View.GONE);
			panelGrid.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each input mode sets the visibility of every input view, so switching modes never leaves
	 * views from two modes showing; the voice and keyboard buttons swap in turn.
	 */
	final void showKeyboardInput() {
		voiceButton.setVisibility(View.VISIBLE);
		keyboardButton.setVisibility(View.GONE);
		panelPager.setVisibility(View.GONE);
		dotsContainer.setVisibility(View.GONE);
		panelGrid.setVisibility(View.GONE);
		recordButton.setVisibility(View.GONE);
		inputField.setVisibility(View.VISIBLE);
		inputField.requestFocus();
		UIHelper.showKeyboard(this, inputField);
	}

	private void showEmojiPanel() {
		UIHelper.hideKeyboard(this, inputField);
		keyboardButton.setVisibility(View.GONE);
		voiceButton.setVisibility(View.VISIBLE);
		panelPager.setVisibility(View.VISIBLE);
		dotsContainer.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.GONE);
		panelGrid.setVisibility(View.GONE);
		inputField.setVisibility(View.VISIBLE);
	}

	/**
	 * Voice mode hides the text field and shows the record button, whose listener set in onCreate
	 * receives the finished recording.
	 */
	private void showVoiceInput() {
		UIHelper.hideKeyboard(this, inputField);
		keyboardButton.setVisibility(View.VISIBLE);
		panelPager.setVisibility(View.GONE);
		dotsContainer.setVisibility(View.GONE);
		panelGrid.setVisibility(View.GONE);
		voiceButton.setVisibility(View.GONE);
		recordButton.setVisibility(View.VISIBLE);
		inputField.setVisibility(View.GONE);
	}

	private void scrollToBottomLater() {
		// Posts the scroll to the main looper to run 50 ms later instead of scrolling at once.
		new Handler(Looper.getMainLooper()).postDelayed(new ScrollToBottomRunnable(this), 50);
	}

	protected void pullMessages() {
		if (!pulling) {
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			// The pull asks the server for up to 2000 messages from this user after the last
			// message id the adapter holds. The handle is kept so onDestroy can cancel it.
			params.put("last_message_id", chatAdapter.getMsgIdFrom(userId));
			params.put("count", "2000");
			params.put("sender_user_id", userId);
			pullRequest = HttpClient.post("message/pull", params, new PullMessageResponseHandler(this, this));
			pulling = true;
		}
	}


    /**
     * Cancels both the timer and its task, then clears both fields so startRefreshTimer can create
     * a new pair.
     */
    public void stopRefresh(){

    	if(refreshTimer != null){
			refreshTimer.cancel();
		}
    	if(refreshTask != null){
			refreshTask.cancel();
		}
    	refreshTask = null;
    	refreshTimer = null;
    }

	@Override
	public void finish() {

		// The contact is saved before the event is posted, so subscribers that reload contacts see
		// the new summary.
		if (needsRecentUpdate) {
			updateRecentContact();
			ShareApplication.getSingleBus().post(new RecentUpdateEvent());
		}
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration must match the unregister in onDestroy, because onImageAvailable receives
		// events through this bus.
		ShareApplication.getSingleBus().register(this);
		setContentView(R.layout.activity_message);
		UIHelper.setUnifiedStatusBarStyle(this);
		Bundle extras = getIntent().getExtras();
		userId = extras.getString("userId");
		// Opening the chat counts as reading it, so unread is reset and the summary is flagged for
		// saving on finish.
		recentContact = RecentContactAdapter.getOrCreateContact(userId);
		if (recentContact != null) {
			recentContact.UnRead = 0;
			needsRecentUpdate = true;
		}

		nickName = getIntent().getExtras().getString("nickName");
		avatar = getIntent().getExtras().getString("avatar");

		prefs = getSharedPreferences("setting", MODE_PRIVATE);
		closeMsgBg = prefs.getBoolean("close_msg_bg", false);
		msgPermission =  prefs.getInt("msg_permission", 0);
		prefsEditor = prefs.edit();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(nickName);
		allowChat();
		avatarView = ((ImageView) findViewById(R.id.bg_image));
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if(!closeMsgBg) {
			// An avatar value of the string "null" means no avatar, and the default image is
			// shown; when closeMsgBg is set, a plain background is used instead.
			if (!avatar.equals("null")) {
				ImageHelper.displayImage(avatar, ImageHelper.getAvatarURL(avatar), avatarView);
			} else {
				avatarView.setImageResource(R.drawable.avatar_default_b);
			}
		}else{
			avatarView.setImageResource(R.drawable.background_base);
		}
		messageList = (ListView) findViewById(R.id.message_list_view);
		messageList.setOnTouchListener(new ListTouchListener(this));
		chatAdapter = new ChatMessageAdapter(this, userId, nickName);
		// Long-pressing a list row opens the menu built in onCreateContextMenu.
		registerForContextMenu(messageList);

		messageList.setAdapter(chatAdapter);
		inputField = (EditText) findViewById(R.id.input_edit_text);
		initialText = inputField.getText().toString();
		inputField.setOnTouchListener(new InputTouchListener(this));

		inputField.addTextChangedListener(new InputTextWatcher(this));

		inputField.setOnEditorActionListener(new InputEditorActionListener(this));

		dotsContainer = (LinearLayout) findViewById(R.id.emoji_indicator_container);
		panelPager = (ViewPager) findViewById(R.id.emoji_panel);

		EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(this, inputField);
		panelPager.setAdapter(emoticonPagerAdapter);

		// Adds one dot per emoticon page with a 15-pixel left margin; only the dot for page 0
		// starts switched on.
		for (int i = 0; i < emoticonPagerAdapter.getCount(); i++) {
			ImageView dotView = new ImageView(this);
			setToggleIcon(i == 0, dotView);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 15;
			dotView.setLayoutParams(layoutParams);
			dotView.setScaleType(ImageView.ScaleType.MATRIX);
			dotViews.add(dotView);
			dotsContainer.addView(dotView);
		}

		panelPager.setOnPageChangeListener(new IndicatorPageListener(this));

		emojiButton = (ImageButton) findViewById(R.id.emoji_keyboard_button);
		keyboardButton = (ImageButton) findViewById(R.id.keyboard_toggle_button);
		recordButton = (RecordButton) findViewById(R.id.record_button);
		voiceButton = (ImageButton) findViewById(R.id.voice_toggle_button);
		emojiButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);
		moreButton = (ImageButton) findViewById(R.id.more_button);
		moreButton.setOnClickListener(this);
		if(recentContact != null) {
			if (recentContact.UnRead > 0) {
				recentContact.UnRead = 0;
				needsRecentUpdate = true;
			}
		}

		recordButton.setOnFinishedRecordListener(new RecordFinishListener(this));
		panelGrid = (GridView) findViewById(R.id.panel_grid);
		MessageActivity$PanelAdapter panelAdapter = new MessageActivity$PanelAdapter(this, this);

		panelGrid.setAdapter(panelAdapter);
		panelGrid.setOnItemClickListener(new MessageMenuClickListener(this));

		// History and pending messages load on background tasks; loadTask is kept so onDestroy can
		// cancel it.
		loadTask = new LoadMessagesTask(this);
		UIHelper.executeAsyncTask(loadTask, new Void[0]);
		UIHelper.executeAsyncTask(new PendingMessagesTask(this), new Void[0]);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    menu.setHeaderTitle(R.string.operation);
	    String[] menuItems = getResources().getStringArray(R.array.chat_long_press_menu);
	    // Each item's id is its index in chat_long_press_menu, so onContextItemSelected reads 0 as
	    // copy, 1 as resend and 2 as delete.
	    for (int i = 0; i<menuItems.length; i++) {
	      menu.add(Menu.NONE, i, i, menuItems[i]);
	    }
	    super.onCreateContextMenu(menu, v, menuInfo);
	}
	/*
	   *
	   *  @param  item 被选择的菜单项
	   *  @return boolean 菜单项处理是否成功的结果
	*/
	  @Override
	  public boolean onContextItemSelected(MenuItem item) {
	    // 获取当前被选择的菜单项信息
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    int menuItemIndex = item.getItemId();
	    PrivateMessage msg = chatAdapter.getMessage(info.position);
	    switch (menuItemIndex) {
		    case 0:
		    	// API level 11 added ClipData, and older devices use the text-only clipboard
		    	// service.
		    	if (Build.VERSION.SDK_INT >= 11) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("data", msg.message);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(msg.message);
				}
				break;
			case 1:
				resendMessage(msg);
				break;
			case 2:
				deleteMessage(msg, info.position);
				break;
	    }
	    return super.onContextItemSelected(item);
	  }



	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.message, menu);
		// The items are found by position in the second top-level item's submenu (indexes 4, 5 and
		// 1), so reordering R.menu.message changes which items get retitled.
		com.actionbarsherlock.view.MenuItem closeButton = menu.getItem(1).getSubMenu().getItem(4);
		com.actionbarsherlock.view.MenuItem blockbutton = menu.getItem(1).getSubMenu().getItem(5);
		com.actionbarsherlock.view.MenuItem unblockbutton = menu.getItem(1).getSubMenu().getItem(1);
		// The titles depend on closeMsgBg and blocked, so invalidateOptionsMenu must be called
		// after either one changes to rebuild this menu.
		if(closeMsgBg){
			closeButton.setTitle(getString(R.string.close_msg_bg));
		}
		if(blocked){
			unblockbutton.setTitle(getString(R.string.unban));
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Cancels both network requests and the timer first, so their callbacks do not run after
		// the screen is gone.
		cancelRequest(pullRequest);
		cancelRequest(geocodeRequest);
		stopRefresh();
        if(loadTask != null) {
			loadTask.cancel(false);
		}
		if(chatAdapter != null) {//resource release
			chatAdapter.releaseAudio();
		}
		// Unregistering an object the bus does not hold throws, so the error is caught and only
		// logged.
		try{
			ShareApplication.getSingleBus().unregister(this);
		}catch (Exception e){
			Log.e(e.toString());
		}
		super.onDestroy();
	}


	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.profile:
				startActivity(UserProfileActivity.createIntent(getApplicationContext(), userId, nickName, avatar));
				break;
			case R.id.clearchat:
				UIHelper.showConfirmDialog(this, 2131231209, new ClearChatListener(this));
				break;
			case R.id.block:
				// Unblocking happens at once; blocking goes through a confirmation dialog whose
				// listener handles the block.
				if(blocked){
					unblockUser(userId);
					blocked = false;
					invalidateOptionsMenu();
				}
				else {
					UIHelper.showConfirmDialog(MessageActivity.this, R.string.ban_confirm, new BlockConfirmListener(this));
				}
				invalidateOptionsMenu();
				break;
			case R.id.friend:
				addFriend(userId);
				break;
			case R.id.report:
				startActivity(JubaoActivity.createIntent(this, userId, nickName, 1));
				break;
			case R.id.close_bg:
				// Toggles the background, applies it at once and saves it to the "close_msg_bg"
				// preference that onCreate reads.
				closeMsgBg = !closeMsgBg;
				if(!closeMsgBg) {
					if (!avatar.equals("null"))
						ImageHelper.displayImage(avatar, ImageHelper.getAvatarURL(avatar), avatarView);
					else
						avatarView.setImageResource(R.drawable.avatar_default_b);
				} else
					avatarView.setImageResource(R.drawable.background_base);
				invalidateOptionsMenu();
				prefsEditor.putBoolean("close_msg_bg", closeMsgBg);
				prefsEditor.commit();
				break;
			case R.id.setting:
				// The screen is started with request code 674, and its result code becomes
				// msgPermission in onActivityResult.
				startActivityForResult(PostFeedSetActivity.createIntent(this, msgPermission, 1), 674);
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// An error result is only logged; the code below still runs and treats a missing city the
		// same as a failure.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			android.util.Log.e("eeEee", "Result Error!");
		}
		ReverseGeoCodeResult.AddressComponent detail = result != null ? result.getAddressDetail() : null;
		if(detail != null && detail.city != null && !detail.city.isEmpty()){
			setTitleWithCity(detail.city);
			saveCity(detail.city);
		}else{
			// The web geocoder is tried only when no city has been stored yet, using the latitude
			// and longitude fields of this activity.
			if(userCity == null){
				reverseGeocode(latitude, longitude, new CityResultCallback(this));
			}
		}
	}

	@com.squareup.otto.Subscribe
	public void onImageAvailable(ImageAvailableEvent event) {
		// Any non-null image event scrolls the list to the bottom.
		if(event != null) {
			scrollToBottomLater();
		}
	}
}
