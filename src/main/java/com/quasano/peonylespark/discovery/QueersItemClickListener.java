package com.quasano.peonylespark.discovery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any row of the list opens the Queers app, or its store page when it is not installed.
 */
class QueersItemClickListener implements AdapterView.OnItemClickListener {

    final QueersActivity activity;

    QueersItemClickListener(QueersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openQueersApp();
    }
}
