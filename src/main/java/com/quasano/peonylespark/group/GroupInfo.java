package com.quasano.peonylespark.group;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's profile as the server sends it, with the current user's place in it.
 */
public class GroupInfo {
    public String name;
    public String title;
    public String intro;
    public String description;
    public String location;
    public String category;
    public String ownerId;
    public String avatarUrl;
    public List albumUrls = new ArrayList();
    public int memberCount;
    public int maxMembers;
    public int officialType;
    public boolean isOwner;
    public boolean isAdmin;
    public boolean isMember;
    public boolean isApplied;
    public boolean joinable;

    public GroupInfo(JSONObject json) {
        update(json);
    }

    /** Reads every field the json carries; missing ones keep their value. */
    public void update(JSONObject json) {
        name = json.optString("name", name);
        title = json.optString("title", title);
        intro = json.optString("intro", intro);
        description = json.optString("desc", description);
        location = json.optString("location", location);
        category = json.optString("category", category);
        ownerId = json.optString("owner_id", ownerId);
        avatarUrl = json.optString("avatar", avatarUrl);
        memberCount = json.optInt("member_count", memberCount);
        maxMembers = json.optInt("max_count", maxMembers);
        officialType = json.optInt("official", officialType);
        isOwner = json.optBoolean("is_owner", isOwner);
        isAdmin = json.optBoolean("is_admin", isAdmin);
        isMember = json.optBoolean("is_member", isMember);
        isApplied = json.optBoolean("is_applied", isApplied);
        joinable = json.optBoolean("joinable", joinable);
        JSONArray album = json.optJSONArray("album");
        if (album != null) {
            albumUrls = new ArrayList();
            for (int i = 0; i < album.length(); i++) {
                albumUrls.add(album.optString(i));
            }
        }
    }
}
