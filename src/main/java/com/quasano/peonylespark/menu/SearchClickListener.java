/*
 * Submits the text of a given TextView as a search query to the SearchMain fragment now shown as
 * the activity's content.
 */
package com.quasano.peonylespark.menu;

import android.view.View;
import android.widget.TextView;

import com.quasano.peonylespark.search.SearchMain;

class SearchClickListener implements View.OnClickListener {
	final ResponsiveUIActivity activity;
	final TextView textView;

    SearchClickListener(ResponsiveUIActivity responsiveUIActivity, TextView searchEditText) {
		activity = responsiveUIActivity;
		textView = searchEditText;
	}

	@Override
	public void onClick(View v) {
		// The cast expects the current content to be SearchMain and throws otherwise.
		SearchMain fragment = (SearchMain) activity.contentFragment;
		fragment.onQueryTextSubmit(textView.getText().toString());
	}
}
