package com.actionbarsherlock.view;

/**
 * An options or action-mode menu: a view of the platform menu it wraps.
 */
public class Menu {
    final android.view.Menu menu;

    public Menu(android.view.Menu menu) {
        this.menu = menu;
    }

    public MenuItem add(CharSequence title) {
        return new MenuItem(menu.add(title));
    }

    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return new MenuItem(menu.add(groupId, itemId, order, title));
    }

    public SubMenu addSubMenu(int titleRes) {
        return new SubMenu(menu.addSubMenu(titleRes));
    }

    public MenuItem findItem(int id) {
        return MenuItem.wrap(menu.findItem(id));
    }

    public MenuItem getItem(int index) {
        return MenuItem.wrap(menu.getItem(index));
    }

    public void clear() {
        menu.clear();
    }
}
