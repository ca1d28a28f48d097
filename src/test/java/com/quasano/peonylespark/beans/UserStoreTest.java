package com.quasano.peonylespark.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.activeandroid.query.Select;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user and its notification counts, stored through the app's ORM and read back. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    private static void signIn(String id, String nickname) throws Exception {
        User.getCurrent().updateFromJson(new JSONObject().put("user_id", id).put("token", "t-" + id)
                .put("nickname", nickname).put("height", 172).put("expiry_date", 1900000000L));
        User.getCurrent().save();
        NotificationBean.clearInstance();
    }

    @After
    public void signOut() {
        User.logout();
        NotificationBean.clearInstance();
    }

    @Test
    public void currentUserAndCountsAreStoredPerUser() throws Exception {
        User.logout();
        signIn("u1", "Ann");
        User stored = new Select().from(User.class).executeSingle();
        assertEquals("u1", stored.UserID);
        assertEquals("Ann", stored.Nickname);
        assertEquals(172, stored.Height);
        assertEquals(1900000000L, stored.ExpireDate);

        NotificationBean counts = NotificationBean.getInstance();
        counts.MessageCnt = 3;
        counts.save();
        NotificationBean.clearInstance();
        assertNotSame(counts, NotificationBean.getInstance());
        assertEquals(3, NotificationBean.getInstance().MessageCnt);

        // logging out empties the table; another user's counts start from zero
        User.logout();
        assertNull(new Select().from(User.class).executeSingle());
        assertFalse(User.getCurrent().hasValidAccount());
        signIn("u2", "Bea");
        assertEquals(0, NotificationBean.getInstance().MessageCnt);
        assertEquals("u2", NotificationBean.getInstance().UserID);
    }
}
