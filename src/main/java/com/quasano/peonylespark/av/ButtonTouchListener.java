package com.quasano.peonylespark.av;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The landing page's bar buttons, told apart by id: 1 back, 2 forward, 3 reload, 6 stop loading,
 * 4 share, 5 close. A pressed button shows the pressed background.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    private final PeonylesparkWebView activity;

    ButtonTouchListener(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundDrawable(activity.bgPressedDrawable);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundDrawable(activity.bgDrawable);
            WebView page = activity.adWebView != null ? activity.adWebView : activity.webView;
            switch (view.getId()) {
                case 1:
                    if (page != null && page.canGoBack()) {
                        page.goBack();
                    }
                    break;
                case 2:
                    if (page != null && page.canGoForward()) {
                        page.goForward();
                    }
                    break;
                case 3:
                    if (page != null) {
                        page.reload();
                    }
                    break;
                case 6:
                    if (page != null) {
                        page.stopLoading();
                    }
                    break;
                case 4:
                    activity.shareLink();
                    break;
                case 5:
                    if (activity.adWebView != null) {
                        activity.closeView();
                    } else {
                        activity.release();
                        activity.finish();
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundDrawable(activity.bgDrawable);
        }
        return true;
    }
}
