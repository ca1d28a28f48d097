package com.quasano.peonylespark.setting;

import android.view.View;

/** The gray label of the theme picker: style flag 4 (0 stays the app's default style). */
class StyleListener4 implements View.OnClickListener {
    final StyleActivity activity;

    StyleListener4(StyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStyle(4);
    }
}
