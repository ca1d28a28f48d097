package com.quasano.peonylespark.messages;

import android.os.AsyncTask;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;

import java.util.List;

/**
 * Reads the recent chats with users off the main thread, each with its last message, then shows
 * them and asks the server about those users. refresh does the same at once, from what is kept.
 */
class ContactLoadTask extends AsyncTask<Void, Void, List<RecentContact>> {
    final EMRecentFragment fragment;

    ContactLoadTask(EMRecentFragment fragment) {
        this.fragment = fragment;
    }

    static List<RecentContact> load() {
        List<RecentContact> contacts = EMRecentContactAdapter.getContacts(0);
        for (RecentContact contact : contacts) {
            EMRecentFragment.fillContactInfo(contact, null);
        }
        return contacts;
    }

    @Override
    protected List<RecentContact> doInBackground(Void... params) {
        return load();
    }

    @Override
    protected void onPostExecute(List<RecentContact> contacts) {
        if (!isCancelled() && fragment.getActivity() != null) {
            fragment.removeContacts(contacts);
        }
    }

    /** Shows the kept chats again, with their last messages. */
    void refresh() {
        fragment.contactAdapter.setContacts(load());
    }
}
