package com.quasano.peonylespark.setting;

import android.view.View;

/** The red label of the theme picker: style flag 3 (0 stays the app's default style). */
class StyleListener3 implements View.OnClickListener {
    final StyleActivity activity;

    StyleListener3(StyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStyle(3);
    }
}
