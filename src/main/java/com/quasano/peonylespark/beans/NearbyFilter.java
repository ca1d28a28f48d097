/*
 * Keeps one filter row per user for the nearby and search lists. getInstance caches the row in a
 * static field, reloads it by UserID, and creates and saves an empty row when the database has
 * none.
 */
package com.quasano.peonylespark.beans;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * 附近用户和搜索用户的筛选条件。
 * 
 */
@Table(name = "NearbyFilters")
public class NearbyFilter extends Model {
    @Column(name = "UserID")
    public String UserID;

    @Column(name = "MinAge")
    public int MinAge;

    @Column(name = "MaxAge")
    public int MaxAge;

    @Column(name = "Avatar")
    public int Avatar;

    @Column(name = "Role")
    public int Role;

    @Column(name = "Single")
    public int Single;

    private static NearbyFilter instance = null;

    public static NearbyFilter getInstance() {

        // The cache is refreshed whenever its UserID differs from the current user's, so switching
        // accounts loads that account's row. TextUtils.equals treats two nulls as equal.
        if (instance == null || !TextUtils.equals(instance.UserID, User.getCurrent().UserID))
            instance = new Select().from(NearbyFilter.class).where("UserID = ?", User.getCurrent().UserID).executeSingle();

        if (instance == null) {
            instance = new NearbyFilter();
            instance.UserID = User.getCurrent().UserID;
            instance.save();
        }
        return instance;
    }
}
