/*
 * Stores one feed tag row. updateFromJson copies only the keys present in the JSON into the
 * fields, so keys that are absent keep their earlier values.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.Log;

import org.json.JSONObject;

@Table(name = "FeedTags")
public class FeedTag extends Model {
	@Column(name = "content")
	public String content;
	@Column(name = "pic")
	public String pic;
	@Column(name = "data")
	public String data;
	@Column(name = "type")
	public ResourceKind type;

	public void updateFromJson(JSONObject json) {
		try {
			if (json.has("content"))
				content = json.getString("content");

			if (json.has("pic"))
				pic = json.getString("pic");
			
			if (json.has("data"))
				data = json.getString("data");
			
			// type is an ordinal into ResourceKind. An out-of-range value throws, and the catch
			// only logs it, so fields assigned earlier stay set.
			if (json.has("type"))
				type = ResourceKind.values()[json.getInt("type")];

		} catch (Exception e) {
			Log.e("user", e.toString());
		}
	}
}
