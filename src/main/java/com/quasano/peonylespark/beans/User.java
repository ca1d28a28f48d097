/*
 * Persists the signed-in account as a row of the Users table via ActiveAndroid and keeps its tags
 * in memory. getCurrent reads the first row once, caches it in a static field and fills default
 * profile values; logout deletes every row and clears that cache. Own tags (type 0) live in tagMap
 * and tagNames and are mirrored in the Tag table, while friend tags (type 1) live only in
 * friendTags. Loader Runnables posted to the main looper call loadTags, whose TagsResponseHandler
 * then calls saveTags to replace the lists.
 */
package com.quasano.peonylespark.beans;

import android.os.Handler;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.TimeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name="Users")
public class User extends Model{
    @Column(name="UserID")
    public String UserID;

    @Column(name="Nickname")
    public String Nickname;

    @Column(name="Avatar")
    public String Avatar;

    @Column(name="Role")
    public String Role;

    @Column(name="Weight")
    public int Weight;

    @Column(name="Height")
    public int Height;

    @Column(name="GridPreference")
    public int GridPreference;

    /** Action bar style picked in StyleActivity, which keeps it in preferences as "actionbar_style". */
    public int actionbarStyle = PreferencesHelper.getInstance().getInt("actionbar_style");

    @Column(name="Birth")
    public String Birth;

    @Column(name="SubmitCode")
    public String SubmitCode;

    @Column(name="Distance")
    public String Distance;

    @Column(name="PushSettingCount")
    public int PushSettingCount;
    /** Bits 0 and 10 of PushSettingCount, read when a chat message arrives. */
    public boolean pushMessageEnabled = true;
    public boolean pushGroupMessageEnabled = true;
    /** Set once the recent-chats list was asked of the server. */
    public int messageListRequested;

    @Column(name="Age")
    public int Age;

    @Column(name="Email")
    public String Email;

    /**
     * Persisted flag read by isAbidingAndValid; setAbiding changes it only in memory until save is
     * called.
     */
    @Column(name="IsAbiding")
    public boolean isAbiding = false;

    @Column(name="Token")
    public String Token;

    @Column(name="IsVip")
    public int IsVip;

    @Column(name="Favorite")
    public int Favorite;

    @Column(name="Marriage")
    public int Marriage;

    @Column(name="Blood")
    public int Blood;

    @Column(name="Ethnicity")
    public int Ethnicity;

    @Column(name="ExpireDate")
    public long ExpireDate;

    @Column(name="fRole")
    public int fRole = 0;

    @Column(name="Star")
    public int Star = 0;

    @Column(name="Verify")
    public int Verify = 0;

    /**
     * Package-private; filled from the beans key in updateFromJson or through setPoints.
     */
    @Column(name="Points")
    int Points = 0;

    /**
     * Fields without a Column annotation, like this one and chatMode, are not stored, so a user
     * read back from the table starts with chat 0 and chatMode 1.
     */
    public int chat = 0;

    public int chatMode = 1;

    //当前地理位置经纬度
    @Column(name="Latitude")
    public String Latitude;

    @Column(name="Longitude")
    public String Longitude;


    @Column(name="DisableAccount")
    public int DisableAccount;

    @Column(name="HideLocation")
    public int HideLocation;

    @Column(name="City")
    public String City;

    @Column(name="RecCode")
    public String RecCode;

    @Column(name="Description")
    public String Description;

    /**
     * Cache behind getCurrent; null until the first call and again after logout.
     */
    private static User currentUser = null;

    /**
     * Returns the cached user, first reading the single stored row; with no row it creates an
     * unsaved empty User. Defaults are applied to the cached object on every call without saving
     * it: e.g. Height 0 becomes 160, Weight -1 becomes 50, and an empty City takes
     * MyLocationListener.myCityString.
     */
    public static User getCurrent(){
        if(currentUser == null){
            currentUser = new Select().from(User.class).executeSingle();
            if(currentUser != null){
                // Stored tags are read without a forced server fetch, and the friend list is
                // emptied without a request.
                currentUser.reloadTagsFromDb(false);
                currentUser.resetFriendTags(false);
                normalizeRole(currentUser);
            }
        }
        if(currentUser == null){
            currentUser = new User();
        }
        if(currentUser.Birth == null || currentUser.Birth.isEmpty()){
            currentUser.Birth = "1994-05-01";
        }
        if(currentUser.Role == null || currentUser.Role.isEmpty()){
            currentUser.Role = "0";
        }
        if(currentUser.Height <= 0){
            currentUser.Height = 160;
        }
        if(currentUser.Weight <= 0){
            currentUser.Weight = 50;
        }
        if(currentUser.City == null || currentUser.City.isEmpty()){
            currentUser.City = MyLocationListener.myCityString;
        }
        return currentUser;
    }

    /**
     * Server dates arrive in seconds while TimeHelper takes milliseconds, e.g. 86400 becomes
     * 86400000.
     */
    private String formatDate(long seconds){
        return TimeHelper.getDateTimeToString(seconds*1000);
    }

    @Column(name="Vibrate")
    public boolean Vibrate = true;

    @Column(name="Sound")
    public boolean Sound = true;

    /**
     * Own-tag index from tag text to its Tag row, kept in step with tagNames; both stay null until
     * a load, save or addTag creates them.
     */
    private Map tagMap = null;
    private List tagNames = null;
    private List friendTags = null;

    /**
     * Set by TagsResponseHandler; once it is true, loadTags(0) sends no further request, while
     * type 1 requests are never skipped.
     */
    boolean tagsLoaded = false;

    /**
     * Maps a numeric role string to 0, 1 or 2: values up to 0.3 give 0, values below 0.7 or
     * exactly 2 give 2, anything else gives 1. E.g. 0.5 gives 2, 1 gives 1, 3 gives 1, and text
     * that is not a number gives 0.
     */
    private static void normalizeRole(User u){
        try{
            Double roleDouble = Double.parseDouble(u.Role);
            if(roleDouble <= 0.3){
                u.Role = "0";
            }
            else if(roleDouble < 0.7 || roleDouble == 2.0){
                u.Role = "2";
            }
            else {
                u.Role = "1";
            }
        }
        catch (Exception e){
            u.Role = "0";
        }
    }

    /**
     * The email is copied to preferences under user_email first because the Delete below removes
     * every Users row; clearing currentUser makes the next getCurrent query the table again.
     */
    public static void logout(){
        if(currentUser != null && currentUser.Email != null && !currentUser.Email.isEmpty()){
            PreferencesHelper.getInstance().putString("user_email", currentUser.Email);
        }
        new Delete().from(User.class).execute();
        currentUser = null;
    }

    // type 0 requests the user's own tags, any other type the "ftags" list
    void loadTags(final int type){
        // Friend tags are requested on every call; own tags only until a reply has set tagsLoaded.
        if(type != 0 || !this.tagsLoaded){
            RequestParams params = new RequestParams();
            params.put("user_id", this.UserID);
            HttpClient.get(type == 0 ? "tags" : "ftags", params, new TagsResponseHandler(this, type));
        }
    }

    /**
     * Creates the list on first use so callers never get null; the returned list is the live
     * field, so adding to it changes the user's tags.
     */
    public List getTags(int type){
        if(type == 0){
            if(this.tagNames == null){
                this.tagNames = new ArrayList<String>();
            }
            return this.tagNames;
        }
        else{
            if(this.friendTags == null){
                this.friendTags = new ArrayList<String>();
            }
            return this.friendTags;
        }
    }

    /**
     * Stores the value as its decimal text, e.g. 31.25 becomes 31.25 as a string.
     */
    public void setLatitude(double v){
        this.Latitude = "" + v;
    }

    /**
     * For types 0 and 1, hasTag returns false when the needed collection is null, so the removals
     * below never touch a null field.
     */
    public void removeTag(final String tag, int type){
        if(!this.hasTag(tag, type)){
            return;
        }
        if(type == 0) {
            this.tagMap.remove(tag);
            this.tagNames.remove(tag);
        }
        else{
            this.friendTags.remove(tag);
        }
    }

    /**
     * Replaces the tag list for the type with tags. For type 0 it runs in one transaction: it
     * deletes this user's Tag rows, saves one new row per entry and fills tagMap and tagNames, so
     * a, b yields two rows and tagNames a, b. If a save throws, endTransaction runs without
     * setTransactionSuccessful and the database changes roll back, while the in-memory lists keep
     * the entries added before the failure.
     */
    public void saveTags(List tags, int type){
        if(type == 0){
            this.tagMap = new HashMap();
            this.tagNames = new ArrayList();
        }
        else{
            this.friendTags = new ArrayList();
        }
        if(type == 0){
            ActiveAndroid.beginTransaction();
        }
        try {
            if(type == 0){
                new  Delete().from(Tag.class).where("UserID=?", UserID).execute();
            }
            for (int i = 0; i < tags.size(); i++) {
                if (type == 0) {
                    Tag tagModel = new Tag(this.UserID, (String) tags.get(i));
                    tagModel.save();
                    this.tagMap.put(tags.get(i), tagModel);
                    this.tagNames.add(tagModel.Tag);
                }
                else{
                    this.friendTags.add(tags.get(i));
                }

            }
            if(type == 0) {
                ActiveAndroid.setTransactionSuccessful();
            }
        }
        finally {
            if(type == 0){
                ActiveAndroid.endTransaction();
            }
        }
    }

    /**
     * Copies only the keys present in json, then reloads stored tags and resets friend tags, both
     * with server requests. A JSONException ends the copy at that key and also skips the tag
     * reload.
     */
    public void updateFromJson(final JSONObject json) {
        try {
            if(json.has("nickname"))
                this.Nickname = json.getString("nickname");
            if(json.has("new_role"))
                this.Role = json.getString("new_role");
            if(json.has("description"))
                this.Description = json.getString("description");
            if(json.has("weight"))
                this.Weight = json.getInt("weight");
            if(json.has("height"))
                this.Height = json.getInt("height");
            // birthday_int takes priority and birthday is read only when it is absent; both are in
            // seconds.
            if(json.has("birthday_int"))
                this.Birth = formatDate(json.getLong("birthday_int"));
            else if(json.has("birthday"))
                this.Birth= formatDate(json.getLong("birthday"));
            if(json.has("age"))
                this.Age = json.getInt("age");
            if(json.has("user_id"))
                this.UserID = json.getString("user_id");
            if(json.has("avatar"))
                this.Avatar = json.getString("avatar");
            if(json.has("noticeSettingCount"))
                this.PushSettingCount = json.getInt("noticeSettingCount");
            if(json.has("is_vip"))
                this.IsVip = json.getInt("is_vip");
            if(json.has("favorite"))
                this.Favorite = json.getInt("favorite");
            if(json.has("marriage"))
                this.Marriage = json.getInt("marriage");
            if(json.has("blood"))
                Blood = json.optInt("blood");
            if(json.has("ethnicity"))
                Ethnicity = json.getInt("ethnicity");
            if(json.has("token"))
                Token = json.getString("token");
            if(json.has("expiry_date"))
                ExpireDate = json.optLong("expiry_date");
            if(json.has("chat"))
                chat = json.optInt("chat");
            if(json.has("frole"))
                fRole = json.optInt("frole");
            if(json.has("beans"))
                Points = json.optInt("beans");
            if(json.has("star"))
                Star = json.optInt("star");
            if(json.has("verify"))
                Verify = json.optInt("verify");

            this.reloadTagsFromDb(true);
            this.resetFriendTags(true);
        } catch (JSONException e) {
            Log.e("user ", e.toString());
        }
    }

    public void setAbiding(boolean val){
        this.isAbiding = val;
    }

    public Boolean hasValidAccount(){
        // True only with a non-empty UserID and Token and DisableAccount equal to 0.
        return this.UserID != null && !this.UserID.isEmpty() && this.Token != null && !this.Token.isEmpty() ? this.DisableAccount == 0 ? true : false : false;
    }

    public void setLongitude(double v){
        this.Longitude = "" + v;
    }

    @Override
    public Long save(){
        if(this.handlers != null && this.handlers.size() > 0)
        {
            Iterator iterator = this.handlers.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry entry = (Map.Entry)iterator.next();
                Handler handler = (Handler)entry.getValue();
                handler.sendEmptyMessage(1);
            }
        }
        return super.save();
    }

    private Map handlers;

    public synchronized void setPoints(int points){
        this.Points = points;
    }

    /**
     * Type 0 saves a Tag row right away and goes through getTags so tagNames exists; any other
     * type appends to friendTags only, without a database row.
     */
    public void addTag(String tag, int type){
        if(type == 0) {
            if (this.tagMap == null) {
                this.tagMap = new HashMap();
            }
            Tag tagModel = new Tag(UserID, tag);
            this.tagMap.put(tag, tagModel);
            this.getTags(0).add(tag);
            tagModel.save();
        }
        else{
            this.friendTags.add(tag);
        }
    }

    /**
     * Always empties the friend list; with execute true it also posts a FriendTagsLoader, so the
     * request starts later on the main thread, not during this call.
     */
    public void resetFriendTags(boolean execute){
        this.friendTags = new ArrayList();
        if(execute){
            Handler h = new Handler(ShareApplication.getInstance().getMainLooper());
            h.post(new FriendTagsLoader(this));
        }
    }

    public void reloadTagsFromDb(boolean loadTask){
        // Without a valid account nothing is read and no request is posted; the lists stay as they
        // were.
        if(!this.hasValidAccount())
        {
            return;
        }

        List<Tag> items = new Select().from(Tag.class).where("UserID = ?", UserID).execute();
        this.tagMap = new HashMap();
        this.tagNames = new ArrayList();
        for(Tag t : items) {
            this.tagMap.put(t.Tag, t);
            this.tagNames.add(t.Tag);
        }

        // A server fetch is posted when nothing is stored for this user or when loadTask is true;
        // loadTags(0) itself still skips it once tagsLoaded is set.
        if(items == null || items.size() <= 0 || loadTask){
            Handler h = new Handler(ShareApplication.getInstance().getMainLooper());
            h.post(new TagsLoader(this));
        }
    }

    /**
     * A null or empty tag is never present; type 0 looks up tagMap keys, and every other type
     * searches friendTags.
     */
    public boolean hasTag(String tag,int type){
        if(tag == null || tag.isEmpty()){
            return false;
        }
        if(type == 0 && this.tagMap == null){
            return false;
        }
        if(type == 1 && this.friendTags == null){
            return false;
        }
        return type == 0 ? this.tagMap.containsKey(tag) : this.friendTags.contains(tag);
    }

    /**
     * Returns 0 when Latitude is null, empty or not a number, e.g. abc gives 0; getLongitude below
     * parses the same way.
     */
    public double getLatitude(){
        double result = 0;
        if(Latitude == null || Latitude.isEmpty()){
            return result;
        }
        try{
            result = Double.parseDouble(this.Latitude);
        }
        catch(Exception e){

        }
        return result;
    }

    public double getLongitude(){
        double result = 0;
        if(Longitude == null || Longitude.isEmpty()){
            return result;
        }
        try{
            result = Double.parseDouble(this.Longitude);
        }
        catch(Exception e){

        }
        return result;
    }

    /**
     * Account validity is checked on the cached current user, not on this instance, before this
     * instance's isAbiding is returned.
     */
    public boolean isAbidingAndValid(){
        if(!getCurrent().hasValidAccount())
        {
            return false;
        }
        return isAbiding;
    }
}
