package com.quasano.peonylespark.av;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the rich ad page the focus when it is touched (so its fields take typing); the touch itself
 * goes on to the page.
 */
final class AdTouchListener implements View.OnTouchListener {
    AdTouchListener(PeonylesparkWebView activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            if (!view.hasFocus()) {
                view.requestFocus();
            }
        }
        return false;
    }
}
