package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * A support fragment activity whose subclasses build and handle the options menu through the
 * Sherlock menu types; its fragments get the menu after it.
 */
public class SherlockFragmentActivity extends FragmentActivity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(this);
    }

    public MenuInflater getSupportMenuInflater() {
        return new MenuInflater(getMenuInflater());
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        return ActionMode.start(this, callback);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        return onCreateOptionsMenu(new Menu(menu));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return onOptionsItemSelected(new MenuItem(item));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
