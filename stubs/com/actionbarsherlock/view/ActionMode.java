package com.actionbarsherlock.view;

import android.app.Activity;

/**
 * A contextual action bar, run by the platform action mode; its callback sees the wrapped
 * menu and items.
 */
public class ActionMode {
    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }

    private android.view.ActionMode mode;

    private ActionMode() {
    }

    /** Starts an action mode on the activity; null when the platform starts none. */
    public static ActionMode start(Activity activity, Callback callback) {
        ActionMode wrapper = new ActionMode();
        wrapper.mode = activity.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
                wrapper.mode = mode;
                return callback.onCreateActionMode(wrapper, new Menu(menu));
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
                return callback.onPrepareActionMode(wrapper, new Menu(menu));
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
                return callback.onActionItemClicked(wrapper, new MenuItem(item));
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(wrapper);
            }
        });
        return wrapper.mode == null ? null : wrapper;
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(mode.getMenuInflater());
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    public void finish() {
        mode.finish();
    }
}
