package com.quasano.peonylespark.av;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Holds the banner's close button over an ad whose size is not known, at its right edge. The layout
 * itself tells touches on the button apart (onInterceptTouchEvent).
 */
final class CloseContainer extends RelativeLayout {
    CloseContainer(PeonylesparkLayout layout, Context context, ViewGroup subview, RelativeLayout parent,
            Activity activity) {
        super(context);
        if (layout.closeButton == null) {
            layout.closeButton = new Button(activity);
            layout.closeButton.setBackgroundDrawable(layout.bannerDrawable);
        } else if (layout.closeButton.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.closeButton.getParent()).removeView(layout.closeButton);
        }
        int width = layout.bannerDrawable.getBitmap().getWidth();
        int height = layout.bannerDrawable.getBitmap().getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        addView(layout.closeButton, params);
    }
}
