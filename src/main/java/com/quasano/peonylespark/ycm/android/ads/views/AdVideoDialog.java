package com.quasano.peonylespark.ycm.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;

/**
 * Full-screen player for mraid.playVideo: a surface fitted to the video's aspect, a loading
 * indicator until playback starts, and a close control. The player is released when the dialog
 * stops.
 */
final class AdVideoDialog extends Dialog {
    final Context context;
    int orientation;
    MediaPlayer player;
    int seekPosition;
    View loadingView;

    private final String url;
    private final SurfaceView surface;
    private final VideoOrientationListener orientationListener;

    AdVideoDialog(Context context, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.url = url;
        orientation = context.getResources().getConfiguration().orientation;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(new VideoSurfaceCallback(this));
        root.addView(surface, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(new DismissOnClickListener(this));
        int size = AdUtils.dpToPx(context, 50);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);

        player = new MediaPlayer();
        player.setOnPreparedListener(new VideoPreparedListener(this));
        player.setOnCompletionListener(new VideoCompletionListener(this));
        player.setOnErrorListener(new VideoErrorListener(this));
        player.setOnBufferingUpdateListener(new VideoBufferingListener(this));
        player.setOnVideoSizeChangedListener((mp, w, h) -> fitSurface());
        orientationListener = new VideoOrientationListener(this, context);
    }

    /** Loads the video for the surface; VideoPreparedListener starts it and seeks to seekPosition. */
    void preparePlayer(SurfaceHolder holder) {
        try {
            player.reset();
            player.setDataSource(context, Uri.parse(url));
            player.setDisplay(holder);
            player.prepareAsync();
        } catch (Exception e) {
            AdLogger.logError("AdVideoDialog cannot play " + url + ": " + e.getMessage());
            dismiss();
        }
    }

    void notifyOrientationChanged(int orientation) {
        fitSurface();
    }

    /** Scales the surface to the largest size that keeps the video's aspect on this screen. */
    private void fitSurface() {
        if (player == null || player.getVideoWidth() == 0 || player.getVideoHeight() == 0) {
            return;
        }
        int vw = player.getVideoWidth();
        int vh = player.getVideoHeight();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float scale = Math.min((float) dm.widthPixels / vw, (float) dm.heightPixels / vh);
        surface.setLayoutParams(new FrameLayout.LayoutParams(Math.round(vw * scale), Math.round(vh * scale),
                Gravity.CENTER));
    }

    @Override
    protected void onStart() {
        super.onStart();
        orientationListener.enable();
    }

    @Override
    protected void onStop() {
        orientationListener.disable();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onStop();
    }
}
