package com.quasano.peonylespark.group;

import org.json.JSONObject;

/**
 * One row of a group list: the group's id, name, description, avatar, member counts and distance.
 */
public class GroupItem {
    public String id;
    public String title;
    public String desc;
    public String imageUrl;
    public int memberCount;
    public int maxCount;
    public int albumCount;
    /** 1 marks a group that is not open for joining; its description is drawn in another colour. */
    public int status;
    public double distance;

    public GroupItem(JSONObject json) {
        id = json.optString("gid");
        title = json.optString("name");
        desc = json.optString("desc");
        imageUrl = json.optString("avatar", null);
        memberCount = json.optInt("member_count");
        maxCount = json.optInt("max_count");
        albumCount = json.optInt("album_count");
        status = json.optInt("status");
        distance = json.optDouble("distance", 0);
    }
}
