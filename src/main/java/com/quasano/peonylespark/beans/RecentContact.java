package com.quasano.peonylespark.beans;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Column.ConflictAction;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.TimeHelper;

import org.json.JSONObject;

@Table(name = "RecentContacts")
public class RecentContact extends Model implements Comparable {
    @Column(name = "UserID")
    public String UserID;

    @Column(name = "MeId")
    public String MeId;

    /**
     * UID is unique with REPLACE, so saving another row with the same UID replaces the old one.
     * That leaves one row per contact per account.
     */
    @Column(name = "UID", unique = true, onUniqueConflict = ConflictAction.REPLACE)
    public String UID;

    @Column(name = "UnRead")
    public int UnRead;

    @Column(name = "LatestMessage")
    public String LatestMessage;

    @Column(name = "UpdateTime")
    public long UpdateTime;

    @Column(name = "LocalUpdateTime")
    public long LocalUpdateTime;

    @Column(name = "IsReply")
    public int IsReply;

    @Column(name = "DistanceRaw")
    public double DistanceRaw;

    @Column(name = "Vip")
    public int Vip = 0;

    @Column(name = "Avatar")
    public String Avatar;
    
	@Column(name = "Nickname")
	public String Nickname;

    /** 1 for a group chat (UserID is then the group's id), 0 for a chat with a user. */
    @Column(name = "isGroup")
    public int isGroup;

    /**
     * These are recomputed on every getter call and are not columns.
     */
    private String distanceText;

    private String timeAgoText;

    public RecentContact() {

    }

    public RecentContact(final String userId) {
        this.UserID = userId;
        this.MeId = User.getCurrent().UserID;
        // UID joins the contact id and own id, so "12" and "34" give "1234".
        this.UID = userId + MeId;
    }

    /**
     * Known type tokens match ignoring case and map to localized preview text. Any other text is
     * returned as it is. A null type or null context gives "".
     */
    public static String getMessagePreview(final Context context, String contentType) {
        String contentTypeText = "";
        if (contentType != null && context != null) {
            if (contentType.equalsIgnoreCase("PictureMessage")) {
                contentTypeText = context.getResources().getString(R.string.message_preview_pic);
            } else if (contentType.equalsIgnoreCase("VoiceMessage")) {
                contentTypeText = context.getResources().getString(R.string.message_preview_audio);
            } else if (contentType.equalsIgnoreCase("LocationMessage")) {
                contentTypeText = context.getResources().getString(R.string.message_preview_loc);
            } else if (contentType.equalsIgnoreCase("VideoMessage")) {
                contentTypeText = context.getResources().getString(R.string.message_preview_video);
            } else {
                contentTypeText = contentType;
            }
        }
        return contentTypeText;
    }
    
    public String getDistanceText() {
        distanceText = DistanceHelper.getDistance(DistanceRaw);
        return distanceText;
    }

    public String getTimeAgoText(Context context) {
        // Sort time is scaled by 1000 before the call, so 90 becomes 90000.
        timeAgoText = TimeHelper.getTimeAgo(getSortTime() * 1000, false, context);
        return timeAgoText;
    }

    public void setLocalUpdateTime(long localUpdateTime) {
        LocalUpdateTime = localUpdateTime;
    }

    public void updateFromJson(JSONObject json) {
        try {
            if (json.has("user_id"))
                UserID = json.getString("user_id");

            if (json.has("avatar"))
                Avatar = json.getString("avatar");

            if (json.has("last_message_content"))
                LatestMessage = json.getString("last_message_content");

            if (json.has("nickname"))
            	Nickname = json.getString("nickname");
            
            if (json.has("distance")) {
                DistanceRaw = json.getDouble("distance");
            }

            if (json.has("is_vip"))
                Vip = json.getInt("is_vip");

            if (json.has("unread_counts"))
                UnRead = json.getInt("unread_counts");

            if (json.has("timestamp")) {
                // A server timestamp also overwrites LocalUpdateTime, so any local bump is lost on
                // refresh.
                UpdateTime = json.getLong("timestamp");
                LocalUpdateTime = UpdateTime;
            }

            MeId = User.getCurrent().UserID;
            // UID is rebuilt from the parsed UserID in the same form as the constructor. IsReply
            // is reset to 0 on every parse.
            UID = UserID + MeId;
            IsReply = 0;
        } catch (Exception e) {
            Log.e("new RecentContact", e.toString());
        }
    }

    /**
     * A positive local time wins. Zero or a negative value falls back to the server time.
     */
    public long getSortTime() {
        return LocalUpdateTime <= 0 ? UpdateTime : LocalUpdateTime;
    }

    // newer contacts sort first
    @Override
    public int compareTo(Object another) {
        if (another != null) {
            if (getSortTime() == ((RecentContact) another).getSortTime()) {
                return 0;
            }
            // The newest sort time comes first. A null argument gives -1, so the non-null contact
            // sorts ahead.
            return getSortTime() - ((RecentContact) another).getSortTime() <= 0 ? 1 : -1;
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Equality is by UID, ignoring case. o must be a RecentContact with a non-null UID.
        return ((RecentContact) o).UID.equalsIgnoreCase(this.UID);
    }

}
