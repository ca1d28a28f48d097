package com.quasano.peonylespark.messages;

import android.os.AsyncTask;

import com.activeandroid.query.Select;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.beans.User;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Messages of this chat that were still being sent when the app last stopped never reached the
 * server: they are marked failed, so that they can be sent again from their menu.
 */
class PendingMessagesTask extends AsyncTask<Void, Void, Set<String>> {
    final MessageActivity activity;

    PendingMessagesTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Set<String> doInBackground(Void... params) {
        List pending = new Select().from(PrivateMessage.class)
                .where("fromID = ? and toID = ? and hasSend = 0", User.getCurrent().UserID, activity.userId).execute();
        Set<String> keys = new HashSet<String>();
        for (Object item : pending) {
            PrivateMessage message = (PrivateMessage) item;
            message.hasSend = 2;
            message.save();
            keys.add(message.getKey());
        }
        return keys;
    }

    @Override
    protected void onPostExecute(Set<String> keys) {
        activity.pendingCount = keys.size();
        if (keys.isEmpty() || activity.isFinishing()) {
            return;
        }
        for (int i = 0; i < activity.chatAdapter.getCount(); i++) {
            PrivateMessage message = activity.chatAdapter.getMessage(i);
            if (message.hasSend == 0 && keys.contains(message.getKey())) {
                message.hasSend = 2;
            }
        }
        activity.chatAdapter.notifyDataSetChanged();
    }
}
