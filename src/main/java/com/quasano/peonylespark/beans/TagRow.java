/*
 * Reads a tag name from index 0 and its count from index 1 of a JSON array; a shorter array leaves
 * the name null and the count 0.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.util.Log;

import org.json.JSONArray;

public class TagRow {
    public String tagName;
    public int tagCount;

    public TagRow(JSONArray json){
        try {
            if (json.length() > 0) {
                tagName = json.getString(0);
            }
            if (json.length() > 1) {
                tagCount = json.getInt(1);
            }
        }
        catch (Exception e){
            Log.e("TagRow", e.toString());
        }
    }
}
