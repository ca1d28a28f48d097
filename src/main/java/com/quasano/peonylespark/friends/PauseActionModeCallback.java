package com.quasano.peonylespark.friends;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Offered to the window when the friends screen pauses: it starts no action mode of its own, and
 * instead ends the selection mode of the friend list, so no selection outlives the screen.
 */
class PauseActionModeCallback implements ActionMode.Callback {

    final FriendsMainFragment fragment;

    PauseActionModeCallback(FriendsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        fragment.finishActionMode();
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
