package com.quasano.peonylespark.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.quasano.peonylespark.util.UIHelper;

/**
 * Any change makes the description savable and shows its length out of 300 (half-width) characters.
 */
class GroupDescTextWatcher implements TextWatcher {
    final GroupDescActivity activity;

    GroupDescTextWatcher(GroupDescActivity activity) {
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
        activity.editable = !s.toString().equals(activity.desc);
        activity.countView.setText(UIHelper.toCharArrayHalfLength(s.toString()) + "/300");
    }
}
