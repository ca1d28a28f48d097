package com.quasano.peonylespark.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A small round red badge with white text: an unread count ("99+" above 99), hidden at zero, or any
 * short text.
 */
public class UnReaderBadge extends TextView {
    public UnReaderBadge(Context context) {
        this(context, null);
    }

    public UnReaderBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinWidth(padding * 4);
    }

    public void setCount(int count) {
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(View.VISIBLE);
    }
}
