package com.quasano.peonylespark.messages;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the stored messages of the chat off the main thread, then shows them oldest first and
 * starts pulling new ones once the chat is open to the user.
 */
class LoadMessagesTask extends AsyncTask<Void, Void, List> {
    final MessageActivity activity;

    LoadMessagesTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(Void... params) {
        List history = new ArrayList(activity.chatAdapter.loadHistory(activity.userId));
        // Stored newest first; the chat shows oldest first.
        Collections.reverse(history);
        return history;
    }

    @Override
    protected void onPostExecute(List messages) {
        if (isCancelled() || activity.isFinishing()) {
            return;
        }
        activity.chatAdapter.setMessages(messages);
        new ScrollToBottomRunnable(activity).run();
        if (activity.connected) {
            activity.startRefreshTimer();
        }
    }
}
