package com.quasano.peonylespark.messages;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the city (the "locality" component) out of a Google reverse geocoding answer and hands it
 * to the callback.
 */
class GeocodeResponseHandler extends JsonHttpResponseHandler {
    final StringCallback callback;

    GeocodeResponseHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        JSONArray results = response == null ? null : response.optJSONArray("results");
        for (int i = 0; results != null && i < results.length(); i++) {
            JSONArray components = results.optJSONObject(i).optJSONArray("address_components");
            for (int j = 0; components != null && j < components.length(); j++) {
                JSONObject component = components.optJSONObject(j);
                JSONArray types = component.optJSONArray("types");
                for (int k = 0; types != null && k < types.length(); k++) {
                    if ("locality".equals(types.optString(k))) {
                        callback.updateString(component.optString("long_name"));
                        return;
                    }
                }
            }
        }
    }
}
