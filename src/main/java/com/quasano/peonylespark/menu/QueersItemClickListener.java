/*
 * Opens the queers app from QueersFragment when any item is tapped.
 */
package com.quasano.peonylespark.menu;

import android.view.View;
import android.widget.AdapterView;

class QueersItemClickListener implements AdapterView.OnItemClickListener {
    final QueersFragment queersFragment;

    QueersItemClickListener(QueersFragment fragment) {
        queersFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tapped position and view are ignored, so every item does the same thing.
        queersFragment.openQueersApp();
    }
}
