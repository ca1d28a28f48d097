/*
 * Click handler that shows the tags_arrays strings in a ListSelection dialog. The choice is
 * handled by TagListItemClickListener, which receives this listener and the same array that was
 * displayed.
 */
package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ListSelection;

class ProfileSelectionClickListener implements View.OnClickListener {

	final EditProfileActivity activity;
	
	ProfileSelectionClickListener(EditProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String[] mSingleChoiceItems = activity.getResources().getStringArray(R.array.tags_arrays);
		    		
		ListSelection item = new ListSelection(activity.getString(R.string.dialog_item_detail_letter), mSingleChoiceItems, activity, new TagListItemClickListener(this, mSingleChoiceItems));
		item.show();
	}
}
