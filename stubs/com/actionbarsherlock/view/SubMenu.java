package com.actionbarsherlock.view;

/**
 * A menu that opens from an item of another menu.
 */
public class SubMenu extends Menu {
    SubMenu(android.view.SubMenu menu) {
        super(menu);
    }

    /** The item of the parent menu that opens this one. */
    public MenuItem getItem() {
        return new MenuItem(((android.view.SubMenu) menu).getItem());
    }
}
