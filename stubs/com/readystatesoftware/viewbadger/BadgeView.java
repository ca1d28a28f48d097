package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A small rounded label shown over the top right corner of a target view: as a sibling aligned to
 * the target in a RelativeLayout, otherwise in a FrameLayout that takes the target's place and
 * holds both. The badge starts hidden; show() and hide() switch it.
 */
public class BadgeView extends TextView {
    private final float density;

    public BadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        int padH = dp(5);
        setPadding(padH, 0, padH, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE5403A);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setVisibility(View.GONE);
    }

    public BadgeView(Context context, View target) {
        this(context);
        if (target != null && target.getParent() instanceof ViewGroup) {
            applyTo(target);
        }
    }

    private void applyTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        if (parent instanceof RelativeLayout) {
            // A sibling aligned to the target's top right leaves the other rules untouched.
            if (target.getId() == View.NO_ID) {
                target.setId(View.generateViewId());
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_TOP, target.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, target.getId());
            parent.addView(this, index + 1, params);
        } else {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            parent.addView(container, index, params);
        }
        setBadgeMargin(5, 5);
    }

    /** Distances in dp from the target's right edge and top edge. */
    public void setBadgeMargin(int horizontal, int vertical) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.rightMargin = dp(horizontal);
            params.topMargin = dp(vertical);
            setLayoutParams(params);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private int dp(int value) {
        return Math.round(value * density);
    }
}
