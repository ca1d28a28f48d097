/*
 * Models one comment on a post, built from a server JSON object. updateFromJson copies each key
 * that is present into its field and leaves the rest untouched, so a second call merges values;
 * compareTo orders comments by addDate and equals matches them on commentIndex alone.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.util.Log;

import org.json.JSONObject;

public class Comment implements Comparable{
    public String avatar;
    public String nickname;
    public String comments;
    public String userId;
    public String replyId;
    public String replyNickname;
    public boolean hasReply;//是否是回复的评论
    public int commentIndex;
    public int isVip;
    public long addDate;

    public Comment(){

    }

    public Comment(JSONObject json){
        this.updateFromJson(json);
    }

    /**
     * Any exception from a getter ends parsing at that key: fields set before it keep their new
     * values, later ones keep their old ones.
     */
    public void updateFromJson(final JSONObject json){
        try {
            if(json.has("user_id"))
                this.userId = json.getString("user_id");
            if(json.has("avatar"))
                this.avatar = json.getString("avatar");
            if(json.has("nickname"))
                this.nickname = json.getString("nickname");
            if(json.has("is_vip"))
                this.isVip = json.getInt("is_vip");
            if(json.has("comments_index"))
                this.commentIndex = json.getInt("comments_index");
            if(json.has("add_date"))
                this.addDate = json.getLong("add_date");
            if(json.has("comments"))
                this.comments = json.getString("comments");
            if(json.has("reply_id")) {
                this.replyId = json.getString("reply_id");
                // A JSON null read with getString comes back as the text null, so that text, like
                // an empty id, leaves hasReply false.
                if (replyId != null && !replyId.isEmpty() && !replyId.equalsIgnoreCase("null")) {
                    this.hasReply = true;//判断这条是否是回复的评论
                }
            }
            if(json.has("reply_nickname"))
                this.replyNickname = json.getString("reply_nickname");
        } catch (Exception e) {
            Log.e("Comment", e.toString());
        }
    }


    @Override
    public int compareTo(Object another) {
        if(another == null){
            return 1;
        }
        Comment c = (Comment)another;
        return this.addDate == c.addDate ? 0 : (this.addDate > c.addDate ? 1 : -1);
    }

    @Override
    public boolean equals(Object another){
        return another != null && (another instanceof Comment) && ((Comment) another).commentIndex == this.commentIndex;
    }
}
