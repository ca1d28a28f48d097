package com.actionbarsherlock.widget;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.R;

/**
 * The platform search view, with the library's listener types and its child ids (query field,
 * close button, submit button) so that callers can find those children.
 */
public class SearchView extends android.widget.SearchView {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnCloseListener {
        boolean onClose();
    }

    public SearchView(Context context) {
        super(context);
        relabel("search_src_text", R.id.abs__search_src_text);
        relabel("search_close_btn", R.id.abs__search_close_btn);
        relabel("search_go_btn", R.id.abs__search_commit);
    }

    private void relabel(String platformName, int id) {
        View child = findViewById(getResources().getIdentifier(platformName, "id", "android"));
        if (child != null) {
            child.setId(id);
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        setOnQueryTextListener(listener == null ? null : new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        setOnCloseListener(listener == null ? null : (android.widget.SearchView.OnCloseListener) listener::onClose);
    }
}
