package com.quasano.peonylespark.start;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/500" counter under the description field in step with what is typed.
 */
class DescriptionTextWatcher implements TextWatcher {

    final EditProfileActivity activity;

    DescriptionTextWatcher(EditProfileActivity activity) {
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
        // A null description leaves the text as typed and only recounts it.
        activity.setDescription(null);
    }
}
