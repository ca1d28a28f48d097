package com.quasano.peonylespark.setting;

import android.view.View;

/** The orange label of the theme picker: style flag 5 (0 stays the app's default style). */
class StyleListener5 implements View.OnClickListener {
    final StyleActivity activity;

    StyleListener5(StyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStyle(5);
    }
}
