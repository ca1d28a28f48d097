package com.quasano.peonylespark.messages;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection of recent group chats: Delete removes the selected chats and their messages from
 * this device (the groups stay).
 */
class GroupActionModeCallback implements ActionMode.Callback {
    static final int DELETE = 1;

    final RecentGroupContactsFragment fragment;

    GroupActionModeCallback(RecentGroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, DELETE, 0, fragment.getString(R.string.delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != DELETE) {
            return false;
        }
        List<String> ids = new ArrayList<String>();
        for (RecentContact group : fragment.contactAdapter.getSelectedContacts()) {
            ids.add(group.UserID);
            EMRecentContactAdapter.deleteContact(group.UserID);
        }
        fragment.deleteConversations(ids);
        fragment.contactAdapter.setContacts(EMRecentContactAdapter.getContacts(1));
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.actionMode = null;
        fragment.contactAdapter.clearSelection();
    }
}
