/*
 * Stores a city name per user id in the UserCitys table via ActiveAndroid; findByUserId returns
 * the first row whose UserID matches, or null when there is none.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name="UserCitys")
public class UserCity extends Model {

    @Column(name="UserID")
    public String UserID;

    @Column(name="City")
    public String City;

    public UserCity() {}

    public UserCity(String userID) {
        UserID = userID;
    }

    public static UserCity findByUserId(String userID) {
        return new Select().from(UserCity.class).where(" UserID=? ",userID).executeSingle();
    }

}
