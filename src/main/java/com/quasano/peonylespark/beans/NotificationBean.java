/*
 * Holds the current user's unread counters in one cached row. getInstance loads it by UserID. The
 * cached bean is not checked against the current user, so it is kept until clearInstance drops it,
 * and only then does the next getInstance query again.
 */
package com.quasano.peonylespark.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * 该实体类为一个单例，用于存储和处理和当前用户相关的通知信息。
 * 
 */
@Table(name = "NotificationBeans")
public class NotificationBean extends Model {
    @Column(name = "UserID")
    public String UserID;

    @Column(name = "VisitCnt")
    public int VisitCnt;

    @Column(name = "FollowCnt")
    public int FollowCnt;

    @Column(name = "MessageCnt")
    public int MessageCnt;

    @Column(name = "SystemMessageCnt")
    public int SystemMessageCnt;
    @Column(name = "CarouselCnt")
    public int CarouselCnt;
    @Column(name = "FeedsCnt")
    public int FeedsCnt;

    @Column(name = "SubscriptionCnt")
    public int SubscriptionCnt;
    @Column(name = "PostsCnt")
    public int PostsCnt;
    /** Group system notices not read yet; the notice list highlights that many rows. */
    @Column(name = "GroupSystemMessageCnt")
    public int GroupSystemMessageCnt;

    public int getUnreadTotal() {
        // Only visits and follows count toward the total. Message, feed, post and the other
        // counters are left out.
        return VisitCnt + FollowCnt;
    }

    public boolean hasUserKey;
    public boolean loaded;
    public String userKey;
    public String label;

    public static NotificationBean getInstance() {
        // Without a valid account no query runs, and a new unsaved bean with a null UserID is
        // returned. That bean is cached too, so later calls keep returning it until clearInstance
        // is called.
        if (instance == null && User.getCurrent().hasValidAccount())
            instance = new Select().from(NotificationBean.class).where("UserID = ?", User.getCurrent().UserID).executeSingle();
        if (instance == null) {
            instance = new NotificationBean();
            if (User.getCurrent().hasValidAccount())
                instance.UserID = User.getCurrent().UserID;
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    private static NotificationBean instance = null;

    /**
     * userKey has not been assigned when this runs, so hasUserKey starts false and is not
     * recomputed when userKey is set later.
     */
    public NotificationBean() {
        if (userKey != null && !userKey.isEmpty())
            hasUserKey = true;
        else hasUserKey = false;
        loaded = false;
    }

}
