/*
 * Models one feed post with its author's profile, parsed from a server JSON object in the
 * constructor. Each key is copied only when present, and a parse failure is logged and leaves the
 * remaining fields at their defaults. isSelf and isFromOfficial compare userId, ignoring case,
 * with the current User's id and with a string resource, and equals matches posts by feedId.
 */
package com.quasano.peonylespark.beans;

import android.content.Context;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

public class FeedBean {
    public String feedId;
    public String userId;
    public String avatar;
    public String nickname;
    public double distance;
    public String pic;
    public String picNew;
    public String content;
    public long addDate;
    public int isVip;
    public int commentsCount;
    public int likeCount;
    public int scope;
    public int marriage;
    public boolean liked;
    public int role;
    public String roleName;
    public int star = 0;
    public boolean top, online;

    public FeedBean(JSONObject json){
        try {
            if(json.has("user_id"))
                this.userId = json.getString("user_id");
            if(json.has("avatar"))
                this.avatar = json.getString("avatar");
            if(json.has("nickname"))
                this.nickname = json.getString("nickname");
            if(json.has("distance"))
                this.distance = json.getDouble("distance");
            if(json.has("is_vip"))
                this.isVip = json.getInt("is_vip");
            if(json.has("comments_count"))
                this.commentsCount = json.getInt("comments_count");
            if(json.has("liked"))
                this.liked = json.getBoolean("liked");
            if(json.has("like"))
                this.likeCount = json.getInt("like");
            if(json.has("id"))
                this.feedId = json.getString("id");
            if(json.has("pic"))
                this.pic = json.getString("pic");
            if(json.has("content"))
                this.content = json.getString("content");
            if(json.has("add_date"))
                this.addDate = json.getLong("add_date");
            // Checked after add_date, so when both keys exist created_at wins; e.g. add_date 100
            // and created_at 200 leave addDate at 200.
            if(json.has("created_at"))
                this.addDate = json.getLong("created_at");
            if(json.has("new_role")) {
                this.role = json.getInt("new_role");
                // The readable role name is derived once here through the application instance, so
                // a later change to role does not update it.
                this.roleName = UIHelper.getRoleString(ShareApplication.getInstance(), this.role);
            }
            if(json.has("pic_new"))
                this.picNew = json.getString("pic_new");
            // optInt returns 0 for a value that is not a number instead of throwing, so these keys
            // cannot abort the rest of the parse.
            if(json.has("scope"))
                this.scope = json.optInt("scope");
            if(json.has("marry"))
                this.marriage = json.optInt("marry");
            if(json.has("star"))
                this.star = json.optInt("star");
            // No has check is needed here because optBoolean yields false when the key is missing.
            this.top = json.optBoolean("is_top");
            this.online = json.optBoolean("online");
        } catch (Exception e) {
            Log.e("FeedBean", e.toString());
        }
    }

    public boolean isSelf(){
        if(this.userId == null){
            return false;
        }
        // User.getCurrent never returns null in this code, so only a null userId needs the guard
        // above.
        return this.userId.equalsIgnoreCase(User.getCurrent().UserID);
    }

    public boolean isFromOfficial(Context context){
        String officailName = context.getString(R.string.chn_text_official_account);
        if(this.userId == null){
            return false;
        }
        return this.userId.equalsIgnoreCase(officailName);
    }

    @Override
    public boolean equals(Object another) {
        // When the other object is a FeedBean with a non-null feedId, the ids are compared
        // ignoring case; otherwise only the same instance counts as equal.
        return another != null && (another instanceof FeedBean) && ((FeedBean)another).feedId != null ? ((FeedBean)another).feedId.equalsIgnoreCase(this.feedId) : another == this;
    }
}
