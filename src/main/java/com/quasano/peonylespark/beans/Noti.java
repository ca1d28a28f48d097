package com.quasano.peonylespark.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.Log;

import org.json.JSONObject;

@Table(name = "Notis")
public class Noti extends Model implements Comparable {
	@Column(name = "UserId")
	public String UserID;
	@Column(name = "pid", unique = true)
	public String pid;

	@Column(name = "add_date")
	public long time;

	@Column(name = "content")
	public String content;

	@Column(name = "pic")
	public String pic;

	@Column(name = "like_count")
	public int likeCount;

	@Column(name = "comment_count")
	public int commentCount;

	@Column(name = "unread")
	public boolean unRead;

	public void updateFromJson(JSONObject json) {
		try {
			if (json.has("add_date"))
				time = json.getLong("add_date");

			if (json.has("post_id")) {
				pid = json.getString("post_id");
			}

			if (json.has("content"))
				content = json.getString("content");

			if (json.has("pic"))
				pic = json.getString("pic");

			if (json.has("like_count"))
				likeCount = json.getInt("like_count");

			if (json.has("comment_count"))
				commentCount = json.getInt("comment_count");

			// Parsing only ever sets unRead, never clears it. Only consumeUnread clears it.
			if (commentCount > 0 || likeCount > 0)
				unRead = true;

			// The row is tied to the logged-in user.
			UserID = User.getCurrent().UserID;

		} catch (Exception e) {
			Log.e("user", e.toString());
		}
	}

	/**
	 * This reports whether any likes or comments were pending, then zeroes the counters and
	 * persists the change.
	 */
	public boolean consumeUnread() {
		boolean ret = commentCount > 0 || likeCount > 0;
		unRead = false;
		commentCount = 0;
		likeCount = 0;
		save();
		return ret;
	}

	@Override
	public int compareTo(Object another) {
		if (another != null) {
			if (unRead && !((Noti) another).unRead)
				return -1;
			if (unRead && ((Noti) another).unRead)
				return ((Noti) another).time - time <= 0 ? -1 : 1;
			if (!unRead && ((Noti) another).unRead)
				return 1;
			if (!unRead && !((Noti) another).unRead)
				return ((Noti) another).time - time <= 0 ? -1 : 1;
		}
		return 1;
	}
}
