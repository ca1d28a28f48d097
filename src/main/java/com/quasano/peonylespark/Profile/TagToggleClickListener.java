/*
 * Toggles a tag on or off for the current user when a cell in the tag grid is tapped. The tag is
 * read from the grid's TagGridViewAdapter and checked against the user's tags of the editor's
 * tagType. The tag's background is updated, and then the grid is refreshed and the tags are marked
 * as changed.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.TagGridViewAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;

class TagToggleClickListener implements AdapterView.OnItemClickListener {

    final EditTagActivity activity;

    TagToggleClickListener(EditTagActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View item, int position, long id) {
        // The grid's adapter must be a TagGridViewAdapter, or this cast throws ClassCastException.
        final TagGridViewAdapter adapter = (TagGridViewAdapter)view.getAdapter();
        String tag = adapter.getTagAt(position);
        if(User.getCurrent().hasTag(tag, activity.tagType)) {
            User.getCurrent().removeTag(tag, activity.tagType);
            // On removal the cell is given the tag_pressed_item background, and on addition the
            // tag_enabled_selector background.
            item.setBackgroundResource(R.drawable.tag_pressed_item);
        }
        else {
            // The limit of 6 applies only during registration: with 6 tags already chosen, a
            // seventh tap shows the limit toast. It then returns without changing anything, so the
            // grid is not refreshed and tagsChanged is not set.
            if(activity.fromRegister && User.getCurrent().getTags(activity.tagType).size() >= 6) {
                HttpClient.toastMsg(R.string.tags_limit);
                return;
            }
            User.getCurrent().addTag(tag, activity.tagType);
            item.setBackgroundResource(R.drawable.tag_enabled_selector);
        }
        // This refresh runs after both adding and removing a tag, so the grid shows the updated
        // selection.
        activity.refreshGrid();
        activity.tagsChanged = true;
    }

}
