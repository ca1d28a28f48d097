package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.beans.RecentContact;

/**
 * A tap on a recent chat opens it; while chats are being selected, it selects or unselects it.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final EMRecentFragment fragment;

    ItemClickListener(EMRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.actionMode != null) {
            fragment.refreshSelection(position);
            return;
        }
        RecentContact contact = (RecentContact) fragment.contactAdapter.getItem(position);
        fragment.startActivity(EMChatActivity.createIntent(fragment.getActivity(), contact.UserID, contact.Nickname,
                contact.Avatar, null, contact.isGroup, false));
    }
}
