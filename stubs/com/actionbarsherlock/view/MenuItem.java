package com.actionbarsherlock.view;

import android.view.View;

/**
 * One item of a menu: a view of the platform item it wraps.
 */
public class MenuItem {
    public static final int SHOW_AS_ACTION_ALWAYS = android.view.MenuItem.SHOW_AS_ACTION_ALWAYS;
    public static final int SHOW_AS_ACTION_WITH_TEXT = android.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final android.view.MenuItem item;

    public MenuItem(android.view.MenuItem item) {
        this.item = item;
    }

    static MenuItem wrap(android.view.MenuItem item) {
        return item == null ? null : new MenuItem(item);
    }

    public int getItemId() {
        return item.getItemId();
    }

    public MenuItem setTitle(CharSequence title) {
        item.setTitle(title);
        return this;
    }

    public MenuItem setIcon(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    public MenuItem setVisible(boolean visible) {
        item.setVisible(visible);
        return this;
    }

    public void setShowAsAction(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    public MenuItem setActionView(View view) {
        item.setActionView(view);
        return this;
    }

    public SubMenu getSubMenu() {
        return item.hasSubMenu() ? new SubMenu(item.getSubMenu()) : null;
    }

    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        item.setOnMenuItemClickListener(listener == null ? null : clicked -> listener.onMenuItemClick(this));
        return this;
    }
}
