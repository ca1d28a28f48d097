package com.quasano.peonylespark.group;

import android.view.View;

/**
 * The search field's close button: clears the query as closing the search view does.
 */
class SearchClearListener implements View.OnClickListener {
    final GroupSearchActivity activity;

    SearchClearListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClose();
    }
}
