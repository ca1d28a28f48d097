package com.quasano.peonylespark.Profile;

import android.view.View;
import android.view.View.OnClickListener;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ListSelection;

/**
 * Offers suggested bio phrases from profile_bio_suggestion. The same array is passed to the insert
 * listener, so it picks from exactly the items shown.
 */
class DescSelectionClickListener implements OnClickListener {

	final DescActivity activity;

	DescSelectionClickListener(DescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.profile_bio_suggestion);
		ListSelection selection = new ListSelection(
				activity.getString(R.string.profile_options), items, activity, new TextInsertItemListener(this, items));
		selection.show();
	}

}
