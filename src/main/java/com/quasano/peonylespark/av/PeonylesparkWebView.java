/*
 * An Activity that runs in one of three modes chosen from boolean extras on its launch intent: a
 * web ad page shown in an AdWebView, a full-screen landscape video interstitial built from a
 * SessionData, or a link browser WebView with a bottom bar of back, forward, refresh, share and
 * close buttons. onCreate reads the flags, builds the matching view tree and loads the content.
 * onDestroy, onKeyDown and onWindowFocusChanged branch on the same flags. The static listener
 * fields are set by callers before launch, are notified in onCreate and closeView, and are cleared
 * in closeView. APK downloads started from the web ad page go through the system DownloadManager,
 * reached by reflection, with an ACTION_VIEW intent as the fallback.
 */
package com.quasano.peonylespark.av;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.controller.JsSingleton;
import com.quasano.peonylespark.controller.SendClickSingleton;
import com.quasano.peonylespark.crypto.DigestUtil;
import com.quasano.peonylespark.data.SessionData;
import com.quasano.peonylespark.host.InterstitialVideoSendCounter;
import com.quasano.peonylespark.splash.SplashView;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkScreenCalc;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;
import com.quasano.peonylespark.ycm.android.ads.model.AdData;
import com.quasano.peonylespark.ycm.android.ads.banner.BannerAd;
import com.quasano.peonylespark.ycm.android.ads.controller.BaseAdController;
import com.quasano.peonylespark.ycm.android.ads.mraid.AdFeatureMarker;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdLaunchListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.LifecycleListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.StateListener;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;
import com.quasano.peonylespark.ycm.android.ads.mraid2.CryptoProvider;
import com.quasano.peonylespark.ycm.android.ads.views.AdWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeonylesparkWebView extends Activity implements DownloadListener {

    /**
     * Static, so they are shared by every instance of this activity: callers set them before
     * starting it, and closeView notifies them and then nulls them so a later launch does not
     * reuse stale callbacks.
     */
    private static AdLaunchListener launchListener;
    private static LifecycleListener lifecycleListener;
    private static StateListener stateListener;
    private static AdFeatureMarker featureMarker;
    /**
     * Set through setBannerListener, which ignores null, so once set it stays until closeView
     * clears it.
     */
    private static AdData bannerListener;

    /**
     * Read from the "isopenweb" extra in web-ad mode. While true, onCreate registers this activity
     * as BaseAdController.webView and closeView clears that reference. Being static, the value
     * outlives the instance until the next web-ad launch that carries extras overwrites it.
     */
    private static boolean openInBrowser = false;

    /**
     * Key into the InterstitialVideoSendCounter shared map; the video mode needs it to be
     * non-empty before it shows anything, and onDestroy removes the key.
     */
    String sendCount;

    /**
     * A null argument is ignored, so this setter can replace the stored AdData but cannot clear
     * it; only closeView resets it.
     */
    public static void setBannerListener(AdData adData) {
        if (adData != null) {
            bannerListener = adData;
        }
    }

    /**
     * Unlike setBannerListener, this accepts null and so can clear the listener.
     */
    public final static void setLaunchListener(AdLaunchListener listener) {
        launchListener = listener;
    }

    public static void setFeatureMarker(AdFeatureMarker marker) {
        featureMarker = marker;
    }

    /**
     * Created lazily by setupWebView and set back to null by closeView after it is destroyed, so
     * later calls must null-check it.
     */
    AdWebView adWebView;

    /**
     * rootLayout is created once, inside contentLayout, on the first setupWebView call;
     * contentLayout itself must already exist, because onCreate creates it before calling
     * setupWebView.
     */
    private RelativeLayout rootLayout;
    private FrameLayout contentLayout;
    private FrameLayout wrapperLayout;
    /**
     * Full-size frame that starts GONE and holds customView; closeView removes the view from it
     * and hides it again.
     */
    FrameLayout customViewContainer;
    private FrameLayout webContainer;

    View customView;
    /**
     * Must be non-null whenever customView is non-null, because closeView calls onCustomViewHidden
     * on it after removing customView.
     */
    WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * WebView used only in link-browser mode; its page history drives updateLinkNavButtons, and
     * onDestroy stops and destroys it.
     */
    WebView webView;

    /**
     * Thin indicator strip added hidden at the top of the content frame.
     */
    BottomBarView bottomBar;

    /**
     * Created only in web-ad mode, just before NetworkThread is started.
     */
    Handler uiHandler;

    /**
     * The next four values come from the "durl", "rurl", "iurl" and "pkg" extras and are read only
     * when the link page is not a splash page.
     */
    String refererUrl;

    String rewardUrl;

    String iconUrl;

    String packageName;

    String pageTitle;

    /**
     * URL from the "link" extra; it is passed to handleUrlScheme, loaded into webView and sent by
     * shareLink.
     */
    String linkUrl;

    /**
     * Views whose icons and touch listeners are swapped by the nav-button methods. The ids set on
     * the bar buttons are 1 back, 2 forward, 4 share and 5 close, while refreshButton switches
     * between id 6 with the pause icon and id 3 with the refresh icon.
     */
    ImageView backButton;
    ImageView forwardButton;
    ImageView refreshButton;

    /**
     * Background bitmap shared by all five bar buttons; the pressed variant is decoded alongside
     * it.
     */
    BitmapDrawable bgDrawable;
    BitmapDrawable bgPressedDrawable;

    /**
     * Adapter looked up in the JsSingleton map under clickSingleton; it gets onReady in onCreate
     * and onDetach in onDestroy.
     */
    AdapterBase adpAd;

    /**
     * One-shot timer scheduled 2000 ms after a link page opens when clickSingleton is set; both
     * release and onDestroy cancel it.
     */
    private Timer autoHideTimer;

    /**
     * Key from the "sendClickSingleton" extra, used to look up entries in both the JsSingleton and
     * SendClickSingleton shared maps.
     */
    private String clickSingleton;

    /**
     * From the "promptInstall" extra, defaulting to 0 when the extra is absent.
     */
    int promptInstall = 0;

    /**
     * True while refreshButton shows the pause icon (showPauseButton); each nav-button update
     * resets it to false.
     */
    boolean isPaused = false;

    /**
     * Guards release so the SendClickSingleton hand-off runs at most once per instance.
     */
    private boolean released = false;

    /**
     * Video description from the "s2s" extra: getToken supplies the video URL, getName the cache
     * file extension, and getCount decides whether a close icon is shown.
     */
    private SessionData s2sAd;

    /** splash 特殊处理标志 */
    boolean isSplash = false;

    /**
     * Created by setupVideoView; stays null in the other modes, which is how onWindowFocusChanged
     * tells the video mode apart.
     */
    VideoPlayerView videoView = null;

    TextView titleView = null;

    ImageView closeIcon = null;

    /**
     * Makes startVideo run its body at most once.
     */
    boolean started = false;

    /**
     * Resume state for focus changes: -2 means the video has never lost focus, so nothing is
     * resumed; a value of 0 or more is a position to seek to; -1 means playback was resumed with
     * no seek pending. For example, losing focus at 12000 ms stores 12000, and regaining focus
     * seeks there and stores -1.
     */
    private int seekPosition = -2;

    /**
     * Cleared each time the video resumes on regained focus.
     */
    boolean resumed = false;

    /**
     * Regex character class covering the CJK Unified Ideographs range U+4E00 to U+9FA5;
     * setupVideoView uses it to find characters that must be percent-encoded.
     */
    private String chineseCharPattern = "[\\u4e00-\\u9fa5]";

    boolean loadingFlag = true;

    /**
     * Local cache path for the interstitial video, set by setupVideoView only when the ad has a
     * file extension name.
     */
    public String videoPath = "";

    Handler timerHandler = new Handler();

    /**
     * Set from the "isItl" extra, and read only when isWebAd is false.
     */
    private boolean isVideoInterstitial = false;

    /**
     * Mode flag read from the first boolean extra in onCreate; when true, the web-ad branches are
     * taken throughout the class.
     */
    private boolean isWebAd = false;

    /**
     * Defaults to true but is overwritten from the "istransparent" extra whenever web-ad extras
     * exist; when true, setupWebView gives the AdWebView a transparent, software-rendered
     * background.
     */
    private boolean transparent = true;

    /**
     * Sizes in dp until web-ad onCreate multiplies them by the display density; for example, a
     * density of 2.0 turns 48 into 96 px.
     */
    private int barWidthPx = 48;
    private int barHeightPx = 48;

    /**
     * Returns 0 when the URL was handed to another app (phone dialer, app market, or a media
     * player for http .mp3/.mp4 links) and -1 when the caller should load it in the WebView.
     * onCreate treats any value other than -1 as handled and finishes the activity.
     */
    private int handleUrlScheme(String url) {

        int i = 0;

        // The dial branch also finishes the activity itself; a failed start is only logged and
        // still returns 0.
        if (url.startsWith("tel:")) {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                finish();
            } catch (Exception e) {
                L.w("AdsMOGO SDK", "open tel err:"+e);
            }
        } else if (url.contains("market://")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Resolving the intent first avoids starting an activity no installed app can handle;
            // when no market app exists, a toast is shown instead and 0 is still returned.
            List<ResolveInfo> list = getPackageManager()
                    .queryIntentActivities(intent, 0);

            if (list.size() > 0) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "无可用市场", 200).show();
            }

        } else if ((url.startsWith("http:")
                && url.toLowerCase().endsWith(".mp3"))
                || (url.startsWith("http:") && url
                .toLowerCase().endsWith(".mp4"))) {

            if (url.toLowerCase().endsWith(".mp3")) {
                try {
                    Intent i2 = new Intent();
                    i2.setAction(Intent.ACTION_VIEW);
                    i2.setDataAndType(Uri.parse(url), "audio/*");
                    startActivity(i2);
                } catch (Exception ex) {
                    L.e("AdsMOGO SDK", "splash startActivity err(mp3):" + ex);
                }
            } else if (url.toLowerCase().endsWith(".mp4")) {
                try {
                    Intent i2 = new Intent();
                    i2.setAction(Intent.ACTION_VIEW);
                    i2.setDataAndType(Uri.parse(url), "video/*");
                    startActivity(i2);
                } catch (Exception ex) {
                    L.e("AdsMOGO SDK", "splash startActivity err(mp4):" + ex);
                }
            }
        } else {
            i = -1;
        }

        return i;
    }

    /**
     * Fills the given bar with five equal-weight buttons in the order back, forward, refresh,
     * share, close. Back and forward start grey with no touch listener, refresh starts with the
     * pause icon and id 6, and share and close get listeners at once. An exception in any step is
     * printed and skips the remaining steps, so later buttons may stay unset or unadded.
     */
    private void addBarButtons(LinearLayout leyout, LinearLayout.LayoutParams bparam) {
        try {
            // Each image is looked up on the class path first and, if missing there, in the app
            // assets through PeonylesparkUtilTool.openAssetStream.
            InputStream bgInputStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_bgimg.png");
            if (bgInputStream == null) {
                bgInputStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this,"webview_bar_bgimg.png");
            }
            // The BitmapDrawable stream constructor decodes the bitmap at once, so the stream can
            // be closed right after.
            bgDrawable = new BitmapDrawable(bgInputStream);
            bgInputStream.close();

            InputStream bgPressedStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_bgimg_prs.png");
            if (bgPressedStream == null) {
                bgPressedStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_bgimg_prs.png");
            }
            bgPressedDrawable = new BitmapDrawable(bgPressedStream);
            bgPressedStream.close();

            InputStream backStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_back_grey.png");
            if (backStream == null) {
                backStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_back_grey.png");
            }
            BitmapDrawable backDrawable = new BitmapDrawable(backStream);
            backStream.close();

            InputStream forwardStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_next_grey.png");
            if (forwardStream == null) {
                forwardStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_next_grey.png");
            }
            BitmapDrawable forwardDrawable = new BitmapDrawable(forwardStream);
            forwardStream.close();

            InputStream refreshStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_pause.png");
            if (refreshStream == null) {
                refreshStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_pause.png");
            }
            BitmapDrawable refreshDrawable = new BitmapDrawable(refreshStream);
            refreshStream.close();

            InputStream shareStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_share.png");
            if (shareStream == null) {
                shareStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_share.png");
            }
            BitmapDrawable shareDrawable = new BitmapDrawable(shareStream);
            shareStream.close();

            InputStream closeStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_close.png");
            if (closeStream == null) {
                closeStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_close.png");
            }
            BitmapDrawable closeDrawable = new BitmapDrawable(closeStream);
            closeStream.close();

            backButton = new ImageView(PeonylesparkWebView.this);
            backButton.setId(1);
            backButton.setImageDrawable(backDrawable);
            backButton.setBackgroundDrawable(bgDrawable);
            // 12 px of vertical padding keeps the icon inside the button height set by the
            // caller's layout params.
            backButton.setPadding(0, 12, 0, 12);

            forwardButton = new ImageView(PeonylesparkWebView.this);
            forwardButton.setId(2);
            forwardButton.setBackgroundDrawable(bgDrawable);
            forwardButton.setImageDrawable(forwardDrawable);
            forwardButton.setPadding(0, 12, 0, 12);

            refreshButton = new ImageView(PeonylesparkWebView.this);
            refreshButton.setId(6);
            refreshButton.setImageDrawable(refreshDrawable);
            refreshButton.setBackgroundDrawable(bgDrawable);
            refreshButton.setPadding(0, 12, 0, 12);

            ImageView shareButton = new ImageView(PeonylesparkWebView.this);
            shareButton.setId(4);
            shareButton.setImageDrawable(shareDrawable);
            shareButton.setBackgroundDrawable(bgDrawable);
            shareButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            shareButton.setPadding(0, 12, 0, 12);

            ImageView closeButton = new ImageView(PeonylesparkWebView.this);
            closeButton.setId(5);
            closeButton.setImageDrawable(closeDrawable);
            closeButton.setBackgroundDrawable(bgDrawable);
            closeButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            closeButton.setPadding(0, 12, 0, 12);

            leyout.addView(backButton, bparam);
            leyout.addView(forwardButton, bparam);
            leyout.addView(refreshButton, bparam);
            leyout.addView(shareButton, bparam);
            leyout.addView(closeButton, bparam);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void cancelTimer() {
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
    }

    /**
     * Cancels the auto-hide timer on every call. Only the first call takes the adapter out of the
     * SendClickSingleton map and calls its onStart; onDestroy, by contrast, removes the entry
     * without calling onStart. It is called just before finish when handleUrlScheme has handed the
     * link to another app.
     */
    final void release() {
        cancelTimer();
        if (!released) {
            released = true;
            if (!TextUtils.isEmpty(clickSingleton)) {
                // getInstance is called, and its result ignored, before getSharedMap, the same
                // order used everywhere else in this class.
                SendClickSingleton.getInstance();
                if (SendClickSingleton.getSharedMap().containsKey(clickSingleton)) {
                    // Removing the entry before calling onStart means neither this method nor
                    // onDestroy can reach the adapter again.
                    AdapterBase ad = (AdapterBase) SendClickSingleton.getSharedMap().remove(clickSingleton);
                    ad.onStart();
                }
            }
        }
    }

    void shareLink() {
        // The chooser lets the user pick the target app; the subject extra is empty and only
        // linkUrl is sent as the text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, linkUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "选择分享方式"));
    }

    /**
     * Builds the interstitial screen: it percent-encodes CJK characters in the video URL, creates
     * the title overlay and optional close icon, picks a cached local file or the network stream
     * as the source, attaches the playback listeners and sets a RelativeLayout as the content
     * view. It needs s2sAd to be non-null, which onCreate checks first.
     */
    private void setupVideoView() {

        String encodedToken = s2sAd.getToken();

        // percent-encode Chinese characters in the video url
        Pattern chinesePattern = Pattern.compile(chineseCharPattern);
        Matcher m = chinesePattern.matcher(encodedToken);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                try {
                    encodedToken = encodedToken.replaceAll(m.group(i), URLEncoder.encode(m.group(i), "utf-8") );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        Uri originVideoUri = Uri.parse(encodedToken);

        titleView = new TextView(this);
        titleView.setVisibility(View.GONE);
        // Semi-transparent background (alpha 100 of 255) so the video shows through the title
        // strip.
        titleView.setBackgroundColor(Color.argb(100, 128, 155, 173));
        titleView.setTextColor(Color.WHITE);
        // The close icon exists only when the ad's count is exactly 1; otherwise closeIcon stays
        // null and every later use of it is null-checked.
        if (s2sAd.getCount() == 1) {
            closeIcon = new ImageView(this);
            closeIcon.setVisibility(View.GONE);
            try {
                InputStream closeStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/mg_fullad_close.png");
                if (closeStream == null) {
                    closeStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "mg_fullad_close.png");
                }
                BitmapDrawable closeDrawable = new BitmapDrawable(closeStream);
                closeStream.close();

                closeIcon.setBackgroundDrawable(closeDrawable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            closeIcon.setOnClickListener(new CloseClickListener(PeonylesparkWebView.this));
        }

        videoView = new VideoPlayerView(this);


        RelativeLayout relativeLayout = new RelativeLayout(this);
        MediaController mc = new MediaController(this);

        mc.hide();

        // The name is used as a file extension; when it is empty, the video is always streamed and
        // never cached.
        if (!TextUtils.isEmpty(s2sAd.getName())) {
            File folder = new File("/sdcard/MOGO_VIDEO");
            if (!folder.exists()) {
                folder.mkdir();
            }
            // The cache file name is the MD5 of the encoded URL plus the extension, for example
            // "/sdcard/MOGO_VIDEO/<md5>.mp4", so the same URL always maps to the same file.
            videoPath = "/sdcard/MOGO_VIDEO/" + DigestUtil.md5(encodedToken) + "." + s2sAd.getName();
            File videoFile = new File(videoPath);
            // On first sight of a URL, the video streams from the network while DownloadRunnable
            // saves a copy on another thread; later launches play the saved file instead.
            if (!videoFile.exists()) {
                videoView.setVideoURI(originVideoUri);
                new Thread(new DownloadRunnable(PeonylesparkWebView.this, encodedToken, videoPath)).start();
            } else {
                videoView.setVideoPath(videoPath);
            }
        } else {
            videoView.setVideoURI(originVideoUri);
        }




        videoView.setOnErrorListener(new VideoErrorListener(PeonylesparkWebView.this));

        videoView.setOnPreparedListener(new VideoPreparedListener(PeonylesparkWebView.this));

        videoView.setOnCompletionListener(new VideoCompletionListener(PeonylesparkWebView.this));

        videoView.setOnTouchListener(new VideoTouchListener(this));

        // l1 places the title at the top-left and l2 places the close icon at the top-right.
        RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        l1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        l1.setMargins(0, 2, 2, 0);

        RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        l2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        l2.setMargins(0, 0, 0, 0);

        // The video is added first so the close icon and title, added after it, draw on top of it.
        relativeLayout.addView(videoView);

        if (closeIcon != null) {
            relativeLayout.addView(closeIcon, l2);
        }


        relativeLayout.addView(titleView, l1);

        setContentView(relativeLayout);
    }

    /**
     * Link-browser counterpart of updateAdNavButtons. It shows back and forward as active, with a
     * touch listener, only when webView has history in that direction, and otherwise shows them
     * grey with no listener so touches do nothing. It then switches the third button from pause
     * back to refresh by setting id 3, which showPauseButton reverses.
     */
    void updateLinkNavButtons() {
        try {
            isPaused = false;
            if (webView.canGoBack()) {
                InputStream backStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_back.png");
                if (backStream == null) {
                    backStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_back.png");
                }
                backButton.setImageDrawable(new BitmapDrawable(backStream));
                backStream.close();
                backButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            } else {
                InputStream backStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_back_grey.png");
                if (backStream == null) {
                    backStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_back_grey.png");
                }
                backButton.setImageDrawable(new BitmapDrawable(backStream));
                backStream.close();
                backButton.setOnTouchListener(null);
            }
            if (webView.canGoForward()) {
                InputStream forwardStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_next.png");
                if (forwardStream == null) {
                    forwardStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_next.png");
                }
                forwardButton.setImageDrawable(new BitmapDrawable(forwardStream));
                forwardStream.close();
                forwardButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            } else {
                InputStream forwardStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_next_grey.png");
                if (forwardStream == null) {
                    forwardStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_next_grey.png");
                }
                forwardButton.setImageDrawable(new BitmapDrawable(forwardStream));
                forwardStream.close();
                forwardButton.setOnTouchListener(null);
            }
            InputStream refreshStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_refresh.png");
            if (refreshStream == null) {
                refreshStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_refresh.png");
            }
            refreshButton.setImageDrawable(new BitmapDrawable(refreshStream));
            refreshStream.close();
            refreshButton.setId(3);
            refreshButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void setupWebView() {
        Display display = getWindowManager().getDefaultDisplay();

        display.getWidth();
        display.getHeight();

        if (rootLayout == null) {
            rootLayout = new RelativeLayout(getApplicationContext());
            rootLayout
                    .setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT,
                            FrameLayout.LayoutParams.FILL_PARENT));

            contentLayout.addView(rootLayout);

            setContentView(contentLayout);
        }

        if (adWebView == null) {
            adWebView = new AdWebView(PeonylesparkWebView.this);

            if (transparent) {
                // The SDK level is parsed from the string Build field, and setLayerType is called
                // by reflection so this compiles against SDKs without it; on API 11 and up this
                // forces software rendering, and any reflection failure is ignored, leaving the
                // default layer type.
                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11) {
                    try {
                        Method s = adWebView.getClass().getMethod("setLayerType", int.class, Paint.class);
                        s.invoke(adWebView, View.class.getField("LAYER_TYPE_SOFTWARE").getInt(View.class), null);
                    } catch (Exception e) {
                    }
                }
                adWebView.setBackgroundColor(Color.TRANSPARENT);
            }

            WebSettings settings = adWebView
                    .getSettings();
            // JavaScript on, plus wide viewport with overview mode, so ad pages are scaled to fit
            // the screen width.
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            adWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            wrapperLayout = new FrameLayout(this);
            wrapperLayout
                    .setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT,
                            FrameLayout.LayoutParams.FILL_PARENT));

            customViewContainer = new FrameLayout(this);
            customViewContainer
                    .setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT,
                            FrameLayout.LayoutParams.FILL_PARENT));
            customViewContainer
                    .setVisibility(View.GONE);
            // customViewContainer is added before the web layout, so within wrapperLayout it sits
            // below the page layer.
            wrapperLayout.addView(customViewContainer);

            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));

            webContainer = new FrameLayout(this);
            webContainer
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT));
            layout.addView(webContainer);

            webContainer.addView(adWebView);

            wrapperLayout.addView(layout);
            rootLayout.addView(wrapperLayout);

            adWebView
                    .setAdWebOldSdkListener(new OldSdkListener(PeonylesparkWebView.this));
            adWebView.setOnActionListener(new AdActionListener(
                    PeonylesparkWebView.this));
            adWebView.setWebViewClient(new AdWebClient(PeonylesparkWebView.this));
            adWebView
                    .setWebChromeClient(new AdChromeClient(PeonylesparkWebView.this));
            // This activity is its own DownloadListener, so downloads triggered by the ad page
            // arrive at onDownloadStart.
            adWebView.setDownloadListener(PeonylesparkWebView.this);
            adWebView.setOnTouchListener(new AdTouchListener(PeonylesparkWebView.this));
        }

        int startBannerW = AdUtils.dpToPx(this, 64.0F);
        int startBannerH = AdUtils.dpToPx(this, 64.0F);

        RelativeLayout.LayoutParams startBannerLP = new RelativeLayout.LayoutParams(
                startBannerW, startBannerH);
        startBannerLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    void updateAdNavButtons() {
        try {
            isPaused = false;
            if (adWebView.canGoBack()) {
                InputStream backStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_back.png");
                if (backStream == null) {
                    backStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_back.png");
                }
                backButton.setImageDrawable(new BitmapDrawable(backStream));
                backStream.close();
                backButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            } else {
                InputStream backStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_back_grey.png");
                if (backStream == null) {
                    backStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_back_grey.png");
                }
                backButton.setImageDrawable(new BitmapDrawable(backStream));
                backStream.close();
                backButton.setOnTouchListener(null);
            }
            if (adWebView.canGoForward()) {
                InputStream forwardStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_next.png");
                if (forwardStream == null) {
                    forwardStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_next.png");
                }
                forwardButton.setImageDrawable(new BitmapDrawable(forwardStream));
                forwardStream.close();
                forwardButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            } else {
                InputStream forwardStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_next_grey.png");
                if (forwardStream == null) {
                    forwardStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_next_grey.png");
                }
                forwardButton.setImageDrawable(new BitmapDrawable(forwardStream));
                forwardStream.close();
                forwardButton.setOnTouchListener(null);
            }
            InputStream refreshStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_refresh.png");
            if (refreshStream == null) {
                refreshStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_refresh.png");
            }
            refreshButton.setImageDrawable(new BitmapDrawable(refreshStream));
            refreshStream.close();
            refreshButton.setId(3);
            refreshButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In web-ad mode it stops, detaches and destroys adWebView, hides any custom view, closes the
     * banner, then notifies the launch, lifecycle and state listeners in that order before nulling
     * them. It finishes the activity in every mode. A second call skips the teardown because
     * adWebView is already null and the listeners are already cleared.
     */
    final void closeView() {
        AdLogger.logDebug("closePeonylesparkWebView");

        if (isWebAd) {
            if (adWebView != null) {
                adWebView.stopLoading();
                adWebView.clearCache(false);
                // The view is taken out of its container before destroy, and the field is nulled
                // so onDownloadStart and onKeyDown stop using it.
                webContainer.removeView(adWebView);
                adWebView.clearHistory();
                adWebView.freeMemory();
                adWebView.destroy();
                adWebView = null;
            }

            if (customView != null) {
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                customView = null;
                customViewContainer.setVisibility(View.GONE);
                // Lets the WebChromeClient that supplied the custom view know it has been hidden.
                customViewCallback.onCustomViewHidden();
            }

            try {
                if (bannerAd != null) {
                    bannerAd.close();
                    bannerAd = null;
                }

                if (launchListener != null) {
                    launchListener.onFinish();
                }
                if (lifecycleListener != null) {
                    lifecycleListener.onStop();
                }
                if (stateListener != null) {
                    stateListener.onClose();
                }

                launchListener = null;
                lifecycleListener = null;
                stateListener = null;

                // Clears the controller's reference only when onCreate set it, that is, when the
                // page was opened with "isopenweb".
                if (openInBrowser == true) {
                    BaseAdController.webView = null;
                }
                bannerListener = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        finish();
    }

    /**
     * Switches the third bar button to pause with id 6 and sets isPaused; the next nav-button
     * update turns it back to refresh with id 3.
     */
    void showPauseButton() {
        try {
            isPaused = true;
            InputStream pauseStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_pause.png");
            if (pauseStream == null) {
                pauseStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_pause.png");
            }
            refreshButton.setImageDrawable(new BitmapDrawable(pauseStream));
            pauseStream.close();
            refreshButton.setId(6);
            refreshButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closed and cleared in closeView when non-null.
     */
    private BannerAd bannerAd;

    /**
     * Runs at most once, and only after setupVideoView has created the video and title views.
     * PlaybackThread is started before playback begins, and the overlays become visible together
     * with the video.
     */
    public final void startVideo() {
        if (videoView != null && titleView != null && !started) {
            started = true;
            new PlaybackThread(this).start();
            videoView.start();
            titleView.setVisibility(View.VISIBLE);
            if (closeIcon != null) {
                closeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a second copy of the five-button bar and the hidden indicator strip, and adds them to
     * contentLayout. The heights are 43 and 10 converted by PeonylesparkScreenCalc with the screen
     * density. If contentLayout is null, the addView call throws inside the try, the exception is
     * printed, and the buttons already created are left unattached.
     */
    public final void setupBottomBar() {
        double density = PeonylesparkScreenCalc.getDensity(this);
        double buttonHeight = PeonylesparkScreenCalc.convertToScreenPixels(43, density);
        double indicatorHeight = PeonylesparkScreenCalc.convertToScreenPixels(10, density);

        FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, (int) indicatorHeight);


        bottomBar = new BottomBarView(PeonylesparkWebView.this);
        bottomBar.setVisibility(View.GONE);

        RelativeLayout contentView = new RelativeLayout(PeonylesparkWebView.this);
        RelativeLayout.LayoutParams webViewParamsOld = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // RelativeLayout.ABOVE refers to id 51, the id given to the button bar below.
        webViewParamsOld.addRule(RelativeLayout.ABOVE, 51);

        RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, (int) buttonHeight);

        buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        LinearLayout buttonBar = new LinearLayout(PeonylesparkWebView.this);
        // This id has to match the ABOVE rule used for the page layout.
        buttonBar.setId(51);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams buttonItemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, (int) buttonHeight, 1);
        buttonItemParams.gravity = Gravity.CENTER_VERTICAL;

        try {
            InputStream bgInputStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_bgimg.png");
            if (bgInputStream == null) {
                bgInputStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this,"webview_bar_bgimg.png");
            }
            bgDrawable = new BitmapDrawable(bgInputStream);
            bgInputStream.close();

            InputStream bgPressedStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_bgimg_prs.png");
            if (bgPressedStream == null) {
                bgPressedStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_bgimg_prs.png");
            }
            bgPressedDrawable = new BitmapDrawable(bgPressedStream);
            bgPressedStream.close();

            InputStream backStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_back_grey.png");
            if (backStream == null) {
                backStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_back_grey.png");
            }
            BitmapDrawable backDrawable = new BitmapDrawable(backStream);
            backStream.close();

            InputStream forwardStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_next_grey.png");
            if (forwardStream == null) {
                forwardStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_next_grey.png");
            }
            BitmapDrawable forwardDrawable = new BitmapDrawable(forwardStream);
            forwardStream.close();

            InputStream refreshStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_pause.png");
            if (refreshStream == null) {
                refreshStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_pause.png");
            }
            BitmapDrawable refreshDrawable = new BitmapDrawable(refreshStream);
            refreshStream.close();

            InputStream shareStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_share.png");
            if (shareStream == null) {
                shareStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_share.png");
            }
            BitmapDrawable shareDrawable = new BitmapDrawable(shareStream);
            shareStream.close();

            InputStream closeStream = this.getClass().getResourceAsStream("/com/quasano/peonylespark/assets/webview_bar_close.png");
            if (closeStream == null) {
                closeStream = PeonylesparkUtilTool.openAssetStream(PeonylesparkWebView.this, "webview_bar_close.png");
            }
            BitmapDrawable closeDrawable = new BitmapDrawable(closeStream);
            closeStream.close();

            backButton = new ImageView(PeonylesparkWebView.this);
            backButton.setId(1);
            backButton.setImageDrawable(backDrawable);
            backButton.setBackgroundDrawable(bgDrawable);
            backButton.setPadding(0, 12, 0, 12);

            forwardButton = new ImageView(PeonylesparkWebView.this);
            forwardButton.setId(2);
            forwardButton.setBackgroundDrawable(bgDrawable);
            forwardButton.setImageDrawable(forwardDrawable);
            forwardButton.setPadding(0, 12, 0, 12);

            refreshButton = new ImageView(PeonylesparkWebView.this);
            refreshButton.setId(6);
            refreshButton.setImageDrawable(refreshDrawable);
            refreshButton.setBackgroundDrawable(bgDrawable);
            refreshButton.setPadding(0, 12, 0, 12);

            ImageView shareButton = new ImageView(PeonylesparkWebView.this);
            shareButton.setId(4);
            shareButton.setImageDrawable(shareDrawable);
            shareButton.setBackgroundDrawable(bgDrawable);
            shareButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            shareButton.setPadding(0, 12, 0, 12);

            ImageView closeButton = new ImageView(PeonylesparkWebView.this);
            closeButton.setId(5);
            closeButton.setImageDrawable(closeDrawable);
            closeButton.setBackgroundDrawable(bgDrawable);
            closeButton.setOnTouchListener(new ButtonTouchListener(PeonylesparkWebView.this));
            closeButton.setPadding(0, 12, 0, 12);

            buttonBar.addView(backButton, buttonItemParams);
            buttonBar.addView(forwardButton, buttonItemParams);
            buttonBar.addView(refreshButton, buttonItemParams);
            buttonBar.addView(shareButton, buttonItemParams);
            buttonBar.addView(closeButton, buttonItemParams);

            contentView.addView(buttonBar, buttonBarParams);

            contentLayout.addView(contentView);

            contentLayout.addView(bottomBar, barLayoutParams);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the web-ad mode reacts to the change; setupWebView finds its views already built, so
     * nothing is recreated and the page keeps its state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isWebAd) {
            setupWebView();
        }
    }

    /**
     * Chooses the mode from the extras: the web-ad flag first, then "isItl" for the video
     * interstitial, otherwise the link browser. In every mode, the window feature calls come
     * before any content view is set, as Android requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The extra key string is used as given; a missing extra means false, which selects the
        // video or link modes.
        isWebAd = intent.getBooleanExtra("isaXdXcXhXiXnXa", false);

        L.e("AdsMOGO SDK", "adsmogowebview isaXdXcXhXiXnXa: " + isWebAd);
        if (isWebAd) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float scale = metrics.density;
            // Converts the bar sizes from dp to px once per instance; a density of 1.5 gives
            // (int)(48 × 1.5) = 72 px.
            barWidthPx = (int) (barWidthPx * scale);
            barHeightPx = (int) (scale * barHeightPx);

            AdLogger.logDebug("PeonylesparkWebView onCreate");
            String url = "";
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Without extras, url stays "", openInBrowser keeps its previous static value, and
                // transparent keeps its default of true.
                openInBrowser = extras.getBoolean("isopenweb");
                transparent = extras.getBoolean("istransparent");
                url = extras.getString("browserurl");
                downloadTrack = extras.getString("downloadtrack");
                if (openInBrowser == true) {
                    BaseAdController.webView = this;
                }
            }

            // Listeners are notified in the order launch, lifecycle start, state open; closeView
            // later sends finish, stop and close in the same order.
            if (launchListener != null) {
                launchListener.onLaunch();
            }
            if (lifecycleListener != null) {
                lifecycleListener.onStart();
            }
            if (stateListener != null) {
                stateListener.onOpen();
            }

            // contentLayout must exist before setupWebView, which adds rootLayout to it.
            if (contentLayout == null) {
                contentLayout = new FrameLayout(this);
                contentLayout
                        .setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            }

            uiHandler = new UiHandler(this);
            new NetworkThread(this).start();

            setupWebView();
            // setupWebView has just guaranteed that adWebView is non-null.
            adWebView.loadUrl(url);

            AdLogger.logDebug(url);
        } else {
            isVideoInterstitial = intent.getBooleanExtra("isItl", false);

            if (isVideoInterstitial) {
                L.d("AdsMOGO SDK", "adsmogowebview :　s2s video ");
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Fullscreen flags and landscape orientation are set before setupVideoView calls
                // setContentView.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                try {
                    // A value that is not a SessionData throws a ClassCastException here, which
                    // ends the activity before any view is built.
                    s2sAd = (SessionData) intent.getSerializableExtra("s2s");
                } catch (Exception ex) {
                    L.e("AdsMOGO SDK", "PeonylesparkInterstitialActivity getS2s err:" + ex);
                    finish();
                    return;
                }
                sendCount = getIntent().getStringExtra("adsMogoInterstitialSendCount");

                // Both the ad and the send-count key are needed; without either one the activity
                // finishes with nothing shown.
                if (s2sAd != null && !TextUtils.isEmpty(sendCount)) {
                    setupVideoView();
                } else {
                    finish();
                    L.e("AdsMOGO SDK", "PeonylesparkInterstitialActivity" + " s2s:" + s2sAd + " and adsMogoInterstitialSendCount:" + sendCount);
                }

            } else {
                // Link-browser mode: a frame holding a page layout (WebView above a bottom button
                // bar) with the hidden indicator strip on top, added with addContentView.
                double density = PeonylesparkScreenCalc.getDensity(this);
                double buttonHeight = PeonylesparkScreenCalc.convertToScreenPixels(43, density);
                double indicatorHeight = PeonylesparkScreenCalc.convertToScreenPixels(10, density);

                FrameLayout contentView = new FrameLayout(this);

                FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

                FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, (int) indicatorHeight);

                bottomBar = new BottomBarView(this);
                bottomBar.setVisibility(View.GONE);

                RelativeLayout pageLayout = new RelativeLayout(this);
                RelativeLayout.LayoutParams webViewParamsOld = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                webViewParamsOld.addRule(RelativeLayout.ABOVE, 51);

                RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, (int) buttonHeight);

                buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                webView = new WebView(this);

                webView.setVerticalScrollBarEnabled(false);

                LinearLayout buttonBar = new LinearLayout(this);
                buttonBar.setId(51);
                buttonBar.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams buttonItemParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int) buttonHeight, 1);
                buttonItemParams.gravity = Gravity.CENTER_VERTICAL;

                addBarButtons(buttonBar, buttonItemParams);

                pageLayout.addView(buttonBar, buttonBarParams);

                pageLayout.addView(webView, webViewParamsOld);

                contentView.addView(pageLayout, contentViewParams);

                contentView.addView(bottomBar, barLayoutParams);

                addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

                webView.setWebViewClient(new LinkWebViewClient(this));

                // This branch expects the intent to carry extras; the link, click key, splash flag
                // and title are all read from them.
                Bundle extras = getIntent().getExtras();
                linkUrl = extras.getString("link");
                clickSingleton = extras.getString("sendClickSingleton");
                if (!TextUtils.isEmpty(clickSingleton)) {
                    JsSingleton.getInstance();
                    if (JsSingleton.getSharedMap().containsKey(clickSingleton)) {
                        // The adapter is read but left in the JsSingleton map; onReady tells it
                        // the page is about to show.
                        adpAd = (AdapterBase) JsSingleton.getSharedMap().get(clickSingleton);
                        if (adpAd != null) {
                            adpAd.onReady();
                        }
                    }
                }
                isSplash = extras.getBoolean("isSplash", false);
                pageTitle = extras.getString("mogo_title");
                if (TextUtils.isEmpty(pageTitle)) {
                    // Falls back to "APK" when no title extra is given.
                    pageTitle = "APK";
                }
                if (!isSplash) {
                    L.d("AdsMOGO SDK", "adsmogowebview :　mogo public webview ");
                    refererUrl = extras.getString("durl");
                    rewardUrl = extras.getString("rurl");
                    iconUrl = extras.getString("iurl");
                    packageName = extras.getString("pkg");
                    promptInstall = extras.getInt("promptInstall", 0);
                } else {
                    L.d("AdsMOGO SDK", "adsmogowebview :　mogo splash webview ");
                }
                if (!TextUtils.isEmpty(clickSingleton)) {
                    if (autoHideTimer != null) {
                        autoHideTimer.cancel();
                        autoHideTimer = null;
                    }
                    // Any earlier timer is cancelled first, so at most one HideBarTask is pending;
                    // it fires once after 2000 ms.
                    autoHideTimer = new Timer();
                    autoHideTimer.schedule(new HideBarTask(this), 2000);
                }

                // A link handled by another app ends this activity right away; release hands the
                // click adapter back before finishing.
                if (handleUrlScheme(linkUrl) != -1) {
                    release();
                    finish();
                } else {
                    webView.setDownloadListener(new DownloadListenerImpl(this));
                    webView.setWebChromeClient(new ChromeClient(this));
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setUseWideViewPort(true);
                    webSettings.setJavaScriptEnabled(true);

                    // PluginState exists from API 8 (FROYO) on; older devices use the boolean
                    // setter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        webSettings.setPluginState(WebSettings.PluginState.ON);
                    } else {
                        webSettings.setPluginsEnabled(true);
                    }
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);

                    // Zoom support and built-in controls are turned on, then
                    // PeonylesparkUtilTool.disableZoomControls is called; an initial scale of 25
                    // starts the page at 25 percent.
                    PeonylesparkUtilTool.disableZoomControls(webSettings,webView);
                    webView.setInitialScale(25);

                    webView.loadUrl(linkUrl);

                }

            }
        }
    }

    /**
     * Blocking HTTP download of fileURL to fileSavePath with 30-second connect and read timeouts
     * and a 1 KB copy buffer. It returns false only when an IOException occurs, in which case any
     * bytes already written stay in the file; other exceptions propagate to the caller. Because it
     * does network I/O, Android requires it to run off the main thread.
     */
    public static boolean downloadFile(String fileURL, String fileSavePath) {

        URL url = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection httpURLConnection = null;

        boolean bool = true;

        try {

            url = new URL(fileURL);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(30 * 1000);
            httpURLConnection.setReadTimeout(30 * 1000);
            httpURLConnection.setDoInput(true);


            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            fileOutputStream = new FileOutputStream(fileSavePath);

            byte[] buffer = new byte[1024];
            int size = 0;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            while ((size = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, size);
            }


            fileOutputStream.close();
            inputStream.close();


        } catch (IOException e) {
            e.printStackTrace();
            bool = false;
        } finally {
            // Runs on both success and failure, so the connection is always disconnected.
            AdUtils.closeOutputStream(fileOutputStream);
            AdUtils.closeInputStream(inputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return bool;
    }

    /**
     * From the "downloadtrack" extra; when non-empty, it is encrypted and written to a private
     * file for each download handed to DownloadManager.
     */
    private String downloadTrack;

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {

        try {
            AdLogger.logDebug("onDownloadStart");
            final int vint = Integer.valueOf(android.os.Build.VERSION.SDK);
            if (adWebView.getUrl() == null && vint >= 9 && mimetype.equalsIgnoreCase("application/vnd.android.package-archive") && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                boolean enqueued = false;
                try {
                    // DownloadManager is reached by reflection
                    Object mDownloadManager = getSystemService(Context.class.getField("DOWNLOAD_SERVICE").get(null).toString());

                    Uri uri = Uri.parse(url);
                    final Class classDownloadManagerRequest = getClass().getClassLoader().loadClass("android.app.DownloadManager$Request");
                    final Object dmRequest = classDownloadManagerRequest.getConstructor(Uri.class).newInstance(uri);

                    // The two network-type flags are ORed so the download may use either mobile
                    // data or Wi-Fi, but not while roaming.
                    classDownloadManagerRequest.getMethod("setAllowedNetworkTypes", int.class).invoke(dmRequest,
                            classDownloadManagerRequest.getField("NETWORK_MOBILE").getInt(null) |
                                    classDownloadManagerRequest.getField("NETWORK_WIFI").getInt(null));
                    classDownloadManagerRequest.getMethod("setAllowedOverRoaming", boolean.class).invoke(dmRequest, false);
                    final MimeTypeMap mtm = MimeTypeMap.getSingleton();
                    // A URL with no known extension yields null here, and that null is passed on
                    // as the MIME type.
                    String type = mtm.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                    classDownloadManagerRequest.getMethod("setMimeType", String.class).invoke(dmRequest, type);

                    classDownloadManagerRequest.getMethod("setShowRunningNotification", boolean.class).invoke(dmRequest, true);
                    classDownloadManagerRequest.getMethod("setVisibleInDownloadsUi", boolean.class).invoke(dmRequest, true);

                    final boolean extStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    final Method setDesSd = classDownloadManagerRequest.getMethod("setDestinationInExternalPublicDir", String.class, String.class);
                    Date d = new Date();
                    SimpleDateFormat sb = new SimpleDateFormat("yyyyMMddHHmmss");
                    String s = sb.format(d);

                    String filename = s + ".apk";

                    if (url != null) {
                        if (url.lastIndexOf("/") != -1) {
                            String lastSegment = url.substring(url.lastIndexOf("/") + 1);
                            if (lastSegment != null && lastSegment.length() > 0) {
                                if (!lastSegment.toLowerCase().contains(".apk")) {
                                    filename = lastSegment + s + ".apk";
                                } else {
                                    filename = lastSegment.toLowerCase().replace(".apk", (s + ".apk"));
                                }
                            }
                        }
                    }
                    if (extStorageAvailable) {
                        String fname = "";
                        String dispositionName = "";
                        if (contentDisposition != null) {
                            // A server-supplied name wins over the URL-based one; File.getName
                            // drops any directory part, so filename="../x/app.apk" gives
                            // "app.apk", and "." or ".." falls back to the URL-based name.
                            Matcher dm = Pattern.compile("filename=\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE).matcher(contentDisposition);
                            if (dm.find()) {
                                dispositionName = new File(dm.group(1).trim()).getName();
                            }
                        }
                        if (dispositionName.length() > 0 && !".".equals(dispositionName) && !"..".equals(dispositionName)) {
                            fname = dispositionName;
                        } else {
                            fname = filename;
                        }
                        String downloadsDir = Environment.class.getField("DIRECTORY_DOWNLOADS").get(null).toString();
                        // If DIRECTORY_DOWNLOADS is empty, the path from
                        // AdUtils.getExternalStoragePath plus "/download" is used instead.
                        setDesSd.invoke(dmRequest, (downloadsDir.length() == 0) ? AdUtils.getExternalStoragePath() + "/download" : downloadsDir, fname);
                    }
                    classDownloadManagerRequest.getMethod("setTitle", CharSequence.class).invoke(dmRequest, "下载应用");

                    final Method eq = getClass().getClassLoader().loadClass("android.app.DownloadManager").getMethod("enqueue", classDownloadManagerRequest);
                    final long downLoadId = (Long) eq.invoke(mDownloadManager, dmRequest);
                    // Set right after enqueue, so a failure while writing the tracking file no
                    // longer starts the browser fallback, which would download the same file a
                    // second time.
                    enqueued = true;
                    if (downloadTrack != null && downloadTrack.length() > 0) {
                        // One private file per download, named
                        // "ad_download_<ts>_<downloadId>.txt", holding the encrypted tracking
                        // string.
                        FileOutputStream outputStream = openFileOutput("ad_download_" + sb.format(new Date()) + "_" + downLoadId + ".txt", Context.MODE_PRIVATE);
                        outputStream.write(CryptoProvider.encrypt(downloadTrack.getBytes()));
                        outputStream.flush();
                        outputStream.close();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (!enqueued) {
                        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(fallback);
                    }
                }
            }
            else
            {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only video/mp4 gets an explicit type, so a video player can claim the intent;
                // other types are opened by URL alone.
                if (mimetype.equalsIgnoreCase("video/mp4")) {
                    intent.setDataAndType(uri, mimetype);
                }
                startActivity(intent);
            }

            if (adWebView.getUrl() == null) {
                closeView();
            }

        } catch (Exception ex) {
            // Any failure, including startActivity finding no handler, is only logged, and the
            // activity stays open.
            AdLogger.logError(ex.getMessage());
        }
    }

    /**
     * In video mode it drops this ad's send-count key from the shared counter map. In link mode it
     * cancels the timer, destroys the WebView and removes the click-map entry without calling
     * onStart, unlike release. In every mode it detaches the adapter and clears
     * BaseAdController.webView if that reference points to this instance.
     */
    @Override
    protected void onDestroy() {
        if (adpAd != null) {
            adpAd.onDetach();
            adpAd = null;
        }

        if (!isWebAd) {
            if (isVideoInterstitial) {
                InterstitialVideoSendCounter.getInstance();
                HashMap interstitialVideoSendCountsMap = InterstitialVideoSendCounter.getSharedMap();

                if (interstitialVideoSendCountsMap != null) {
                    if (interstitialVideoSendCountsMap.containsKey(sendCount)) {
                        interstitialVideoSendCountsMap.remove(sendCount);
                    }
                }
            } else {
                cancelTimer();

                if (webView != null) {
                    webView.stopLoading();
                    webView.destroy();
                    webView = null;
                }

                if (!TextUtils.isEmpty(clickSingleton)) {
                    SendClickSingleton.getInstance();
                    if (SendClickSingleton.getSharedMap().containsKey(clickSingleton)) {
                        SendClickSingleton.getSharedMap().remove(clickSingleton);
                    }
                }
            }
        }

        if (BaseAdController.webView == this) {
            BaseAdController.webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web ad: back goes through the page history, and with no history it closes the view; the
        // key is always consumed. Video: back is swallowed, so the interstitial cannot be
        // dismissed this way. Link page: a splash listener is told the page is complete, the
        // activity finishes, and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWebAd) {
                if (adWebView != null && adWebView.canGoBack()) {
                    adWebView.goBack();
                } else {
                    closeView();
                }
                return true;
            } else {
                if (isVideoInterstitial) {
                    return true;
                } else {
                    if (SplashView.listener != null && isSplash) {
                        SplashView.listener.onComplete();
                    }
                    finish();
                }
            }
        }
        // Keys that are not consumed above reach super, and the method reports them as not
        // handled.
        super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pauses the interstitial video when the window loses focus and resumes it when focus returns,
     * using seekPosition to track the state. The other modes have no videoView, so they do nothing
     * here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The check for -2 skips resuming before the video has ever been paused, leaving the
            // first start to startVideo.
            if (videoView != null && seekPosition != -2) {
                if (seekPosition >= 0) {
                    videoView.seekTo(seekPosition);
                    seekPosition = -1;
                }
                titleView.setVisibility(View.VISIBLE);
                if (closeIcon != null) {
                    closeIcon.setVisibility(View.VISIBLE);
                }
                videoView.start();

                resumed = false;
            }
        } else {
            if (videoView != null) {
                titleView.setVisibility(View.GONE);
                if (closeIcon != null) {
                    closeIcon.setVisibility(View.GONE);
                }
                // The position is saved before pause so the next focus gain can seek back to it.
                seekPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        }
    }

}
