package com.quasano.peonylespark.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that types its text one character at a time. isFinish is false only while some
 * TypeTextView is typing.
 */
public class TypeTextView extends TextView {
    public static boolean isFinish = true;

    private String text = "";
    private int shown;
    private int interval;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            shown++;
            setText(text.substring(0, shown));
            if (shown < text.length()) {
                postDelayed(this, interval);
            } else {
                isFinish = true;
            }
        }
    };

    public TypeTextView(Context context) {
        super(context);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Types text anew, one character every intervalMillis ms. */
    public void start(String text, int intervalMillis) {
        removeCallbacks(typeNext);
        this.text = text == null ? "" : text;
        this.interval = intervalMillis;
        shown = 0;
        setText("");
        isFinish = this.text.isEmpty();
        if (!isFinish) {
            postDelayed(typeNext, interval);
        }
    }

    /** Stops typing and leaves the text typed so far. */
    public void stop() {
        removeCallbacks(typeNext);
        isFinish = true;
    }
}
