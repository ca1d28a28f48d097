package com.actionbarsherlock.view;

/**
 * Fills a menu from a menu resource, through the platform inflater it wraps.
 */
public class MenuInflater {
    private final android.view.MenuInflater inflater;

    public MenuInflater(android.view.MenuInflater inflater) {
        this.inflater = inflater;
    }

    public void inflate(int menuRes, Menu menu) {
        inflater.inflate(menuRes, menu.menu);
    }
}
