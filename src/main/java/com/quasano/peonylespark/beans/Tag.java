/*
 * Stores one pairing of a user id with a tag string. ActiveAndroid uses the empty constructor when
 * it loads rows.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Tags")
public class Tag extends Model {

    @Column(name = "UserID")
    public String UserID;

    @Column(name = "Tag")
    public String Tag;

    public Tag() {

    }

    public Tag(String userId, String tag) {
        UserID = userId;
        Tag = tag;
    }
}
