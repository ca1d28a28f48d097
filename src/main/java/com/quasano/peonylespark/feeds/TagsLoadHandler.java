/*
 * Shows location tags from a server reply in AddFeedActivity. Each entry of "tags" becomes a
 * trimmed TagView tag and is also joined with "+" for saving. The tag view is recoloured and
 * filled, and the scroll view jumps to the bottom when a photo file is attached. The joined string
 * is then staged under "loctags" in the activity's preference editor.
 */
package com.quasano.peonylespark.feeds;

import android.widget.ScrollView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class TagsLoadHandler extends SubJsonHttpResponseHandler {

    final AddFeedActivity activity;

    TagsLoadHandler(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        try {
            // A null or empty reply changes nothing, so the previous tags and loctags stay.
            if (json != null && json.length() > 0) {
                StringBuffer buffer = new StringBuffer();
                JSONArray array = json.getJSONArray("tags");
                pl.charmas.android.tagview.TagView.Tag[] tags = new pl.charmas.android.tagview.TagView.Tag[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // The saved string keeps each tag untrimmed while the view shows trimmed text,
                    // so " a " is stored with its spaces.
                    buffer.append(array.getString(i));
                    buffer.append("+");
                    tags[i] = new pl.charmas.android.tagview.TagView.Tag(array.getString(i).trim());
                }

                activity.tagView.setTextColor(activity.getResources().getColor(R.color.tag_location));
                activity.tagView.setTags(tags, "  ");
                if (activity.hasPhotoFile()) {
                    activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                // Drops the trailing "+": ["a","b"] becomes "a+b+" and then "a+b". An empty array
                // saves an empty loctags, matching the cleared view.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                // putString only stages the value until the editor is committed.
                activity.prefsEditor.putString("loctags", buffer.toString());
            }
        } catch (Exception e) {
            // A missing "tags" key throws before anything is shown, so both the view and the
            // preference stay unchanged.
            Log.e("REST", "There was an IO Stream related error", e);
        }
    }
}
