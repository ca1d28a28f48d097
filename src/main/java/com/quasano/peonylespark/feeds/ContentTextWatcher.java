package com.quasano.peonylespark.feeds;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the post text starts the character counter, whose polling task then rescans the
 * tags once typing pauses.
 */
class ContentTextWatcher implements TextWatcher {

    final AddFeedActivity activity;

    ContentTextWatcher(AddFeedActivity activity) {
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
        // Marks input as active, so the polling task waits for a pause before the rescan.
        AddFeedActivity.isEnabled = true;
        activity.startCounter();
    }
}
