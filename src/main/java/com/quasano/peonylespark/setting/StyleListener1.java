package com.quasano.peonylespark.setting;

import android.view.View;

/** The blue label of the theme picker: style flag 1 (0 stays the app's default style). */
class StyleListener1 implements View.OnClickListener {
    final StyleActivity activity;

    StyleListener1(StyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStyle(1);
    }
}
