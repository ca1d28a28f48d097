package com.quasano.peonylespark.messages;

import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The chats are deleted on the server too: the remaining ones are shown and asked about again.
 */
class DeleteResponseHandler extends SubJsonHttpResponseHandler {
    final EMRecentFragment fragment;

    DeleteResponseHandler(EMRecentFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (fragment.getActivity() != null) {
            fragment.removeContacts(EMRecentContactAdapter.getContacts(0));
        }
    }
}
