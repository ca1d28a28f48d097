/*
 * Appends the tapped tag text to the activity's description field with no separator; items must be
 * the array the list shows, so that positions match.
 */
package com.quasano.peonylespark.start;

import android.view.View;
import android.widget.AdapterView;

class TagListItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileSelectionClickListener owner;
    final String[] items;

    TagListItemClickListener(ProfileSelectionClickListener owner, final String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.descriptionEdit.append(items[position]);
    }
}
