package com.quasano.peonylespark.group;

import org.json.JSONObject;

/**
 * One group system notice: an application, its answer, an invitation or a change of a group. The
 * three lines are the notice's text as the server words it.
 */
public class GroupNotifyItem {
    public String id;
    public int type;
    public String applyId;
    public String groupId;
    public String groupName;
    public String groupAvatar;
    public int memberCount;
    public int maxMemberCount;
    public double distance;
    public String address;
    public String userId;
    public String userName;
    public String userAvatar;
    public int starLevel;
    public int count;
    public String content;
    public int contentType;
    public String reason;
    public String firstLine;
    public String secondLine;
    public String thirdLine;
    /** Seconds. */
    public long time;

    public GroupNotifyItem(JSONObject json) {
        id = json.optString("id");
        type = json.optInt("type");
        applyId = json.optString("aid");
        groupId = json.optString("gid");
        groupName = json.optString("group_name");
        groupAvatar = json.optString("group_avatar", null);
        memberCount = json.optInt("member_count");
        maxMemberCount = json.optInt("max_count");
        distance = json.optDouble("distance", 0);
        address = json.optString("location");
        userId = json.optString("user_id");
        userName = json.optString("nickname");
        userAvatar = json.optString("avatar", null);
        starLevel = json.optInt("star");
        count = json.optInt("count");
        content = json.optString("content");
        contentType = json.optInt("content_type");
        reason = json.optString("reason");
        firstLine = json.optString("line1");
        secondLine = json.optString("line2");
        thirdLine = json.optString("line3");
        time = json.optLong("time");
    }

    /** Notices about a user (applications and their answers) show the user rather than the group. */
    public static boolean isUserType(int type) {
        return type == 0 || type == 1 || type == 2 || type == 4 || type == 9;
    }
}
