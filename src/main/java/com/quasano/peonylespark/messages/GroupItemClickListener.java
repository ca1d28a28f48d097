package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.beans.RecentContact;

/**
 * A tap on a recent group chat opens it; while chats are being selected, it selects or unselects
 * it.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final RecentGroupContactsFragment fragment;

    GroupItemClickListener(RecentGroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.actionMode != null) {
            fragment.refreshSelection(position);
            return;
        }
        RecentContact group = (RecentContact) fragment.contactAdapter.getItem(position);
        fragment.startActivity(EMChatActivity.createIntent(fragment.getActivity(), group.UserID, group.Nickname,
                group.Avatar, null, 1, false));
    }
}
