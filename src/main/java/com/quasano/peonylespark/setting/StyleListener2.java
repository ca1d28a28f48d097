package com.quasano.peonylespark.setting;

import android.view.View;

/** The green label of the theme picker: style flag 2 (0 stays the app's default style). */
class StyleListener2 implements View.OnClickListener {
    final StyleActivity activity;

    StyleListener2(StyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStyle(2);
    }
}
