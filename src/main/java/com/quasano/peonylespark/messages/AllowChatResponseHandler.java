package com.quasano.peonylespark.messages;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.quasano.peonylespark.beans.UserCity;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Whether the chat is open (the user may write, and whether they blocked the other user), and
 * where the other user is: their city is shown in the title, from the stored city or else looked
 * up from their position. An open chat starts pulling new messages.
 */
class AllowChatResponseHandler extends SubJsonHttpResponseHandler {
    final MessageActivity activity;

    AllowChatResponseHandler(MessageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result == null || activity.isFinishing()) {
            return;
        }
        activity.connected = result.optBoolean("allow", true);
        activity.blocked = result.optBoolean("blocked", false);
        activity.invalidateOptionsMenu();
        if (activity.connected) {
            activity.startRefreshTimer();
        }
        activity.userCity = UserCity.findByUserId(activity.userId);
        if (activity.userCity != null && activity.userCity.City != null) {
            activity.setTitleWithCity(activity.userCity.City);
        }
        if (result.has("latitude") && result.has("longitude")) {
            activity.latitude = result.optDouble("latitude");
            activity.longitude = result.optDouble("longitude");
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(activity);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(activity.latitude, activity.longitude)));
        }
    }
}
