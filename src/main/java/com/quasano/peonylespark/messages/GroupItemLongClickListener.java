package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press selects a recent group chat, starting the selection of chats to delete.
 */
class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RecentGroupContactsFragment fragment;

    GroupItemLongClickListener(RecentGroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.refreshSelection(position);
        return true;
    }
}
