package com.quasano.peonylespark.group;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the venue names of a Foursquare venue search ({"response": {"venues": [{"name": ..}]}})
 * into the place list.
 */
class FoursquareResponseHandler extends JsonHttpResponseHandler {
    final LocationGroupActivity activity;

    FoursquareResponseHandler(LocationGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        JSONObject body = response == null ? null : response.optJSONObject("response");
        JSONArray venues = body == null ? null : body.optJSONArray("venues");
        if (venues == null) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < venues.length(); i++) {
            JSONObject venue = venues.optJSONObject(i);
            if (venue != null && venue.has("name")) {
                names.add(venue.optString("name"));
            }
        }
        activity.handler.obtainMessage(UpdateHandler.SHOW_NAMES, names).sendToTarget();
    }
}
