/*
 * Runs a single one-to-one or group chat screen on top of the Easemob SDK, with an optional second
 * path through the app's own message API. `onCreate` calls `loadArguments` to decide group or
 * single chat from the peer id, then `findViews` to wire the input bar, voice, emoji and extras
 * panels, then `initChat` to bind the conversation, load server history and register SDK broadcast
 * receivers. Each `send*` method builds an `EMMessage` with sender profile and push-title
 * attributes and adds it to the shared `conversation`. For single chats, when `useHuanxin` is
 * false, the content is also stored as a `PrivateMessage` and posted to the server. On `finish`
 * the last message is folded into the stored `RecentContact` for the contact list.
 */
package com.quasano.peonylespark.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chatuidemo.adapter.ExpressionAdapter;
import com.chatuidemo.widget.PasteEditText;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.ChatType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageDirection;
import com.easemob.chat.MessageStatus;
import com.easemob.chat.MessageType;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.JubaoActivity;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.adapter.EMMessageAdapter;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.beans.UserCity;
import com.quasano.peonylespark.events.MessageUpdateEvent;
import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.feeds.PostFeedSetActivity;
import com.quasano.peonylespark.group.GroupChatState;
import com.quasano.peonylespark.group.GroupProfileActivity;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.messages.widget.ExpandGridView;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class EMChatActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

    /**
     * Must run after `setContentView` and before `initChat`, which uses the views found here.
     * Besides lookups it loads the 14 volume-level drawables, builds the emoji pages, attaches the
     * voice recorder to `voiceHandler`, and binds the extras grid to the four-cell panel adapter.
     */
    protected void findViews() {
        recordingView = findViewById(R.id.voice_recording);
        recordIcon = (ImageView) findViewById(R.id.mic_image);
        recordHint = (TextView) findViewById(R.id.recording_hint);
        messageList = (ListView) findViewById(R.id.message_list);
        inputEditText = (PasteEditText) findViewById(R.id.et_input);
        voiceInputView = findViewById(R.id.ll_btn_voice_input);
        inputBar = (RelativeLayout) findViewById(R.id.input_bar);
        keyboardInputView = findViewById(R.id.ll_btn_keyboard_input);
        sendContainer = findViewById(R.id.ll_btn_send);
        holdToTalkView = findViewById(R.id.btn_press_to_speak);
        expressionPager = (ViewPager) findViewById(R.id.ll_face_container);
        expressionButton = (ImageView) findViewById(R.id.iv_emoticons_normal);
        keyboardButton = (ImageView) findViewById(R.id.iv_emoticons_checked);
        loadingBar = (ProgressBar) findViewById(R.id.pb_load_more);
        sendButton = (Button) findViewById(R.id.btn_send);

        // The panel starts closed, so the emoji-open icon is shown and the keyboard-return icon is
        // hidden; `onClick`, `more`, `editClick` and `onBackPressed` keep the two in opposite
        // states.
        expressionButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.INVISIBLE);

        panelContainer = findViewById(R.id.ll_more);
        followBar = (RelativeLayout) findViewById(R.id.follow_view);
        followLabel = (TextView) findViewById(R.id.follow_label);
        phoneButton = (ImageView) findViewById(R.id.call_button);
        followButton = (TextView) findViewById(R.id.follow_button);

        inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);

        volumeIcons = new Drawable[]{
                getResources().getDrawable(R.drawable.vadio_record_level_1),
                getResources().getDrawable(R.drawable.vadio_record_level_2),
                getResources().getDrawable(R.drawable.vadio_record_level_3),
                getResources().getDrawable(R.drawable.vadio_record_level_4),
                getResources().getDrawable(R.drawable.vadio_record_level_5),
                getResources().getDrawable(R.drawable.vadio_record_level_6),
                getResources().getDrawable(R.drawable.vadio_record_level_7),
                getResources().getDrawable(R.drawable.vadio_record_level_8),
                getResources().getDrawable(R.drawable.vadio_record_level_9),
                getResources().getDrawable(R.drawable.vadio_record_level_10),
                getResources().getDrawable(R.drawable.vadio_record_level_11),
                getResources().getDrawable(R.drawable.vadio_record_level_12),
                getResources().getDrawable(R.drawable.vadio_record_level_13),
                getResources().getDrawable(R.drawable.vadio_record_level_14),};

        // 表情list
        expressionNames = createExpressionNames(UIHelper.icons.length);
        // 初始化表情页
        List<View> views = new ArrayList<View>();
        // Integer division builds only full pages of `pageSize`; for example, 60 icons give 3
        // pages of 20.
        int count = UIHelper.icons.length / pageSize;
        for (int i = 0; i < count; i++) {
            views.add(createExpressionPage(i));
        }
        com.chatuidemo.adapter.ExpressionPagerAdapter pagerAdapter = new com.chatuidemo.adapter.ExpressionPagerAdapter(views);
        expressionPager.setAdapter(pagerAdapter);

        inputBar.requestFocus();
        // The recorder reports through `voiceHandler`, so that handler must be assigned before
        // this line, which the field initializer ensures.
        voiceRecorder = new VoiceRecorder(voiceHandler);
        holdToTalkView.setOnTouchListener(new PressToSpeakTouchListener(this));

        inputEditText.setOnFocusChangeListener(new InputFocusChangeListener(this));
        inputEditText.setOnClickListener(new InputClickListener(this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        panelGrid = (GridView) findViewById(R.id.panel_gridView);

        /** 自定义扩展栏 */
        EMChatActivity$PanelAdapter adapter = new EMChatActivity$PanelAdapter(this, this);
        panelGrid.setAdapter(adapter);
        panelGrid.setOnItemClickListener(new PanelItemClickListener(this));

    }

    // 重发消息
    protected void resendMessageById(String aMsgId) {
        // Looks the message up in the SDK store and sends a new message with the same content.
        // Only text and image types are re-sent; every other type is ignored.
        EMMessage msg = EMChatManager.getInstance().getMessage(aMsgId);
        MessageType msgType = msg.getType();

        switch (msgType) {
            case TXT:
                String content = ((TextMessageBody) msg.getBody()).getMessage();
                sendText(content);
                break;
            case IMAGE:
                String local = ((ImageMessageBody) msg.getBody()).getLocalUrl();
                if (local != null) {
                    // If the original local image file is gone, the path is mapped through the
                    // helper before sending, so the image is still sent from a derived location.
                    if(!new File(local).exists()){
                        local = com.chatuidemo.utils.ImageUtils.getImagePath(local);
                    }
                    sendImage(local);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 照相获取图片
     */
    public void takePhoto() {
        // Without external storage the camera is not launched at all.
        if (!com.chatuidemo.utils.CommonUtils.isExitsSdcard()) {
            HttpClient.toastMsg(R.string.sdcard_not_exist_toast);
            return;
        }

        // When storage is mounted the photo goes to the public DCIM folder, otherwise to
        // app-private files. The random prefix keeps repeated captures from overwriting each
        // other.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ImageHelper.getRandomNumber() + "_temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(),  ImageHelper.getRandomNumber() + "_temp_photo.jpg");
        }

        // Request code 18 is matched in `onActivityResult`, which reads back `tempPhotoFile`
        // rather than the result intent, because the camera writes to the given output URI.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile)), 18);

    }

    public static void blockUser(String userId) {
        // Fire-and-forget GET of `friendship/block/{current user}/{target}`; the handler receives
        // the target id.
        String url = String.format("friendship/block/%s/%s", User.getCurrent().UserID, userId);
        com.quasano.peonylespark.util.HttpClient.get(url, null, new BlockUserResponseHandler(userId));
    }

    public void back(View view) {
        finish();
    }

    public void pickPicture() {
        Intent intent;
        // Below API 19 a generic content picker is used; from 19 on, the MediaStore image picker
        // is used. Either way, result code 19 goes through `sendPictureFromUri`.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 19);
    }

    /**
     * Request codes for screens this activity launches; `onActivityResult` compares against these
     * and against literal codes used by callers.
     */
    public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_MAP = 4;

    /**
     * Result codes a context menu or child screen returns; `RESULT_CODE_EXIT_GROUP` is checked
     * before any request code and closes this chat.
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_EXIT_GROUP = 7;

    /**
     * Prefix put before an image's local path when an image message is copied. Request code 11
     * strips it again to re-send that image from the clipboard.
     */
    public static final String COPY_IMAGE = "EASEMOBIMG";

    /**
     * Static, so it holds the request from the most recent `reverseGeocode` call across all
     * instances.
     */
    private static com.loopj.android.http.RequestHandle geocodeRequest;
    private File tempPhotoFile;

    ImageView expressionButton;
    ImageView keyboardButton;

    RelativeLayout inputBar;

    ProgressBar loadingBar;
    /**
     * Set to true by `loadHistory` when a history request is posted.
     */
    boolean loadingHistory;
    Button sendButton;

    GridView panelGrid;

    /**
     * Set in `initChat` and cleared in `onDestroy`, so it is non-null only while a chat screen is
     * alive.
     */
    public static EMChatActivity instance = null;

    String groupId;
    String groupOwnerId;
    /**
     * Drives the block/unblock menu title and whether the block item unblocks at once or asks
     * first.
     */
    boolean isBlocked;
    TextView followButton;
    RelativeLayout followBar;

    private TextView followLabel;
    private ImageView phoneButton;
    EMGroup group;
    String chatUserId;
    String avatarUrl;

    private SharedPreferences settings;
    PowerManager.WakeLock wakeLock;
    private SharedPreferences.Editor settingsEditor;
    /**
     * Message shown when sending is refused; if null, the generic no-permission string is used
     * instead.
     */
    String blockReason;
    List historyMessages;

    //EMConversation对象
    EMConversation conversation;

    private NewMessageReceiver newMessageReceiver;

    String userId;
    String nickname;
    VoiceRecorder voiceRecorder;
    EMMessageAdapter messageAdapter;

    /**
     * 1 means group chat and 0 means single chat; `loadArguments` derives it from the peer id
     * rather than trusting the "type" extra.
     */
    int chatType = 0;

    /**
     * Emoji per page; each page then gets one more cell for delete.
     */
    private final int pageSize = 20;

    boolean autoLoad = true;

    private RecentContact recentContact = null;
    /**
     * Unread count for this chat; the constructor-time value is 0.
     */
    int unreadCount = 0;

    /**
     * Built at field initialization so it exists before `findViews` hands it to the voice
     * recorder.
     */
    private Handler voiceHandler = new VoiceRecordHandler(this);

    private boolean fromNotify = false;

    /**
     * Loaded from the "setting" preferences for single chats and passed on to the post-topic
     * screen.
     */
    private int messagePermission = 0;

    public static String deleteListUrl = "v2/message/delete_list";
    public static String checkChatUrl = "v2/message/check_chat";

    private BroadcastReceiver ackReceiver = new AckMessageReceiver(this);

    private BroadcastReceiver deliveryAckReceiver = new DeliveryAckMessageReceiver(this);

    /**
     * Captured in onResume before GroupChatState.enter. onPause leaves the group state only when
     * it was not active before, so this screen entered it.
     */
    private boolean isGroupActive = true;

    /**
     * Set by `createPrivateMessage` whenever a local `PrivateMessage` is stored.
     */
    private boolean needsRefresh = false;
    boolean scrolling;
    /**
     * Copied onto locally rejected `PrivateMessage`s when sending is not allowed; -1 until
     * something sets it.
     */
    int reasonCode = -1;
    /**
     * Gates every single-chat send; when false, sends are refused with `blockReason`, and queued
     * `PrivateMessage`s are stored as rejected. Group chats ignore it.
     */
    boolean canSend = true;
    /**
     * When false, single-chat sends also go through the app's own message API, and group messages
     * are marked SUCCESS locally with an `is_huanxin` attribute.
     */
    boolean useHuanxin = true;

    boolean showFollow = true;
    /**
     * Server history cursor; starts empty and is filled in `initChat` with the first loaded
     * message's time in ms, or the current time.
     */
    String oldestMessageTime = "";

    /**
     * Builds the launch intent with the chat partner and display data. From a notification it
     * starts a new task so it can open without an existing activity. Otherwise an existing
     * instance is brought to the front instead of stacking a second one, and that instance then
     * sees the intent in `onNewIntent`.
     */
    public static Intent createIntent(Context context, String userId, String nickName, String avatar, String ownerId, int type, boolean isFromNotify) {
        Intent intent = new Intent(context, EMChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("ownerId", ownerId);
        intent.putExtra("type", type);
        intent.putExtra("isFromNotify", isFromNotify);
        if (isFromNotify) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        return intent;
    }

    /**
     * Reads the launch extras and sets up the group-or-single state. It runs both from `onCreate`
     * and from `onNewIntent`.
     */
    private void loadArguments(Intent intent) {
        chatType = intent.getIntExtra("type", 0);
        userId = intent.getStringExtra("userId");
        avatarUrl = intent.getStringExtra("avatar");
        nickname = intent.getStringExtra("nickName");
        fromNotify = intent.getBooleanExtra("isFromNotify", false);
        // purely numeric ids shorter than 24 characters are group ids
        if (UIHelper.checkIsNumberOnly(this.userId) && userId.length() < 24) {
            chatType = 1;
        } else {
            chatType = 0;
        }
        // Created before the group branch below reads "ownerId", so the adapter gets whatever
        // `groupOwnerId` held before this call: null on the first load.
        messageAdapter = new EMMessageAdapter(this, avatarUrl, userId, nickname, chatType, groupOwnerId);

        if (chatType == 1) {
            nickname = intent.getStringExtra("nickName");
            groupId = intent.getStringExtra("userId");
            groupOwnerId = intent.getStringExtra("ownerId");
            // A group opened without a name gets the generic group-chat title and a join request
            // for that id.
            if (nickname == null || nickname.isEmpty()) {
                nickname = getString(R.string.group_chat);
                joinGroup(groupId);
            }

            // Posted rather than run inline, so the owner lookup runs after `onCreate` has
            // finished setting up the views and adapter.
            if (groupOwnerId == null && groupId != null) {
                Handler handler = new Handler();
                handler.post(new GroupOwnerLoader(this));
            }
        } else {
            nickname = intent.getStringExtra("nickName");
            chatUserId = intent.getStringExtra("userId");
            // Single chats ask the server about this partner via `check_chat`; the response goes
            // to `CheckChatResponseHandler` with this activity.
            checkChat(chatUserId);
            this.settings = getSharedPreferences("setting", MODE_PRIVATE);
            messagePermission = settings.getInt("msg_permission", 0);
            this.settingsEditor = this.settings.edit();

        }
        getSupportActionBar().setTitle(nickname);
    }

    /**
     * Binds the screen to the conversation after the views exist. It clears unread counters, then
     * either scrolls to the newest message or, for a single chat with nothing listed, requests
     * server history. It registers three SDK broadcast receivers, which `onDestroy` unregisters,
     * and finally re-sends a forwarded message if one was passed.
     */
    private void initChat() {
        instance = this;
        if (!showFollow || this.chatType == 1) {
            followBar.setVisibility(View.GONE);
        }
        phoneButton.setOnClickListener(new CallButtonClickListener(this));
        followLabel.setOnClickListener(new FollowLabelClickListener(this));
        followButton.setOnClickListener(new FollowButtonClickListener(this));
        expressionButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard stays hidden on entry until the input is touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but acquired elsewhere; `onPause` releases it if held.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        // Created or fetched with group flag 1 or 0; its unread count is zeroed at once, and
        // `saveConversationState` writes it back on finish.
        recentContact = EMRecentContactAdapter.getOrCreateContact(userId, chatType == 1 ? 1 : 0);
        if (recentContact != null) {
            recentContact.UnRead = 0;
        }

        conversation = EMChatManager.getInstance().getConversation(userId, chatType == 1);
        conversation.resetUnsetMsgCount();

        messageList.setAdapter(messageAdapter);
        messageList.setOnScrollListener(new MessageListScrollListener(this));

        int count = messageList.getCount();
        // A non-empty list scrolls to the last row, the newest message.
        if (count > 0) {
            messageList.setSelection(messageList.getCount() - 1);
        } else {
            if (this.chatType == 0) {
                long lastMessageTime = System.currentTimeMillis();
                // `getMessage(0)` is the first listed message. Its time in ms becomes the history
                // cursor only if no cursor has been set yet.
                if (messageAdapter != null && messageAdapter.getMessage(0) != null) {
                    lastMessageTime = messageAdapter.getMessage(0).getMsgTime();
                }
                if (oldestMessageTime == null || oldestMessageTime.isEmpty()) {
                    oldestMessageTime = String.valueOf(lastMessageTime);
                }
                loadHistory(oldestMessageTime);
            }
        }

        messageList.setOnTouchListener(new MessageListTouchListener(this));
        //注册接收消息广播
        newMessageReceiver = new NewMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Same priority for all three receivers, so ordered SDK broadcasts reach them at equal
        // rank.
        intentFilter.setPriority(5);
        registerReceiver(newMessageReceiver, intentFilter);

        IntentFilter ackFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        ackFilter.setPriority(5);
        registerReceiver(ackReceiver, ackFilter);

        IntentFilter deliveryFilter = new IntentFilter(EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
        deliveryFilter.setPriority(5);
        registerReceiver(deliveryAckReceiver, deliveryFilter);

        String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        if (forwardMsgId != null) {
            // 发送要转发的消息
            resendMessageById(forwardMsgId);
        }
    }

    final void followUser() {
        // GET of `friendship/follow/{current user}/{peer}`; the result goes to
        // `FollowResponseHandler` with this activity.
        String followUrl = String.format("friendship/%s/%s/%s", "follow", User.getCurrent().UserID, userId);
        com.quasano.peonylespark.util.HttpClient.get(followUrl, null, new FollowResponseHandler(this));
    }

    public static void addFriend(String followUserId) {
        // GET of `add_friend/{id}`; static, so the options menu calls it without an instance.
        String followUrl = String.format("add_friend/%s", followUserId);
        Log.e("requestFollow", followUrl);
        com.quasano.peonylespark.util.HttpClient.get(followUrl, null, new AddFriendResponseHandler());
    }

    /**
     * Re-arms the message at the static `pendingPosition`. A blocked single chat gets a toast and
     * no change. Otherwise the status goes back to CREATE, the list refreshes, and it scrolls to
     * that row.
     */
    public void resendFailedMessage() {
        if (this.chatType == 0 && !canSend){
            HttpClient.toastLongMsg(blockReason == null?getString(R.string.error_no_permission):blockReason);
            return;
        }

        EMMessage msg = conversation.getMessage(EMChatActivity.pendingPosition);
        msg.status = MessageStatus.CREATE;
        messageAdapter.refresh();
        messageList.setSelection(EMChatActivity.pendingPosition);
    }

    private void deleteConversationOnServer(String userId) {
        // Null or empty ids send nothing. `only_message` 0 is posted with the id to
        // `deleteListUrl`.
        if (null != userId && userId.length() > 0) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("uids", userId);
            params.put("only_message", 0);
            Log.e(User.getCurrent().UserID + "_____" + params.toString());
            com.quasano.peonylespark.util.HttpClient.post(deleteListUrl, params, new DeleteConversationResponseHandler(this));
        }
    }

    final void hideKeyboard() {
        // Compares against `SOFT_INPUT_STATE_HIDDEN` only; it also needs a focused view whose
        // window token is used to close the IME.
        if ((EMChatActivity.this.getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    /**
     * Sends typed text as an SDK text message. Empty content does nothing. A blocked single chat
     * toasts, clears the box and stops, so no message is created. A single chat with `useHuanxin`
     * off also queues the text through `sendInputText`. Every path that gets past the checks adds
     * the EM message to the conversation, scrolls to the bottom, clears the box and sets
     * `RESULT_OK`.
     */
    private void sendText(String content) {
        if (content.length() > 0) {
            final EMMessage message = EMMessage.createSendMessage(MessageType.TXT);
            if (chatType == 1) {
                message.setChatType(ChatType.GroupChat);
            } else {
                if (!canSend) {
                    HttpClient.toastLongMsg(blockReason == null?getString(R.string.error_no_permission):blockReason);
                    inputEditText.setText("");
                    return;
                }
                if(!useHuanxin) {
                    // Queues the given content itself, which may differ from the input box.
                    sendInputText(content);
                }
            }
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            message.setReceipt(userId);

            // Sender profile attached as "data"; the message adapter and the receiving side read
            // nickname, avatar and VIP state from here.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("is_vip", User.getCurrent().IsVip > 0);
                jsonObject.put("nickname", User.getCurrent().Nickname);
                jsonObject.put("avatar", ImageHelper.getAvatarURL(User.getCurrent().Avatar));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setAttribute("data", jsonObject);
            // Push titles are capped at 100 characters: a 250-character message puts only its
            // first 100 after the push-title prefix.
            String pushTitleValue = content.length() > 100 ? content.substring(0, 100) : content;
            try {
                message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", getString(R.string.push_title) + pushTitleValue));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Group messages not sent through the SDK are marked SUCCESS at once and tagged
            // `is_huanxin=false`.
            if(chatType == 1 && !useHuanxin) {
                message.status = MessageStatus.SUCCESS;
                message.setAttribute("is_huanxin", useHuanxin);
            }
            conversation.addMessage(message);
            messageAdapter.refresh();
            messageList.setSelection(messageList.getCount() - 1);
            inputEditText.setText("");
            setResult(RESULT_OK);
        }
    }

    /**
     * Queues the text as a text PrivateMessage and clears the input. Blank text sends nothing.
     */
    private void sendInputText(String inputText) {
        if (inputText != null && !inputText.isEmpty()) {
            PrivateMessage newMsg = createPrivateMessage(inputText, com.quasano.peonylespark.beans.MessageType.msg, 0, null);
            sendPrivateMessage(newMsg);
            inputEditText.setText("");
        }
    }

    /**
     * Same flow as `sendText` for an image path. A blocked single chat toasts and returns without
     * clearing anything; otherwise an SDK image message is added. When `useHuanxin` is off, the
     * file is also queued through `queueImage`. The push title here is the fixed image label.
     */
    private void sendImage(String path) {
        String to = userId;
        final EMMessage message = EMMessage.createSendMessage(MessageType.IMAGE);

        if (this.chatType == 1) {
            message.setChatType(ChatType.GroupChat);
        } else {
            if (!canSend) {
                HttpClient.toastLongMsg(blockReason == null?getString(R.string.error_no_permission):blockReason);
                return;
            }

            if (!useHuanxin) {
                queueImage(path);
            }
        }

        message.setReceipt(to);
        ImageMessageBody body = new ImageMessageBody(new File(path));

        message.addBody(body);

        conversation.addMessage(message);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_vip", User.getCurrent().IsVip > 0);
            jsonObject.put("nickname", User.getCurrent().Nickname);
            jsonObject.put("em_apns_ext", getString(R.string.push_title) + getString(R.string.image));
            jsonObject.put("avatar", ImageHelper.getAvatarURL(User.getCurrent().Avatar));
            message.setAttribute("data", jsonObject);
            message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", getString(R.string.push_title) + getString(R.string.image)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(chatType == 1 && !useHuanxin) {
            message.status = MessageStatus.SUCCESS;
            message.setAttribute("is_huanxin", useHuanxin);
        }

        // The adapter is set again before refresh; `sendLocation` and `sendVideo` follow the same
        // pattern.
        messageList.setAdapter(messageAdapter);
        messageAdapter.refresh();
        messageList.setSelection(messageList.getCount() - 1);
        setResult(RESULT_OK);
    }

    /**
     * Single chats ask the server to delete the thread as well; groups clear only the local SDK
     * conversation.
     */
    final void clearConversation2() {
        if (chatType == 0) {
            deleteConversationOnServer(userId);
        }
        EMChatManager.getInstance().clearConversation(userId);
        messageAdapter.refresh();
    }

    /**
     * Stores an image `PrivateMessage` whose text is the localized image label and whose url is
     * the file's absolute path. A null path sends nothing.
     */
    private void queueImage(String fullUrl) {
        if (fullUrl != null) {
            File imageFile = new File(fullUrl);
            if (imageFile != null) {
                PrivateMessage newMsg = createPrivateMessage(getString(R.string.image), com.quasano.peonylespark.beans.MessageType.img, 0, imageFile.getAbsolutePath());
                sendPrivateMessage(newMsg);
            }
        }
    }

    /**
     * Writes the conversation's latest state into the stored `RecentContact` used by the contact
     * list. Nothing is saved when either the contact or the conversation is missing.
     */
    private void saveConversationState() {
        if (recentContact != null) {
            recentContact.UnRead = 0;
            if (conversation != null) {
                EMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    recentContact.IsReply = lastMessage.direct == MessageDirection.SEND ? 1 : 0;
                    // Media messages are stored as fixed type labels rather than content; anything
                    // else is read as a text body.
                    if (lastMessage.getType() == MessageType.IMAGE) {
                        recentContact.LatestMessage = "PictureMessage";
                    }
                    else if(lastMessage.getType() == MessageType.VOICE)
                    {
                        recentContact.LatestMessage = "VoiceMessage";
                    }
                    else if (lastMessage.getType() == MessageType.LOCATION){
                        recentContact.LatestMessage = "LocationMessage";
                    }
                    else if (lastMessage.getType() == MessageType.VIDEO){
                        recentContact.LatestMessage = "VideoMessage";
                    }
                    else {
                        TextMessageBody textMessageBody = (TextMessageBody) lastMessage.getBody();
                        recentContact.LatestMessage = textMessageBody.getMessage();
                    }

                    // When a group chat is opened from a notification, the stored nickname is kept
                    // and not replaced by the one from the launch extras.
                    if (fromNotify && chatType == 1) {

                    } else {
                        recentContact.Nickname = nickname;
                    }
                    // Times of 10 or less are replaced by now; history messages arrive here
                    // already scaled to ms.
                    if(lastMessage.getMsgTime() > 10) {
                        recentContact.UpdateTime = lastMessage.getMsgTime();
                    }
                    else {
                        Date now = new Date();
                        recentContact.UpdateTime = now.getTime();
                    }

                    recentContact.LocalUpdateTime = recentContact.UpdateTime;
                } else {
                    Date now = new Date();
                    recentContact.UpdateTime = now.getTime();
                    recentContact.LocalUpdateTime = recentContact.UpdateTime;
                    recentContact.IsReply = 0;

                    recentContact.LatestMessage = "";
                }
                // Written on every save, so the flag follows the `chatType` derived in
                // `loadArguments`.
                recentContact.isGroup = chatType == 1 ? 1 : 0;
                recentContact.save();

            }

        }
    }

    private void checkChat(String target) {
        if (null != target && !target.isEmpty()) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("user_id", target);
            com.quasano.peonylespark.util.HttpClient.get(checkChatUrl, params, new CheckChatResponseHandler(this));
        }
    }

    final void loadHistory(String target) {
        // Empty targets, the "-1" sentinel and group chats all skip the request. Otherwise the
        // peer id and `min_id` cursor are posted, and `HistoryResponseHandler` receives the page.
        if (null != target && !target.isEmpty() && !target.equals("-1") && this.chatType != 1) {
            this.loadingHistory = true;
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("user_id", userId);
            params.put("min_id", target);
            HttpClient.post(historyUrl, params, new HistoryResponseHandler(this));
        }
    }

    private static String historyUrl = "v2/message/history";
    private static String deleteMessageUrl = "v2/message/delete_message";

    /**
     * Null or empty ids skip the call. The peer id and message id are posted to
     * `deleteMessageUrl`.
     */
    private void deleteRemoteMessage(String msgId, String uid) {
        if (null != msgId && msgId.length() > 0) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("user_id", uid);
            params.put("id", msgId);
            com.quasano.peonylespark.util.HttpClient.post(deleteMessageUrl, params, new DeleteMessageResponseHandler(this));
        }
    }

    /**
     * Turns one server history record into an `EMMessage` for the list. Type codes 1–5 map to
     * text, image, voice, location and video. Received records run from the peer to the current
     * user; sent records run the other way. Server times are in seconds, so 1500 becomes 1,500,000
     * ms.
     */
    EMMessage buildHistoryMessage(HistoryMessage history) {
        EMMessage message = null;
        final MessageType msgType = toMessageType(history.type);
        switch (history.type) {
            case 1:
                if (history.received) {
                    message = EMMessage.createReceiveMessage(msgType);
                    message.setTo(User.getCurrent().UserID);
                    message.setFrom(this.userId);
                } else {
                    message = EMMessage.createSendMessage(msgType);
                    message.setTo(this.userId);
                    message.setFrom(User.getCurrent().UserID);
                }

                TextMessageBody txtBody = new TextMessageBody(history.content);
                message.addBody(txtBody);
                message.setMsgTime(history.time * 1000L);
                break;

            case 2:
                if (history.received) {
                    message = EMMessage.createReceiveMessage(msgType);
                    message.setTo(User.getCurrent().UserID);
                    message.setFrom(userId);
                } else {
                    message = EMMessage.createSendMessage(msgType);
                    message.setTo(userId);
                    message.setFrom(User.getCurrent().UserID);
                }
                ImageMessageBody imgBody = new ImageMessageBody(new File(history.localPath));
                imgBody.setRemoteUrl(history.remoteUrl);
                message.addBody(imgBody);
                message.setMsgTime(history.time * 1000L);
                break;

            case 3:
                if (history.received) {
                    message = EMMessage.createReceiveMessage(msgType);
                    message.setTo(User.getCurrent().UserID);
                    message.setFrom(userId);
                } else {
                    message = EMMessage.createSendMessage(msgType);
                    message.setTo(userId);
                    message.setFrom(User.getCurrent().UserID);
                }

                VoiceMessageBody voiceBody = new VoiceMessageBody(new File(history.localPath), history.length);
                voiceBody.setRemoteUrl(history.remoteUrl);
                message.addBody(voiceBody);
                message.setMsgTime(history.time * 1000L);
                break;

            case 4:
                if (history.received) {
                    message = EMMessage.createReceiveMessage(msgType);
                    message.setTo(User.getCurrent().UserID);
                    message.setFrom(userId);
                } else {
                    message = EMMessage.createSendMessage(msgType);
                    message.setTo(userId);
                    message.setFrom(User.getCurrent().UserID);
                }
                // content is "latitude|longitude|address"
                String[] arr = history.content.split("\\|");
                final double lat = Double.valueOf(arr[0]);
                final double lng = Double.valueOf(arr[1]);
                final String addr = arr[2];
                LocationMessageBody locBody = new LocationMessageBody(addr, lat, lng);
                message.addBody(locBody);

                message.setMsgTime(history.time * 1000L);
                break;

            case 5:
                if (history.received) {
                    message = EMMessage.createReceiveMessage(msgType);
                    message.setTo(User.getCurrent().UserID);
                    message.setFrom(userId);
                } else {
                    message = EMMessage.createSendMessage(msgType);
                    message.setTo(userId);
                    message.setFrom(User.getCurrent().UserID);
                }
                // `history.length` fills both the duration and the size slots of the video body.
                VideoMessageBody videoBody = new VideoMessageBody(new File(history.localPath), history.localPath, history.length, history.length);
                videoBody.setRemoteUrl(history.remoteUrl);
                message.addBody(videoBody);
                message.setMsgTime(history.time * 1000L);
                break;
            default:
                break;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Received history shows the peer's name and avatar from the launch extras; sent
            // history shows the current user's.
            if (history.received) {
                jsonObject.put("nickname", nickname);
                jsonObject.put("avatar", avatarUrl);
            } else {
                jsonObject.put("nickname", User.getCurrent().Nickname);
                jsonObject.put("avatar", ImageHelper.getAvatarURL(User.getCurrent().Avatar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.setAttribute("data", jsonObject);
        // Marks the message as loaded from server history rather than sent or received live.
        message.setAttribute("is_history", true);
        return message;
    }

    /**
     * Unknown codes fall back to TXT, so the mapping never fails.
     */
    private MessageType toMessageType(int messageType) {
        final MessageType msgType;
        switch (messageType) {
            case 1:
                msgType = MessageType.TXT;
                break;
            case 2:
                msgType = MessageType.IMAGE;
                break;
            case 3:
                msgType = MessageType.VOICE;
                break;
            case 4:
                msgType = MessageType.LOCATION;
                break;
            case 5:
                msgType = MessageType.VIDEO;
                break;
            default:
                msgType = MessageType.TXT;
                break;
        }
        return msgType;
    }

    final void saveCity(String city) {
        // The `UserCity` record is created lazily for the chat partner. Each call overwrites the
        // city and saves it on a background task.
        if (this.userCity == null) {
            userCity = new UserCity(this.chatUserId);
        }
        userCity.City = city;
        UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{userCity});
    }

    /**
     * Tapping the input scrolls to the newest message and closes the panel if open, restoring the
     * emoji-open icon.
     */
    public void editClick(View view) {

        messageList.setSelection(messageList.getCount() - 1);
        if (panelContainer.getVisibility() == View.VISIBLE) {
            panelContainer.setVisibility(View.GONE);
            expressionButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示语音图标按钮
     *
     * @param view
     */
    public void setModeVoice(View view) {
        // Hides the keyboard and text bar and shows hold-to-talk. The panel is closed and reset to
        // the extras grid, so the next open starts on the grid.
        hideKeyboard();
        inputBar.setVisibility(View.GONE);
        panelContainer.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceInputView.setVisibility(View.VISIBLE);

        sendContainer.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        holdToTalkView.setVisibility(View.VISIBLE);

        expressionButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.INVISIBLE);
        panelGrid.setVisibility(View.VISIBLE);
        expressionPager.setVisibility(View.GONE);
    }

    /**
     * 显示键盘图标
     *
     * @param view
     */
    public void setModeKeyboard(View view) {
        inputBar.setVisibility(View.VISIBLE);
        panelContainer.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        keyboardInputView.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        holdToTalkView.setVisibility(View.GONE);
        // With an empty box the `sendButton` view shows; with text, the `ll_btn_send` container,
        // which `onClick` sends from, shows instead.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            sendButton.setVisibility(View.VISIBLE);
            sendContainer.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Three-way toggle. A closed panel opens on the extras grid with the keyboard hidden. An open
     * panel showing emoji switches to the grid. An open grid closes the panel.
     */
    public void more(View view) {
        if (panelContainer.getVisibility() == View.GONE) {
            System.out.println("more gone");
            hideKeyboard();
            panelContainer.setVisibility(View.VISIBLE);
            panelGrid.setVisibility(View.VISIBLE);
            expressionPager.setVisibility(View.GONE);

        } else {
            if (expressionPager.getVisibility() == View.VISIBLE) {
                expressionPager.setVisibility(View.GONE);
                panelGrid.setVisibility(View.VISIBLE);
                expressionButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.INVISIBLE);
            } else {
                panelContainer.setVisibility(View.GONE);
            }

        }
    }

    /** A message row's long-press choice (RESULT_CODE_COPY or _DELETE), handled as a context-menu result. */
    public void onMessageMenu(int resultCode, int position) {
        onActivityResult(REQUEST_CODE_CONTEXT_MENU, resultCode, new Intent().putExtra("position", position));
    }

    /**
     * Handles camera, gallery, video, map, clipboard and context-menu results. An exit-group
     * result closes the chat before any request code is looked at. Context-menu results are
     * handled whatever their result code; every other request needs `RESULT_OK`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_CODE_EXIT_GROUP) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case RESULT_CODE_COPY: // 复制消息
                    // Image messages are copied as `COPY_IMAGE` plus the local path; other types
                    // are read as text bodies.
                    EMMessage copyMsg = messageAdapter.getMessage(intent.getIntExtra("position", -1));
                    if (copyMsg.getType() == MessageType.IMAGE) {
                        ImageMessageBody imgBody = (ImageMessageBody) copyMsg.getBody();
                        clipboard.setText(COPY_IMAGE + imgBody.getLocalUrl());
                    } else {
                        clipboard.setText(((TextMessageBody) copyMsg.getBody()).getMessage());
                    }
                    break;

                case RESULT_CODE_DELETE: // 删除消息
                    EMMessage deleteMsg = messageAdapter.getMessage(intent.getIntExtra("position", -1));
                    // The server id of a message is its time in ms as a string, and the peer is
                    // the recipient of a sent message or the sender of a received one.
                    deleteRemoteMessage(String.valueOf(deleteMsg.getMsgTime()), deleteMsg.direct == MessageDirection.SEND ? deleteMsg.getTo() : deleteMsg.getFrom());
                    conversation.removeMessage(deleteMsg.getMsgId());
                    messageAdapter.refresh();
                    // Uses the deleted row's position minus one, so the row above it stays in
                    // view.
                    messageList.setSelection(intent.getIntExtra("position", messageAdapter.getCount()) - 1);
                    break;

                default:
                    break;
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EMPTY_HISTORY) { // 清空消息
                clearConversation2();

            } else if (requestCode == 18) { // 发送照片

                if (tempPhotoFile != null && tempPhotoFile.exists()){
                    sendImage(tempPhotoFile.getAbsolutePath());
                }

            } else if (requestCode == 23) { // 发送视频消息
                // "dur" is in ms; it is divided by 1000 below, so 7500 becomes 7 seconds.
                int duration = intent.getIntExtra("dur", 0);
                String videoPath = intent.getStringExtra("path");
                // The thumbnail is named with the current time in ms, so each recording gets its
                // own file in the image folder.
                File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                Bitmap bitmap = null;
                FileOutputStream fos = null;

                try {
                    // 获取视频的截图
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                    // If no frame can be read, the bundled video icon is written as the thumbnail.
                    if (bitmap == null) {
                        EMLog.d("chatactivity", "problem load video thumbnail bitmap,use default icon");
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_panel_video_icon);
                    }
                    fos = new FileOutputStream(file);

                    // JPEG quality 100. The stream is closed and the bitmap recycled in `finally`,
                    // even when writing fails.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                // Runs even if thumbnail creation failed; `sendVideo` itself returns if the video
                // file is missing.
                sendVideo(videoPath, file.getAbsolutePath(), duration / 1000);
            } else if (requestCode == 19) { // 发送本地图片
                if (intent != null) {
                    Uri selectedImage = intent.getData();
                    if (selectedImage != null) {
                        sendPictureFromUri(selectedImage);
                    }
                }
            } else if (requestCode == 24) {
                // no action
            } else if (requestCode == REQUEST_CODE_MAP) {
                double latitude = intent.getDoubleExtra("latitude", 0.0);
                double longitude = intent.getDoubleExtra("longitude", 0.0);
                String locationAddress = intent.getStringExtra("address");
                // An empty or missing address only toasts. Otherwise the panel is toggled via
                // `more` and the location is sent with an empty image path.
                if (locationAddress != null && !locationAddress.equals("")) {
                    more(panelContainer);
                    sendLocation(latitude, longitude, "", locationAddress);
                } else {
                    HttpClient.toastMsg(R.string.unable_to_get_loaction);
                }

            } else if (requestCode == 5 || requestCode == 6 || requestCode == 7 || requestCode == 8
                    || requestCode == 14 || requestCode == 10) {
                // 重发消息
                resendFailedMessage();

            } else if (requestCode == 11) {
                if (!TextUtils.isEmpty(clipboard.getText())) {
                    String st = clipboard.getText().toString();
                    // Only clipboard text carrying the image prefix is sent; the prefix is removed
                    // to get the local path back.
                    if (st.startsWith(COPY_IMAGE)) {
                        sendImage(st.replace(COPY_IMAGE, ""));
                    }
                }
            } else if (requestCode == 25) {
                // no action
            } else if (conversation.getMsgCount() > 0) {
                messageAdapter.refresh();
                setResult(RESULT_OK);
            } else if (requestCode == 21) {
                messageAdapter.refresh();
            }
        }
    }

    /**
     * Turns a gallery URI into a file path and sends it. It first queries the provider's "_data"
     * column; a null path or the literal "null" counts as missing. When the query returns no
     * cursor, the URI's own path is used as a file path. Any exception is only logged, so nothing
     * is sent.
     */
    private void sendPictureFromUri(Uri selectedImage) {
        try {
            Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
            if (cursor != null) {
                String picturePath = null;
                try {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
                if (picturePath != null && !picturePath.equals("null")) {
                    sendImage(picturePath);
                } else {
                    HttpClient.toastMsg(R.string.picture_not_found);
                }
            } else {
                File file = new File(selectedImage.getPath());
                if (!file.exists()) {
                    HttpClient.toastMsg(R.string.picture_not_found);
                } else {
                    sendImage(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e("sendPicByUri", e.toString());
        }
    }

    @Override
    public void finish() {
        // Saved before the activity goes away, so the contact list sees the last message;
        // `onNewIntent` also passes through here.
        saveConversationState();
        if (fromNotify) {
            // A chat opened from a notification would otherwise leave no app screen behind it, so
            // the main menu activity is started.
            Intent intent = new Intent(this, ResponsiveUIActivity.class);
            startActivity(intent);
        }
        // Tells listeners on the shared bus that recent contacts changed.
        ShareApplication.getSingleBus().post(new RecentUpdateEvent());
        super.finish();

    }

    private ClipboardManager clipboard;
    private InputMethodManager inputMethodManager;
    private List<String> expressionNames;
    ViewPager expressionPager;
    private View keyboardInputView;
    private View holdToTalkView;
    View sendContainer;
    View panelContainer;
    View recordingView;
    View voiceInputView;
    ImageView recordIcon;
    TextView recordHint;
    ListView messageList;
    PasteEditText inputEditText;
    /**
     * Fourteen recording-level drawables, level 1 first.
     */
    Drawable[] volumeIcons;

    /**
     * Used as the fallback coordinates when a reverse geocode result has no city.
     */
    private double currentLatitude;
    private double currentLongitude;
    private UserCity userCity = null;

    /**
     * 加载表情页的gridview
     *
     * @param position 页面位置
     */
    private View createExpressionPage(int position) {
        View view = View.inflate(this, R.layout.chat_face_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        int pos = 0;
        if ((position + 1) * pageSize >= UIHelper.icons.length) {
            pos = position * pageSize + (pageSize - ((position + 1) * pageSize - UIHelper.icons.length));
        } else {
            pos = (position + 1) * pageSize;
        }
        list.addAll(expressionNames.subList(position * pageSize, pos));
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
        return view;
    }

    /**
     * 加载表情名称
     *
     * @param count
     */
    public List<String> createExpressionNames(int count) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String _index = null;
            if (i < 10) {
                _index = "f00" + i;
            } else if (i < 100) {
                _index = "f0" + i;
            } else {
                _index = "f" + i;
            }
            names.add(_index);
        }
        return names;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel; only a second press leaves the chat.
        if (panelContainer.getVisibility() == View.VISIBLE) {
            panelContainer.setVisibility(View.GONE);
            expressionButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // `ll_btn_send` sends the box text, `iv_emoticons_normal` opens the panel on the emoji
        // pages with the keyboard hidden, and `iv_emoticons_checked` resets to the grid and closes
        // the panel.
        if (i == R.id.ll_btn_send) {

            sendText(inputEditText.getText().toString());

        } else if (i == R.id.iv_emoticons_normal) {
            panelContainer.setVisibility(View.VISIBLE);
            expressionButton.setVisibility(View.INVISIBLE);
            keyboardButton.setVisibility(View.VISIBLE);
            panelGrid.setVisibility(View.GONE);
            expressionPager.setVisibility(View.VISIBLE);

            hideKeyboard();
        } else if (i == R.id.iv_emoticons_checked) {
            expressionButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
            panelGrid.setVisibility(View.VISIBLE);
            expressionPager.setVisibility(View.GONE);

            panelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 加入群组
     *
     * @param gid
     */
    public void joinGroup(String gid) {
        // PUT to "group" with the id under "gids"; null or empty ids skip the call.
        // `JoinGroupResponseHandler` gets the id too.
        if (null != gid && !gid.isEmpty()) {
            com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
            requestParams.put("gids", gid);

            com.quasano.peonylespark.util.HttpClient.put("group", requestParams, new JoinGroupResponseHandler(this, gid));
        }
    }

    public static void unblockUser(String userId) {
        // GET of `friendship/unblock/{current user}/{target}`; static like `blockUser`.
        String blockUrl = String.format("friendship/unblock/%s/%s", User.getCurrent().UserID, userId);
        com.quasano.peonylespark.util.HttpClient.get(blockUrl, null, new UnblockUserResponseHandler(userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        UIHelper.setUnifiedStatusBarStyle(this);
        // Runs before `findViews` because it only reads extras, sets the title and creates the
        // adapter; `initChat` needs both the adapter and the views.
        loadArguments(getIntent());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViews();
        initChat();
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

        // Group and single chats inflate different menus.
        getSupportMenuInflater().inflate(this.chatType == 1 ? R.menu.emgroup : R.menu.emuser, menu);
        if(this.chatType == 0)//User Chat
        {
            // Takes the second item of the second top-level item's submenu as the block entry.
            // This depends on the layout of the user chat menu.
            com.actionbarsherlock.view.MenuItem item = menu.getItem(1).getSubMenu().getItem(1);
            if (this.isBlocked)
            {
                item.setTitle(getString(R.string.unblock));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @com.squareup.otto.Subscribe
    public void onMessage(MessageUpdateEvent event) {
        if (event != null) {
            // Bus events can arrive on any thread, so the refresh is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new MessageRefreshRunnable(this));
        }
    }

    /**
     * The same chat partner is kept. A different one closes this screen, reloads the arguments and
     * starts a new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String newUserId = intent.getStringExtra("userId");
        // Same peer keeps this screen. Another peer goes through `finish`, which saves state, then
        // reloads the extras and starts a new screen from the intent.
        if (userId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            loadArguments(intent);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.profile) {
            startActivity(UserProfileActivity.createIntent(getApplicationContext(), chatUserId, nickname, avatarUrl));
            return true;
        } else if (i == R.id.follow) {
            EMChatActivity.addFriend(chatUserId);
            return true;

        } else if (i == R.id.block) {
            // Unblocking is immediate and flips the flag; blocking goes through a confirm dialog,
            // whose listener does the work.
            if (isBlocked)
            {
                EMChatActivity.unblockUser(this.chatUserId);
                isBlocked = false;
                invalidateOptionsMenu();
            }
            else {
                UIHelper.showConfirmDialog(this, R.string.unblock_user, new BlockConfirmListener(this));
            }
            invalidateOptionsMenu();
            return true;
        } else if (i == R.id.clear) {
            UIHelper.showConfirmDialog(this, R.string.clear_content_chat, new ClearHistoryConfirmListener(this));
            return true;
        } else if (i == R.id.report) {
            startActivity(JubaoActivity.createIntent(this, chatUserId, nickname, 1));
            return true;
        } else if (i == R.id.add_topic) {
            // Request code 674 has no branch of its own in `onActivityResult`. Like
            // `group_profile`, this item does not return true, so it falls through to the
            // superclass.
            startActivityForResult(PostFeedSetActivity.createIntent(this, this.messagePermission, 1), 674);
        } else if (i == R.id.group_profile) {
            startActivity(GroupProfileActivity.createIntent(this, groupId, 0));
        } else if (i == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws, and every exception in this
        // block is swallowed, so teardown always finishes.
        super.onDestroy();
        instance = null;
        try {
            HttpClient.reSetTimeOut();
            unregisterReceiver(newMessageReceiver);
            newMessageReceiver = null;
            unregisterReceiver(ackReceiver);
            ackReceiver = null;
            unregisterReceiver(deliveryAckReceiver);
            deliveryAckReceiver = null;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wake lock is released whenever it is held, and any shared voice playback is stopped,
        // so audio does not continue behind other screens.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayer.isPlaying && VoicePlayer.currentPlayer != null) {
            // 停止播放录音
            VoicePlayer.currentPlayer.stopPlaying();
        }
        try {
            // Leaves group state only when `onResume` found it inactive before this screen entered
            // it, so an enclosing screen's entry is left alone.
            if (null != groupId && !groupId.isEmpty() && !isGroupActive) {
                GroupChatState.leave(groupId);
            }

            // An unfinished recording is discarded and its overlay hidden, so nothing
            // half-recorded is sent after the pause.
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Log.e("Chat", e.toString(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so messages that arrived while paused appear.
        messageAdapter.refresh();
        try {
            if (null != groupId && !groupId.isEmpty()) {
                isGroupActive = GroupChatState.isActive(groupId);
                GroupChatState.enter(groupId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    /**
     * On a result, its city becomes the title and is saved for the chat partner. With no city and
     * no saved `UserCity`, it retries through the HTTP geocoder with the stored coordinates. An
     * error result is logged but still examined.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            android.util.Log.e("eeEee", "Result Error!");
        }
        if (result == null) {
            return;
        }
        ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
        if (addressComponent != null && addressComponent.city != null && !addressComponent.city.isEmpty()) {
            setTitle(addressComponent.city);

            this.saveCity(addressComponent.city);
        } else if (this.userCity == null) {
            reverseGeocode(currentLatitude, currentLongitude, new CityGeocodeCallback(this));
        }
    }

    public static void reverseGeocode(double latitude, double longitude, GeocodeCallback callback) {
        // Coordinates are formatted with `String.valueOf`, and the device language selects the
        // language of the result.
        String url = String.format("https://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s", String.valueOf(latitude), String.valueOf(longitude),
                Locale.getDefault().getLanguage()
        );
        geocodeRequest = HttpClient.client.get(url, null, new GeocodeResponseHandler(callback));
    }

    private void queueLocation(double latitude, double longitude, String address) {
        // Formats "lat|lng|address" with `Locale.ENGLISH` so the decimal separator is always a
        // dot, e.g. 31.2 becomes "31.200000"; `buildHistoryMessage` splits this same layout.
        PrivateMessage newMsg = createPrivateMessage(String.format(Locale.ENGLISH, "%f|%f|%s", latitude, longitude, address), com.quasano.peonylespark.beans.MessageType.loc, 0, null);
        newMsg.latitude = latitude;
        newMsg.longitude = longitude;
        sendPrivateMessage(newMsg);
    }

    /**
     * Synchronized on the activity. Only a message the adapter accepts goes further. When sending
     * is refused it is stored as rejected, with `hasSend` 2 and the current `reasonCode`;
     * otherwise it is uploaded. The list is redrawn in both cases.
     */
    private synchronized void sendPrivateMessage(PrivateMessage newMsg) {
        if (messageAdapter.addPrivateMessage(newMsg)) {
            if (!canSend) {
                newMsg.hasSend = 2;
                newMsg.rejected = true;
                newMsg.reason_code = this.reasonCode;
                newMsg.save();
            } else {
                uploadMessage(newMsg);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds and saves an outgoing record from the current user to the chat partner. `dateline` is
     * in seconds. `hasSend` starts at 0. The token is the ms time, "_" and a random 0–999, e.g.
     * "123456_42". The record is saved before any upload, so it exists even if the request fails.
     */
    private synchronized PrivateMessage createPrivateMessage(String message, com.quasano.peonylespark.beans.MessageType type, long size, String filePath) {
        PrivateMessage newMsg = new PrivateMessage();
        newMsg.isComMeg = false;
        newMsg.fromID = User.getCurrent().UserID;
        newMsg.toID = this.chatUserId;
        newMsg.contentFlag = type;
        Date now = new Date();
        newMsg.dateline = now.getTime() / 1000;
        newMsg.hasSend = 0;
        newMsg.message = message;
        newMsg.msgID = "FFFFFFFF";
        newMsg.url = filePath;
        newMsg.Token = now.getTime() + "_" + new Random().nextInt(1000);//Token
        newMsg.rejected = false;
        newMsg.size = size;
        newMsg.save();
        needsRefresh = true;
        return newMsg;
    }

    /**
     * Same flow as `sendImage` for a location: blocked single chats toast and return, and with
     * `useHuanxin` off the location is also queued. The push title is the fixed location label.
     * The receipt and conversation add come after the attributes.
     */
    private void sendLocation(double latitude, double longitude, String imagePath, String address) {
        final EMMessage message = EMMessage.createSendMessage(MessageType.LOCATION);
        if (chatType == 1) {
            message.setChatType(ChatType.GroupChat);
        } else {
            if (!canSend) {
                HttpClient.toastLongMsg(blockReason == null?getString(R.string.error_no_permission):blockReason);
                return;
            }

            if (!useHuanxin) {
                queueLocation(latitude, longitude, address);
            }
        }

        LocationMessageBody locBody = new LocationMessageBody(address, latitude, longitude);
        message.addBody(locBody);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_vip", User.getCurrent().IsVip > 0);
            jsonObject.put("nickname", User.getCurrent().Nickname);
            jsonObject.put("avatar", ImageHelper.getAvatarURL(User.getCurrent().Avatar));
            JSONObject pushTitle = new JSONObject().put("em_push_title", getString(R.string.push_title) + getString(R.string.location_title));
            message.setAttribute("em_apns_ext", pushTitle);
            message.setAttribute("data", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (chatType == 1 && !useHuanxin) {
            message.status = MessageStatus.SUCCESS;
            message.setAttribute("is_huanxin", useHuanxin);
        }

        message.setReceipt(userId);
        conversation.addMessage(message);

        messageList.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();
        messageList.setSelection(messageList.getCount() - 1);
        setResult(RESULT_OK);

    }

    private void queueVideoMessage(String videPath, int length) {
        // `size` carries the byte length that `sendVideo` passes in.
        PrivateMessage newMsg = createPrivateMessage(getString(R.string.video), com.quasano.peonylespark.beans.MessageType.video, length, videPath);
        sendPrivateMessage(newMsg);
    }

    private void queueVoiceMessage(String voicePath, int duration) {
        // `size` carries the duration for voice messages.
        PrivateMessage newMsg = createPrivateMessage(getString(R.string.audio), com.quasano.peonylespark.beans.MessageType.voice, duration, voicePath);
        sendPrivateMessage(newMsg);
    }

    /**
     * Sends a recorded video with its thumbnail. A missing video file returns quietly. The
     * duration is in seconds and the size is the file's byte length. With `useHuanxin` off, a
     * single chat also queues the file, with its length cast to int. Any exception is printed and
     * nothing further is added.
     */
    private void sendVideo(String videoPath, final String thumbPath, int length) {

        final File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return;
        }
        try {
            final EMMessage message = EMMessage.createSendMessage(MessageType.VIDEO);
            if (chatType == 1) {
                message.setChatType(ChatType.GroupChat);
            } else {
                if (!canSend) {
                    HttpClient.toastLongMsg(blockReason == null?getString(R.string.error_no_permission):blockReason);
                    return;
                }
                if (!useHuanxin) {
                    queueVideoMessage(videoPath, (int) videoFile.length());
                }
            }

            message.setReceipt(userId);
            VideoMessageBody videoBody = new VideoMessageBody(videoFile, thumbPath, length, videoFile.length());
            message.addBody(videoBody);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("is_vip", User.getCurrent().IsVip > 0);
                jsonObject.put("nickname", User.getCurrent().Nickname);
                jsonObject.put("avatar", ImageHelper.getAvatarURL(User.getCurrent().Avatar));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject pushTitle = new JSONObject().put("em_push_title", getString(R.string.push_title) + getString(R.string.video));
            message.setAttribute("em_apns_ext", pushTitle);
            message.setAttribute("data", jsonObject);

            if (chatType == 1 && !useHuanxin) {
                message.status = MessageStatus.SUCCESS;
                message.setAttribute("is_huanxin", useHuanxin);
            }

            conversation.addMessage(message);
            messageList.setAdapter(messageAdapter);
            messageAdapter.refresh();
            messageList.setSelection(messageList.getCount() - 1);
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a voice file whose duration comes as a string. A missing file returns quietly. A
     * non-numeric length throws in `parseInt`, which the outer catch prints. With `useHuanxin`
     * off, that happens before any message is added, since the queue step also parses.
     */
    void sendVoice(String localUrl, String remoteUrl, String length, boolean isSend) {
        if (!(new File(localUrl)).exists()) {
            return;
        }
        try {
            final EMMessage message = EMMessage.createSendMessage(MessageType.VOICE);
            if (chatType == 1) {
                message.setChatType(ChatType.GroupChat);
            } else {
                if (!canSend) {
                    HttpClient.toastLongMsg(blockReason == null?getString(R.string.error_no_permission):blockReason);
                    return;
                }

                if (!useHuanxin) {
                    queueVoiceMessage(localUrl, Integer.parseInt(length));
                }
            }
            message.setReceipt(userId);

            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(localUrl), len);
            message.addBody(body);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("is_vip", User.getCurrent().IsVip > 0);
                jsonObject.put("nickname", User.getCurrent().Nickname);
                jsonObject.put("avatar", ImageHelper.getAvatarURL(User.getCurrent().Avatar));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            message.setAttribute("data", jsonObject);
            JSONObject pushTitle = new JSONObject().put("em_push_title", getString(R.string.push_title) + getString(R.string.audio));
            message.setAttribute("em_apns_ext", pushTitle);

            if (chatType == 1 && !useHuanxin) {
                message.status = MessageStatus.SUCCESS;
                message.setAttribute("is_huanxin", useHuanxin);
            }

            conversation.addMessage(message);
            messageAdapter.refresh();
            messageList.setSelection(messageList.getCount() - 1);
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts one `PrivateMessage` to `v2/message/add` with the recipient, text, numeric type flag,
     * size and token. Image, voice and video also attach the file at `url` as "source". A file
     * that cannot be attached is logged and reported to Flurry, and the request is still sent.
     * `SendMessageResponseHandler` receives the original record.
     */
    private void uploadMessage(PrivateMessage newMsg) {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.put("to_id", chatUserId);
        requestParams.put("content", newMsg.message);
        requestParams.put("flag", String.valueOf(newMsg.contentFlag.getValue()));
        requestParams.put("size", String.valueOf(newMsg.size));
        requestParams.put("token", newMsg.Token);
        if (newMsg.contentFlag == com.quasano.peonylespark.beans.MessageType.img || newMsg.contentFlag == com.quasano.peonylespark.beans.MessageType.voice || newMsg.contentFlag == com.quasano.peonylespark.beans.MessageType.video) {
            try {
                requestParams.put("source", new File(newMsg.url));
            } catch (Exception e) {
                Log.e("sendToRemote", "file", e);
                FlurryAgent.onError("sendToRemote", "file", e.toString());
            }
        }
        com.quasano.peonylespark.util.HttpClient.post("v2/message/add", requestParams, new SendMessageResponseHandler(this, this, newMsg));
    }

    /**
     * Static, so one value is shared by all instances; `resendFailedMessage` reads it as the
     * conversation index to re-arm and scroll to.
     */
    public static int pendingPosition;
}
