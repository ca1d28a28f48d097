package com.quasano.peonylespark.Profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the description as modified once the text differs from the one the screen opened with,
 * so the save menu item only sends a request after a real edit.
 */
class DescTextWatcher implements TextWatcher {

    final DescActivity activity;
    final String original;

    DescTextWatcher(DescActivity activity, String original) {
        this.activity = activity;
        // A missing description counts as empty text.
        this.original = original == null ? "" : original;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.modified = !original.equals(s.toString());
    }
}
