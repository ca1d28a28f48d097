package com.quasano.peonylespark.discovery;

import org.json.JSONObject;

/**
 * One user row of the queers screen, as the "queers" reply gives it.
 */
public class QueersItem {
    public double distance;
    public int unreadCount;
    public String avatarUrl;
    public int vipLevel;
    public int height;
    public String nickname;
    /** Index into R.array.status_list; 0 shows no status. */
    public int statusIndex;
    /** Verification bits: bit 0, 1 and 2 each show one badge. */
    public int flagBits;
    public String bio;

    static QueersItem fromJson(JSONObject json) {
        QueersItem item = new QueersItem();
        item.distance = json.optDouble("distance", 0);
        item.unreadCount = json.optInt("unread_count");
        item.avatarUrl = json.optString("avatar");
        item.vipLevel = json.optInt("is_vip");
        item.height = json.optInt("height");
        item.nickname = json.optString("nickname");
        item.statusIndex = json.optInt("marriage");
        item.flagBits = json.optInt("verify");
        item.bio = json.optString("description");
        return item;
    }
}
