/*
 * Lets a logged-in user compose a feed post made of text, `#tag#` markers and an optional photo,
 * and sends it to the "posts" endpoint with sticky, location and share-scope fields. onCreate
 * sends users without a valid account to FirstActivity and finishes. Otherwise it restores the
 * saved draft from the "sticky" preferences, applies an incoming tag, wires the listeners and
 * builds the emoticon pager with one indicator dot per page. The tags list and the leading `#tag#`
 * run of the edit text are kept in step by toggleTag, rebuildContent and removeStaleTags; tag
 * clicks arrive over the application bus between onStart and onDestroy. Photo results land in
 * photoBitmap and hasPhoto through onActivityResult, and submitPost reads them; while posted is
 * true, submitPost does nothing.
 */
package com.quasano.peonylespark.feeds;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EmoticonPagerAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.charmas.android.tagview.TagView;

public class AddFeedActivity extends FlurryActivity {
    EditText editText;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;

    ProgressDialog progressDialog;
    PhotoUploader photoUploader = null;
    int vipLevel = 0;
    boolean sticky = false;
    private boolean cropping = false;
    boolean pending = false;
    /**
     * ImageViews used as page-indicator dots for the emoticon pager, one per adapter page, added
     * in page order in onCreate.
     */
    List dotViews = new ArrayList();

    /**
     * Share scope sent as the "scope" parameter; defaults to 0 and is replaced by the resultCode
     * of a request-12681 result in onActivityResult.
     */
    int scope = 0;
    ScrollView scrollView;
    /**
     * Tag texts without their surrounding '#'; toggleTag leaves at most one entry, while
     * refreshSpannableStrings may return a list that replaces it.
     */
    private List tags = new ArrayList();

    Handler uiHandler = new AddFeedHandler(this, Looper.getMainLooper());
    private boolean hasPhoto = false;

    boolean shareWechat = false;
    boolean shareWeibo = false;
    Bitmap photoBitmap = null;
    private TextView scopeText;
    private ImageView scopeIcon;
    CheckBox stickyCheck;
    private ImageView stickyIcon;
    private ImageView photoView;
    TagView tagView;
    /**
     * Text snapshot taken in onCreate before the text watcher is attached, and passed to
     * refreshSpannableStrings in removeStaleTags.
     */
    String lastText = "";
    private RelativeLayout tagLayout;
    private SharedPreferences prefs;
    private ImageButton tagSuggestButton;
    ImageButton wechatButton;
    ImageButton weiboButton;
    /**
     * When true, onPause skips storing the draft but still commits the editor.
     */
    boolean skipSave = false;
    /**
     * Day of month (1 to 31) of the last sticky post, read from "sticky_day"; only the day of
     * month is stored and compared, so a stored 5 matches any 5th.
     */
    private int stickyDay;
    private String lastContent;
    private String initialTag;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set to true once submitPost has handed the request to HttpClient; a thrown exception before
     * that point leaves it false, so sending can be retried.
     */
    Boolean posted = false;

    // 验证 已登陆用户 并 作出对应的操作
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        User currentUser = User.getCurrent();

        // 检查用户是否登入状态，是：直接显示当前 activity
        // 否：跳转 FirstActivity, 并且销毁此activity
        if (!currentUser.hasValidAccount())
        {
            Intent intentFirstAct = new Intent(this, FirstActivity.class);
            startActivity(intentFirstAct);

            finish();
        }
        else
        {
            // 设置页面布局
            setContentView(R.layout.activity_add_feed);

            UIHelper.setUnifiedStatusBarStyle(this);

            tagView = (TagView) findViewById(R.id.tag_panel);

            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // VIP level of the current user, cached for use by the listeners that take this
            // activity.
            vipLevel = User.getCurrent().IsVip;

            // 处理从系统分享进来的内容
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                // Only image shares go to cropping; other shared types are ignored here.
                if (type.startsWith("image/")) {
                    cropPhoto(intent);
                }
            }
            // The "tag" extra written by createIntent becomes the initial tag applied below.
            if (intent.getExtras() != null) {
                    if (intent.getExtras().getString("tag") != null) {
                        this.initialTag = intent.getExtras().getString("tag");
                    }
            }

            // 在标题栏上启用返回提示
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_activity_add_feed);

            counterText = (TextView) findViewById(R.id.text_terms);
            editText = (EditText) findViewById(R.id.entry);
            stickyCheck = (CheckBox)findViewById(R.id.feed_sticky_input);
            // The "sticky" preferences hold both the draft text ("last_content") and the last
            // sticky day.
            prefs = getSharedPreferences("sticky",0);
            stickyIcon = (ImageView) findViewById(R.id.img_feed_sticky);

            scrollView = (ScrollView) findViewById(R.id.sv_feed_panel);
            photoView = (ImageView) findViewById(R.id.photo);
            tagLayout = (RelativeLayout) findViewById(R.id.feedset_tags);
            scopeText = (TextView) findViewById(R.id.text_feed_scope);
            scopeIcon = (ImageView) findViewById(R.id.icon_feed_scope);

            lastContent = prefs.getString("last_content", "");

            if (!lastContent.isEmpty()){
                editText.setText(lastContent);
                // The list returned by refreshSpannableStrings replaces tags, so the tag list
                // follows the restored draft.
                tags = UIHelper.refreshSpannableStrings(editText, lastContent, AddFeedActivity.this, editText.getText().length(), tags);
            }
            // An incoming tag overrides the draft's tags: for example, draft "#a#hello" with tag
            // "b" becomes "#b#hello" after rebuildContent.
            if (this.initialTag != null && !this.initialTag.isEmpty()) {
                tags.clear();
                tags.add(this.initialTag);
                rebuildContent();
            }

            prefs = getSharedPreferences("sticky",0);
            stickyIcon = (ImageView) findViewById(R.id.img_feed_sticky);
            // prefsEditor must exist before onPause or submitPost run, since both write through
            // it.
            prefsEditor = prefs.edit();
            // The default of 0 never equals a real monthDay, so a first sticky post is allowed.
            this.stickyDay = prefs.getInt("sticky_day",0);
            tagLayout.setOnClickListener(new PostFeedSetOpenListener(this));

            stickyIcon.setOnClickListener(new VipCheckClickListener(this));
            loadTagSuggestions();
            stickyCheck.setOnClickListener(new StickyCheckClickListener(this));
            // Makes the photo preview a square as wide as the screen.
            int screenWidth = UIHelper.getScreenWidth(this);
            photoView.getLayoutParams().width = screenWidth;
            photoView.getLayoutParams().height = screenWidth;


            // 激活回调函数触发内容输出
            lastText = editText.getText().toString();
            editText.addTextChangedListener(new ContentTextWatcher(this));


            wechatButton = (ImageButton)findViewById(R.id.img_button_share_wechat);
            weiboButton = (ImageButton)findViewById(R.id.img_button_share_twitter);
            // For country "CN" the two buttons show WeChat and Weibo images; otherwise the same
            // buttons show Facebook and Twitter images. Either way the state lives in shareWechat
            // and shareWeibo and in the "share_wechat" and "share_weibo" preferences.
            if(this.getResources().getConfiguration().locale.getCountry().equals("CN")){
                // A stored value above 0 means the option starts selected.
                if (PreferencesHelper.getInstance().getInt("share_wechat") > 0){
                    wechatButton.setBackgroundResource(R.drawable.share_m_wechat_selected);
                    shareWechat = true;
                } else {
                    wechatButton.setBackgroundResource(R.drawable.share_m_wechat);
                    shareWechat = false;
                }
                if (PreferencesHelper.getInstance().getInt("share_weibo") > 0){
                    weiboButton.setBackgroundResource(R.drawable.share_m_weibo_selected);
                    shareWeibo = true;
                } else {
                    weiboButton.setBackgroundResource(R.drawable.share_m_weibo);
                    shareWeibo = false;
                }
                wechatButton.setOnClickListener(new ShareWeiboToggleListener(this));
                weiboButton.setOnClickListener(new ShareTwitterOptionToggleListener(this));
            }else{
                if (PreferencesHelper.getInstance().getInt("share_wechat") > 0){
                    wechatButton.setBackgroundResource(R.drawable.share_m_facebook_selected);
                    shareWechat = true;
                } else {
                    wechatButton.setBackgroundResource(R.drawable.share_m_faceboo);
                    shareWechat = false;
                }
                if (PreferencesHelper.getInstance().getInt("share_weibo") > 0){
                    weiboButton.setBackgroundResource(R.drawable.share_m_twitter_selected);
                    shareWeibo = true;
                } else {
                    weiboButton.setBackgroundResource(R.drawable.share_m_twitter);
                    shareWeibo = false;
                }
                wechatButton.setOnClickListener(new ShareFacebookToggleListener(this));
                weiboButton.setOnClickListener(new ShareTwitterToggleListener(this));
            }

            tagSuggestButton = (ImageButton) findViewById(R.id.feed_tags_button);
            tagSuggestButton.setOnClickListener(new TagPanelToggleListener(this));

            // Emoticons
            dotsLayout =(LinearLayout) findViewById(R.id.emoticon_dots);
            viewPager = (ViewPager) findViewById(R.id.emoticon_viewpager);
            EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(this, editText);
            viewPager.setAdapter(emoticonPagerAdapter);

            // Page 0 gets the selected dot image and every other page the normal one.
            for (int i=0;i<emoticonPagerAdapter.getCount();i++){
                ImageView viewImage = new ImageView(this);
                if (i == 0){
                    setStickyIcon(true,viewImage);
                } else {
                    setStickyIcon(false, viewImage);
                }


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // 15-pixel gap to the left of each dot.
                params.leftMargin=15;
                viewImage.setLayoutParams(params);
                viewImage.setScaleType(ImageView.ScaleType.MATRIX);
                dotViews.add(viewImage);
                dotsLayout.addView(viewImage);
            }
            viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
            editText.setOnTouchListener(new AddFeedTouchListener(this));
        }
    }

    /**
     * Chooses between the selected and normal page-control drawables; onCreate uses it to build
     * the emoticon page dots.
     */
    void setStickyIcon(boolean selected, ImageView imageView){
        if (!selected) {
            imageView.setImageResource(R.drawable.ic_pagecontrol_nor);
        } else {
            imageView.setImageResource(R.drawable.ic_pagecontrol_sel);
        }
    }

    /**
     * Requests tag suggestions with no parameters; the response goes to TagsLoadHandler.
     */
    private void loadTagSuggestions() {
        HttpClient.get("post_tag_suggestion", null, new TagsLoadHandler(this));
    }

    // 重新扫描全文并且去掉tag列表中不存在的项
    final void removeStaleTags()
    {
        // 更新一遍ui中所有文字部分的颜色
        tags = UIHelper.refreshSpannableStrings(editText, lastText, this, editText.getSelectionStart(), tags);

        // A tag survives only if the text still contains it wrapped as "#tag#": tags [a, b] with
        // text "#a#hi" drop b.
        String currentText = editText.getText().toString();
        List indexToDelete = new ArrayList();
        int index = 0;
        // Indices are gathered first because removing from tags inside this for-each would throw
        // ConcurrentModificationException.
        for (Object t : tags) {
            if (!currentText.contains("#" + (String) t + "#"))
            {
                indexToDelete.add(Integer.valueOf(index));
            }
            index++;
        }

        // 从后往前删除，避免删除后下标错位
        for (int k = indexToDelete.size() - 1; k >= 0; k--) {
            // intValue() makes this call remove(int) by position rather than remove(Object), which
            // would look for an Integer element.
            tags.remove(((Integer) indexToDelete.get(k)).intValue());
        }

        indexToDelete.clear();
    }


    // 重构内容区文字
    final void rebuildContent()
    {
        // Rebuilds the text as every tag in tags written as "#tag#", followed by the body that
        // remains after the text's leading run of tags.
        StringBuffer tagContent = new StringBuffer("");
        String content = editText.getText().toString();
        String other = content;

        // A tag marker is 1 to 60 non-'#' characters between two '#'.
        Matcher matcher = Pattern.compile("#[^#]{1,60}#").matcher(content);
        int last_end = 0;
        // Only matches that touch the previous one, starting at index 0, count as leading tags.
        // For "#a##b# hi #c#" the run ends at 6, "#c#" starts at 10 and stops the loop, so other
        // is " hi #c#".
        while (matcher.find()) {
            if (matcher.start() == last_end) {
                last_end = matcher.end();
                other = content.substring(last_end);
            }
            else {
                break;
            }
        }

        // Also covers empty text, where last_end 0 equals length 0.
        if (last_end == content.length()) {
            other = "";
        }

        for (Object tag : tags) {
            tagContent.append("#" + (String)tag + "#");
        }

        tagContent.append(other);
        // setText notifies the attached TextWatchers, so ContentTextWatcher sees the rebuilt text.
        editText.setText(tagContent.toString());
        // Puts the cursor at the end of the rebuilt text.
        editText.setSelection(editText.getText().length());
        // The returned list is not stored here, so tags stays as it was.
        UIHelper.refreshSpannableStrings(editText, tagContent.toString(), this, editText.getSelectionStart(), tags);
    }

    private Timer countTimer = null;
    private TimerTask countTask = null;
    private TextView counterText;
    // 启动定时器，定时更新文字数的显示
    final void startCounter()
    {
        // The double null check stops a second timer from starting; stopCounter nulls both fields
        // so the counter can start again.
        if (countTimer == null && countTask == null) {
            countTimer = new Timer();
            countTask = new InputPollingTask(this);
            // InputPollingTask first runs 100 ms after scheduling and then every 1000 ms, on the
            // Timer thread rather than the UI thread.
            countTimer.schedule(countTask, 100, 1000);

            String text = this.editText.getText().toString();
            // Shows the count at once instead of waiting for the first tick; 12 characters display
            // as "12/5000".
            this.counterText.setText(String.format("%d/5000", new Object[] { Integer.valueOf(text.length()) }));
        }
    }
    // 真正的发送post的代码
    final synchronized void submitPost()
    {
        if (!this.posted) {
            this.postContent = ( this.editText.getText().toString());

            // Empty text is accepted when a photo is attached.
            if (((this.postContent != null) && (!this.postContent.isEmpty())) || (this.hasPhoto)) {

                // check number of characters
                int ll = this.postContent.length();
                // Over 5000 characters returns before any dialog is shown and without setting
                // posted, so the user can shorten the text and send again.
                if (ll > 5000) {
                    HttpClient.toastMsg(R.string.too_many_tags);
                    return;
                }

                try {
                    // Indeterminate, non-cancelable progress dialog with an empty title.
                    this.progressDialog = ProgressDialog.show(this, "", getString(R.string.sticky_posting), true, false);

                    com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
                    params.put("content", postContent);

                    // A sticky request sends sticky=1 only if no sticky was recorded for today's
                    // day of month; otherwise it shows a toast and the post is still sent with no
                    // "sticky" field.
                    if (this.sticky) {
                        Time currentTime = new Time();
                        currentTime.setToNow();
                        int today = currentTime.monthDay;

                        if (this.stickyDay != today) {
                            params.put("sticky", 1);
                            // The day is saved when the request is sent, not when the server
                            // answers.
                            this.prefsEditor.putInt("sticky_day",today);
                            this.prefsEditor.commit();
                        } else {
                            Toast.makeText(this,"You can only post one sticky everyday!", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        params.put("sticky", "0");
                    }

                    // x carries the current user's longitude and y the latitude.
                    params.put("x",User.getCurrent().Longitude);
                    params.put("y",User.getCurrent().Latitude);

                    // The photo is attached only when both the flag and the bitmap are set.
                    if ((this.hasPhoto) && (this.photoBitmap != null)) {
                        params.put("pic", PhotoUploader.bitMapToInputStream(this.photoBitmap));
                    }

                    // 分享范围
                    int share_scope = this.scope;
                    params.put("scope", String.valueOf(share_scope));

                    // FeedShareHandler receives the server response; posted is set only after this
                    // call returns without throwing.
                    HttpClient.post("posts", params, new FeedShareHandler(this, this));
                    this.posted = true;
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            else {
                HttpClient.toastMsg(R.string.feed_should_not_empty);
            }
        }
    }

    /**
     * showEditor hides the keyboard and shows the emoticon pager with its dots; hideEditor below
     * does the reverse.
     */
    final void showEditor()
    {
        UIHelper.hideKeyboard(AddFeedActivity.this, editText);
        viewPager.setVisibility(View.VISIBLE);
        dotsLayout.setVisibility(View.VISIBLE);
    }

    final void hideEditor()
    {
        viewPager.setVisibility(View.GONE);
        dotsLayout.setVisibility(View.GONE);
        UIHelper.showKeyboard(AddFeedActivity.this, editText);
    }

    // 停止输入文字的监控计数器
    public void stopCounter()
    {
        // Safe to call when no counter is running; both the timer and the task are cancelled, then
        // cleared so startCounter can create fresh ones.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (countTask != null) {
            countTask.cancel();
        }

        countTask = null;
        countTimer = null;
    }

    /**
     * Yes runs LoginRedirectDialogListener with this activity and the passed context; No runs
     * DismissDialogListener.
     */
    protected void showDiscardDialog(Context addFeedActivity) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.discard_title)
                .setMessage(R.string.discard_message)
                .setPositiveButton(R.string.yes,
                        new LoginRedirectDialogListener(this, addFeedActivity))
                .setNegativeButton(R.string.no,
                        new DismissDialogListener(this)).show();
    }

    void cropPhoto(Intent intent)
    {
        // A new PhotoUploader replaces any earlier one and starts cropping from the shared intent.
        this.photoUploader = new PhotoUploader(this);
        this.photoUploader.startCropImage(intent);
    }

    // 切换tag 点击标签则加上标签，点第二下则不加
    public void toggleTag(String tag)
    {
        // Clicking the current tag removes it; any other tag replaces the whole list. With [a],
        // toggling b gives [b], and toggling b again gives [].
        if (tags.contains(tag)) {
            tags.remove(tag);
        } else {
            tags.clear();
            tags.add(tag);
        }
    }

    // 判断是否有图片
    public boolean hasPhotoFile() {
        // True only when an uploader exists and its temp file is non-null and is a regular file.
        return (this.photoUploader != null) && (this.photoUploader.getTempFile() != null) && (this.photoUploader.getTempFile().isFile());
    }

    /**
     * 执行点击tag动作（标签添加删除）的消息处理
     */
    @com.squareup.otto.Subscribe
    public void handleMessage(TagView.TagClickEvent event)
    {
        // The event's toString() is the tag text; empty text is ignored. Message 0 is sent to
        // uiHandler, which runs on the main looper, after the toggle.
        if ((event != null) && (event.toString().length() > 0)) {
            String tag = event.toString();
            toggleTag(tag);
            uiHandler.sendEmptyMessage(0);
        }
    }

    public static Intent createIntent(Context context, String tag)
    {
        // onCreate reads this "tag" extra; a null or empty tag leaves the draft unchanged.
        Intent i = new Intent(context, AddFeedActivity.class);
        i.putExtra("tag", tag);
        return i;
    }

    // 返回图片来源
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request 12681 stores resultCode as the scope, and the "set_value" extra (0, 1 or 2)
        // picks the matching label and icon; other values change nothing. This block runs whatever
        // the result code is.
        if (requestCode == 12681 && intent!=null){
            switch (intent.getIntExtra("set_value",0)) // 设置分享范围：私人 好友 所有人
            {
                case 0:
                    scope = resultCode;
                    scopeText.setText(getString(R.string.x_scope));
                    scopeIcon.setImageResource(R.drawable.x_scope_icon);
                    break;
                case 1:
                    scope = resultCode;
                    scopeText.setText(getString(R.string.f_scope));
                    scopeIcon.setImageResource(R.drawable.f_scope_icon);
                    break;
                case 2:
                    scope = resultCode;
                    scopeText.setText(getString(R.string.p_scope));
                    scopeIcon.setImageResource(R.drawable.p_scope_icon);
                    break;
                default:
                    break;
            }
        }


        // Photo results are handled only for RESULT_OK (-1); any other code also skips the scroll
        // and the super call.
        if (resultCode == -1)
        {
            switch (requestCode)
            {
                case 3232: // 摄像头返回图片
                {
                    // Each case creates the uploader lazily, so a result that arrives without
                    // onClicPic still has an instance.
                    if (this.photoUploader == null) {
                        this.photoUploader = new PhotoUploader(this);
                    }
                    if (this.cropping) {
                        this.photoUploader.startCropImage(null);
                    }
                    else {
                        // Loads a downscaled bitmap from the uploader's temp file path.
                        Bitmap sourceBitmap = PhotoUploader.getSmallBitmap(this.photoUploader.getTempFile().getPath().toString());
                        if (sourceBitmap != null) {
                            this.photoView.setImageBitmap(sourceBitmap);
                            this.hasPhoto = true;
                            this.photoBitmap = sourceBitmap;
                        } else {
                            // A failed load returns before the scroll and the super call.
                            return;
                        }
                    }
                    break;
                }
                case 5123: // 解码图库图片
                {
                    if (this.photoUploader == null) {
                        this.photoUploader = new PhotoUploader(this);
                    }

                    // Reads the picked image from the result intent.
                    Bitmap libBitmap = this.photoUploader.getBitmap(intent);

                    if (libBitmap != null) {
                        this.photoView.setImageBitmap(libBitmap);
                        this.hasPhoto = true;
                        this.photoBitmap = libBitmap;
                    } else {
                        return;
                    }

                    break;
                }
                case 221: // 剪切图片返回
                {
                    if (this.photoUploader == null) {
                        this.photoUploader = new PhotoUploader(this);
                    }

                    if (this.cropping) {
                        this.photoUploader.startCropImage(intent);
                    }
                    else {
                        // hasPhoto follows the resize result, so a failed resize clears a
                        // previously attached photo flag while the old preview stays on screen.
                        this.photoBitmap = this.photoUploader.getResizeBitmap(intent);
                        this.hasPhoto = this.photoBitmap != null;

                        if (this.photoBitmap != null) {
                            this.photoView.setImageBitmap(this.photoBitmap);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Scrolls to a y offset equal to the tag panel's measured height.
            this.scrollView.scrollTo(0, this.tagView.getMeasuredHeight());
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onClicPic(View v){
        // Reuses one PhotoUploader, so the later results in onActivityResult find the same
        // instance and its temp file.
        if (photoUploader == null)
            photoUploader = new PhotoUploader(this);
        photoUploader.selectImage();

    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        // A single send item built through a sub-menu; AddFeedMenuItemListener handles the tap.
        com.actionbarsherlock.view.MenuItem submitAction = menu.addSubMenu(R.string.send_feed).getItem();

        submitAction.setShowAsAction(6);

        submitAction.setOnMenuItemClickListener(new AddFeedMenuItemListener(this));

        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // tag 事件消息的注册订阅
        ShareApplication.getSingleBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Otto throws when unregistering an object that is not registered, for example when
        // onStart did not run, so the failure is logged and destruction goes on.
        try {
            ShareApplication.getSingleBus().unregister(this);
        } catch (Exception e) {
            Log.e(e.toString());
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
        case  android.R.id.home:
             // Respond to the action bar's Up/Home button
            this.finish();
             return true;
        default:
             return super.onOptionsItemSelected(item);
        }
    }

    static boolean isEnabled = false;

    /**
     * Text captured by the last submitPost call.
     */
    String postContent;
    @Override
    protected void onPause() {
        // The draft is saved on every pause unless skipSave is set; commit also flushes any
        // pending "sticky_day" write.
        if (!this.skipSave) {
            this.prefsEditor.putString("last_content",this.editText.getText().toString());
        }
        this.prefsEditor.commit();
        super.onPause();
    }

}
