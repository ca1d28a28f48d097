/*
 * Receives the server's reply to a tag request for one User and one tag type: it turns the JSON
 * array into a list of strings and passes that list to User.saveTags with the type given at
 * construction.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class TagsResponseHandler extends SubJsonHttpResponseHandler {

    final User owner;
    final int tagType;

    TagsResponseHandler(User owner, int tagType){
        this.owner = owner;
        this.tagType = tagType;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray response){
        try {

            // Set before parsing, so even a null or unreadable reply stops later loadTags(0) calls
            // from asking again.
            this.owner.tagsLoaded = true;

            if (response != null) {
                List tags = new ArrayList();
                for (int i = 0; i < response.length(); i++) {
                    tags.add(response.getString(i));
                }
                this.owner.saveTags(tags, this.tagType);
            }
        } catch (Exception e) {
            Log.e("REST", "There was an IO Stream related error", e);
            FlurryAgent.onError("REST", e.toString(), e);
        }
    }

}
