/*
 * Stores one chat message row. updateFromJson fills it from JSON and marks it as sent to the
 * current user by the given sender. Location messages hold "latitude|longitude|place" in their
 * text. updateFromJson splits that text into coordinates and a place name, and getLocationName
 * splits it again to get the place.
 */
package com.quasano.peonylespark.beans;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.TimeHelper;

import org.json.JSONObject;

@Table(name = "PrivateMessages")
public class PrivateMessage extends Model implements Comparable {

	@Column(name = "msgID")
	public String msgID;
	@Column(index = true, name = "toID")
	public String toID;
	@Column(index = true, name = "fromID")
	public String fromID;
	@Column(name = "message")
	public String message;

	@Column(name = "contentFlag")
	public MessageType contentFlag;
	@Column(name = "url")
	public String url;
	@Column(name = "size")
	public long size;
	@Column(name = "isComMeg")
	public boolean isComMeg = true;

	@Column(index = true, name = "Token")
	public String Token = "";

	@Column(name = "hasSend")
	public int hasSend;
	/** Set when the chat refused the message; reason_code says why. */
	@Column(name = "rejected")
	public boolean rejected;
	@Column(name = "reason_code")
	public int reason_code = -1;

	public boolean pending = false;
	public boolean visible = true;
	@Column(name = "dateline")
	public long dateline;

	@Column(name = "latitude")
	public double latitude = 0.0;
	@Column(name = "longitude")
	public double longitude = 0.0;
	public String placeName;

	public String getLocationName() {
		if (contentFlag == MessageType.loc) {
			// The split uses a literal pipe. Fewer than three parts, or a non-location message,
			// yields an empty string.
			String[] locations = message.split("\\|");
			if (locations != null && locations.length >= 3)
				return locations[2];
		}
		return "";
	}

	public String getDetailTime(final Context context) {
		// dateline is multiplied by 1000 before formatting. updateFromJson stores the timestamp
		// value without scaling.
		return TimeHelper.getTimeDetailStr(context, dateline * 1000);
	}

	public void updateFromJson(JSONObject json, String fromID) {
		try {
			if (json.has("id"))
				msgID = json.getString("id");

			if (json.has("content"))
				message = json.getString("content");

			if (json.has("timestamp")) {
				// getInt reads the value, which is then widened into the long dateline.
				dateline = json.getInt("timestamp");
			}

			if (json.has("size")) {
				size = json.getLong("size");
			}

			if (json.has("source")) {
				url = json.getString("source");
			}

			if (json.has("contentflag")) {
				try {
				// contentflag is an ordinal into MessageType. An out-of-range value throws and is
				// only logged, leaving contentFlag unset.
				contentFlag = MessageType.values()[json.getInt("contentflag")];
				if (contentFlag == MessageType.loc) {
					// location messages are "latitude|longitude|place name"
					String[] locations = message.split("\\|");
					if (locations != null && locations.length >= 3) {
						latitude = Double.valueOf(locations[0]);
						// A non-numeric part throws into the inner catch. latitude may already be
						// set by then, and placeName stays unset.
						longitude = Double.valueOf(locations[1]);
						placeName = locations[2];
					}
				}
				} catch (Exception e) {
					Log.e("new RecentContact", e.toString());
				}

			}

			// These assignments still run after a bad contentflag, because only that step is
			// wrapped in the inner try.
			hasSend = 1;
			toID = User.getCurrent().UserID;
			isComMeg = true;
			this.fromID = fromID;
		} catch (Exception e) {
			Log.e("new RecentContact", e.toString());
		}
	}

	/**
	 * With the default empty Token the key is just msgID, so "42" plus "" gives "42".
	 */
	public String getKey() {
		return msgID + Token;
	}

	@Override
	public int compareTo(Object object) {
		// msgIDs are compared as text ignoring case, so "10" sorts before "9". A null argument
		// sorts this message after it.
		return object == null ? 1 : msgID.compareToIgnoreCase(((PrivateMessage) object).msgID);
	}

}
