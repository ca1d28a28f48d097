package com.quasano.peonylespark.ycm.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;

/**
 * Full-screen dialog an expanded ad is shown in: the web view centred at the asked size over the
 * background colour, with a close control in the top right corner (blank when the ad draws its
 * own). Back does what the close control does.
 */
final class ExpandDialog extends Dialog {
    private final RelativeLayout root;
    private final AdWebView webView;
    private final Button closeButton;
    private DialogProperties properties;

    ExpandDialog(Context context, AdWebView webView, DialogProperties properties) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.webView = webView;
        root = new RelativeLayout(context);
        root.addView(webView);
        closeButton = new Button(context);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        int size = AdUtils.dpToPx(context, 50);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(closeButton, lp);
        setContentView(root);
        updateProperties(properties);
    }

    void updateProperties(DialogProperties properties) {
        this.properties = properties;
        root.setBackgroundColor(properties.backgroundColor);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(properties.width, properties.height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView.setLayoutParams(lp);
        closeButton.setText(properties.useCustomClose ? "" : "X");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setOnClickListener(properties.listener);
    }

    @Override
    public void onBackPressed() {
        if (properties.listener != null) {
            properties.listener.onClick(closeButton);
        } else {
            dismiss();
        }
    }
}
