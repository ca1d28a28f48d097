/*
 * Holds one recommendation reward entry filled by updateFromJson, which copies only the keys
 * present in the JSON object, so repeated calls merge into the same instance.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.util.Log;

import org.json.JSONObject;

public class RecommendReward {
    public String nickname, avatar;
    public long timestamp;
    public int showButtonNew;
    public int exchangeDays;
    public int beans;

    public void updateFromJson(final JSONObject json){
        try {
            if(json.has("avatar"))
                this.avatar = json.getString("avatar");
            if(json.has("nickname"))
                this.nickname = json.getString("nickname");
            if(json.has("timestamp"))
                this.timestamp = json.getLong("timestamp");
            if(json.has("show_button_new"))
                this.showButtonNew = json.getInt("show_button_new");
            if(json.has("exchange_days"))
                this.exchangeDays = json.getInt("exchange_days");
            if(json.has("beans"))
                this.beans = json.optInt("beans");
        } catch (Exception e) {
            // A failing getter stops the copy at that key and is only logged; fields already set
            // keep their values.
            Log.e("new RecommendReward", e.toString());
        }
    }
}
