/*
 * Tag list click handler in the tag editor: a tap removes the tapped tag, refreshes the tag pager
 * if there is one, and marks the tags as changed.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {

    final EditTagActivity activity;

    TagItemClickListener(EditTagActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View item, int position, long id) {
        // The adapter view is passed along so that removeTagAt can act on the list that was
        // tapped.
        activity.removeTagAt(view, position);
        // The pager may not be built yet, for example before the tag list has loaded, so it is
        // only refreshed when it exists.
        if(activity.pagerAdapter != null) {
            activity.pagerAdapter.notifyDataSetChanged();
        }
        activity.tagsChanged = true;
    }

}
