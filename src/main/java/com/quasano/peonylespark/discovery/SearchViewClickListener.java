package com.quasano.peonylespark.discovery;

import android.view.View;
import android.widget.TextView;

/**
 * The search field's clear button empties the field; a search only runs again on submit.
 */
class SearchViewClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final TextView textView;

    SearchViewClickListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        textView.setText("");
    }
}
