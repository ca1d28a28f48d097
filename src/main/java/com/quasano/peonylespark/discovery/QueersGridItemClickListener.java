package com.quasano.peonylespark.discovery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any row of the grid opens the Queers app, or its store page when it is not installed.
 */
class QueersGridItemClickListener implements AdapterView.OnItemClickListener {

    final QueersActivity activity;

    QueersGridItemClickListener(QueersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openQueersApp();
    }
}
