/*
 * Stores one member profile row. updateFromJson fills it from a JSON object and turns the raw
 * distance and numeric role into display strings along the way. getSummary and the last-online
 * helpers build UI text from the stored fields. Each update stamps MeID with the current user's
 * id.
 */
package com.quasano.peonylespark.beans;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

/**
 * 会员实体类。
 * 
 */
@Table(name = "FocusUsers")
public class Member extends Model {

    @Column(name = "UserID")
    public String UserID;
    @Column(name = "Avatar")
    public String Avatar;
    @Column(name = "Description")
    public String Description;
    @Column(name = "Nickname")
    public String Nickname;
    @Column(name = "Distance")
    public String Distance;
    @Column(name = "DistanceRaw")
    public Double DistanceRaw;
    @Column(name = "Age")
    public int Age;
    @Column(name = "Height")
    public int Height;
    @Column(name = "Weight")
    public int Weight;
    @Column(name = "followed")
    public boolean followed = false;
    @Column(name = "Vip")
    public int Vip = 0;
    @Column(name = "online")
    public boolean online = false;
    
    @Column(name = "LastOnlineRaw")
    public long LastOnlineRaw;

    @Column(index = true, name = "MeID")
    public String MeID;

    @Column(index = true, name = "T")
    public int T = 0;
    
    @Column(name = "Role")
    public String Role;
    
    @Column(name = "RoleType")
    public int RoleType;
    
    @Column(name = "star")
    public int star = 0;
    
    @Column(name = "verify")
    public int verify = 0;

    /**
     * The description wins when it is non-empty. Otherwise the text is the member_hwsummary string
     * formatted with the converted height and weight.
     */
    public String getSummary(Context context) {
        if (Description != null && !Description.isEmpty())
            return Description;
        return context.getString(R.string.member_hwsummary,
        		DistanceHelper.ConvertHeight(Height), DistanceHelper.ConvertWeight(Weight));
    }
    
    public String getLastOnlineAgo(Context context, boolean abbr) {
    	// LastOnlineRaw is multiplied by 1000 before it goes to TimeHelper, so a stored 90 is
    	// passed as 90000.
    	return TimeHelper.getTimeAgo(LastOnlineRaw * 1000, abbr, context);
    }

    public String getLastOnlineAgoDefault(Context context) {
    	return getLastOnlineAgo(context, true);
    }

	/**
	 * Only keys present in the JSON overwrite fields. A value of the wrong type throws, and the
	 * catch logs it. Fields set before that point keep their new values, and the remaining steps
	 * are skipped, MeID included.
	 */
	public void updateFromJson(JSONObject json) {
		try {
			if (json.has("user_id"))
				UserID = json.getString("user_id");
			if (json.has("avatar"))
				Avatar = json.getString("avatar");
			if (json.has("description"))
				Description = json.getString("description");
			if (json.has("nickname"))
				Nickname = json.getString("nickname");
			if (json.has("distance")) {
				// optDouble gives NaN instead of throwing for a non-numeric distance. Distance is
				// then built from that value.
				DistanceRaw = json.optDouble("distance");
				Distance = DistanceHelper.getDistance(DistanceRaw);
			}
			if (json.has("age"))
				Age = json.getInt("age");
			if (json.has("height")) {
				Height = json.getInt("height");
			}
			if (json.has("weight"))
				Weight = json.getInt("weight");
			if (json.has("followed"))
				followed = json.getBoolean("followed");
			if (json.has("is_vip"))
				Vip = json.getInt("is_vip");
			// star and verify use optInt, so a non-numeric value becomes 0 instead of aborting the
			// rest of the update.
			if (json.has("star"))
			    star = json.optInt("star");
			if (json.has("verify"))
			    verify = json.optInt("verify");
			if (json.has("new_role")) {
				RoleType = json.getInt("new_role");
				// No Context is passed in, so the role text is looked up with the application
				// instance.
				Role = UIHelper.getRoleString(ShareApplication.getInstance(), RoleType);
			}
			if (json.has("is_online"))
				online = json.getBoolean("is_online");
			if (json.has("last_active"))
				LastOnlineRaw = json.getLong("last_active");

			// MeID is written only when every earlier step finished without throwing.
			MeID = User.getCurrent().UserID;

		} catch (Exception e) {
			Log.e("user", e.toString());
		}
	}
	
	@Override
	public boolean equals(Object other) {
		// Two members are equal when their UserIDs match, ignoring case. Any other object, or
		// null, is never equal.
		if(other == null || (! (other instanceof Member))){
			return false;
		}
		return ((Member)other).UserID.equalsIgnoreCase(this.UserID);	
	}
}
