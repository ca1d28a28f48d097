package com.quasano.peonylespark.group;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the profile of the tapped group; the "load more" row has no item and does nothing.
 */
class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    final GroupListBaseFragment fragment;

    GroupListItemClickListener(GroupListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof GroupItem && fragment.getActivity() != null) {
            GroupItem group = (GroupItem) item;
            fragment.startActivity(GroupProfileActivity.createIntent(fragment.getActivity(), group.id,
                    group.albumCount));
        }
    }
}
