package com.quasano.peonylespark.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.quasano.peonylespark.util.UIHelper;

/**
 * Shows how much of the 30 allowed (half-width) characters the application text uses.
 */
class ContentTextWatcher implements TextWatcher {
    final GroupApplyActivity activity;

    ContentTextWatcher(GroupApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.counterView.setText(UIHelper.toCharArrayHalfLength(s.toString()) + "/30");
    }
}
