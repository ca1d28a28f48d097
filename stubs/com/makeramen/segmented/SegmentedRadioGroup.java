package com.makeramen.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup drawn as one segmented control: its radio buttons lose their circles and become
 * joined segments, rounded at the two ends, the checked one filled.
 */
public class SegmentedRadioGroup extends RadioGroup {
    private static final int COLOR = 0xFF3D9BE0;

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        changeButtonsImages();
    }

    public void changeButtonsImages() {
        float radius = 6 * getResources().getDisplayMetrics().density;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            float left = i == 0 ? radius : 0;
            float right = i == count - 1 ? radius : 0;
            float[] radii = getOrientation() == HORIZONTAL
                    ? new float[] {left, left, right, right, right, right, left, left}
                    : new float[] {left, left, left, left, right, right, right, right};
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[] {android.R.attr.state_checked}, segment(radii, true));
            background.addState(new int[0], segment(radii, false));
            button.setBackground(background);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(new ColorStateList(
                    new int[][] {{android.R.attr.state_checked}, {}}, new int[] {0xFFFFFFFF, COLOR}));
        }
    }

    private GradientDrawable segment(float[] radii, boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(checked ? COLOR : 0xFFFFFFFF);
        drawable.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), COLOR);
        return drawable;
    }
}
