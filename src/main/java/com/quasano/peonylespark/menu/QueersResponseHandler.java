/*
 * Turns a JSON array of users into QueerUser objects in QueersFragment's static items list and
 * refreshes the fragment's adapter. When the request finishes, it also stops the fragment's
 * swipe-refresh indicator.
 */
package com.quasano.peonylespark.menu;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class QueersResponseHandler extends SubJsonHttpResponseHandler {

    final QueersFragment queersFragment;

    QueersResponseHandler(QueersFragment fragment) {
        queersFragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray jsonArray) {
        // The list is static and shared, so it is emptied first; each call replaces the previous
        // contents instead of adding to them.
        QueersFragment.items.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            QueerUser user = new QueerUser(queersFragment);
            user.age = obj.optInt("age");
            // Missing keys fall back to the org.json defaults: 0 for optInt and NaN for optDouble.
            user.distance = obj.optDouble("distance");
            user.avatar = obj.optString("avatar");
            user.description = obj.optString("description");
            user.userId = obj.optString("user_id");
            user.degree = obj.optInt("degree");
            user.verify = obj.optInt("verify");
            user.weight = obj.optInt("weight");
            user.height = obj.optInt("height");
            user.income = obj.optInt("income");
            user.nickname = obj.optString("nickname");
            user.isVip = obj.optInt("is_vip");

            // loc is read as longitude then latitude. Without it both stay 0.0, and an array with
            // fewer than two entries gives NaN for the missing value.
            JSONArray jsloc = obj.optJSONArray("loc");
            if (jsloc != null) {
                user.longitude = jsloc.optDouble(0);
                user.latitude = jsloc.optDouble(1);
            }
            QueersFragment.items.add(user);
        }

        // The adapter is handed the list only when it has entries, but it is notified either way,
        // so an empty result redraws with whatever list the adapter already holds.
        if (QueersFragment.items.size() > 0) {
            queersFragment.adapter.setItems(QueersFragment.items);
        }

        queersFragment.adapter.notifyDataSetChanged();
        super.onErrorCodeSuccessArray(jsonArray);
    }

    @Override
    public void onFinish() {
        queersFragment.swipeRefresh.setRefreshing(false);
    }

}
