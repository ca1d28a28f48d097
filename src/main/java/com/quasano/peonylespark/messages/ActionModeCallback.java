package com.quasano.peonylespark.messages;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.easemob.chat.EMChatManager;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.util.HttpClient;

import java.util.List;

/**
 * The selection of recent chats: Delete removes the selected chats and their messages, here and
 * on the server.
 */
class ActionModeCallback implements ActionMode.Callback {
    static final int DELETE = 1;

    final EMRecentFragment fragment;

    ActionModeCallback(EMRecentFragment fragment) {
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
        List<RecentContact> selected = fragment.contactAdapter.getSelectedContacts();
        StringBuilder users = new StringBuilder();
        StringBuilder groups = new StringBuilder();
        for (RecentContact contact : selected) {
            StringBuilder ids = contact.isGroup == 1 ? groups : users;
            ids.append(ids.length() > 0 ? "," : "").append(contact.UserID);
            EMChatManager.getInstance().deleteConversation(contact.UserID);
            EMRecentContactAdapter.deleteContact(contact.UserID);
        }
        fragment.contactAdapter.setContacts(EMRecentContactAdapter.getContacts(0));
        if (users.length() > 0 || groups.length() > 0) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("uids", users.toString());
            params.put("gids", groups.toString());
            params.put("only_message", 1);
            HttpClient.post(EMRecentFragment.deletePath, params, new DeleteResponseHandler(fragment));
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.actionMode = null;
        fragment.contactAdapter.clearSelection();
    }
}
