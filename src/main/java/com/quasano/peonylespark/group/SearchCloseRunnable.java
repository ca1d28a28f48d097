package com.quasano.peonylespark.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs after the search field was cleared: hides the keyboard so the results can be read.
 */
class SearchCloseRunnable implements Runnable {
    final GroupSearchActivity activity;

    SearchCloseRunnable(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.searchText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
        activity.searchText.clearFocus();
    }
}
