package com.quasano.peonylespark.messages;

import android.os.AsyncTask;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;

import java.util.List;

/**
 * Reads the recent group chats off the main thread, each with its last message, then shows them
 * and asks the server about those groups. refresh does the same at once, from what is kept.
 */
class GroupLoadTask extends AsyncTask<Void, Void, List<RecentContact>> {
    final RecentGroupContactsFragment fragment;

    GroupLoadTask(RecentGroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    static List<RecentContact> load() {
        List<RecentContact> groups = EMRecentContactAdapter.getContacts(1);
        for (RecentContact group : groups) {
            EMRecentFragment.fillContactInfo(group, null);
        }
        return groups;
    }

    /** The ids of the shown groups, joined by ':' as the server takes them. */
    static String groupIds(RecentGroupContactsFragment fragment) {
        StringBuilder ids = new StringBuilder();
        for (String id : fragment.contactAdapter.getContactIds()) {
            ids.append(ids.length() > 0 ? ":" : "").append(id);
        }
        return ids.toString();
    }

    @Override
    protected List<RecentContact> doInBackground(Void... params) {
        return load();
    }

    @Override
    protected void onPostExecute(List<RecentContact> groups) {
        if (isCancelled() || fragment.getActivity() == null) {
            return;
        }
        fragment.contactAdapter.setContacts(groups);
        fragment.updateGroups(groupIds(fragment));
    }

    /** Shows the kept group chats again, with their last messages. */
    void refresh() {
        fragment.contactAdapter.setContacts(load());
    }
}
