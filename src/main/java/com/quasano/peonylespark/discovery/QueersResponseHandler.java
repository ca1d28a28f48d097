package com.quasano.peonylespark.discovery;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the shared QueersActivity.queersList from the "queers" reply, replacing earlier rows.
 */
class QueersResponseHandler extends SubJsonHttpResponseHandler {

    final QueersActivity activity;

    QueersResponseHandler(QueersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        QueersActivity.queersList.clear();
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json != null) {
                QueersActivity.queersList.add(QueersItem.fromJson(json));
            }
        }
        if (activity.adapter != null) {
            activity.adapter.setItems(QueersActivity.queersList);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
