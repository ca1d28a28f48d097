package com.quasano.peonylespark.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonypark.util.PasswordUtil;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.PushRoutes;
import server.Server;

/** Push messages handed to the push stand-in, and the device token registered at start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Server server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new Server();
        String url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpClient.isTestServer = true;
        User.logout();
        NotificationBean.clearInstance();
        app = RuntimeEnvironment.getApplication();
        // a user registered on the server, taken in as the log-in answer is
        String email = "push" + System.nanoTime() + "@example.org";
        String form = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=secret1&nickname=Ann&sequence="
                + URLEncoder.encode(new PasswordUtil().getToken(email, "secret1"), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "register").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            User.getCurrent().updateFromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data"));
        }
        User.getCurrent().save();
    }

    @After
    public void tearDown() {
        server.stop();
        User.logout();
        NotificationBean.clearInstance();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void push(String content) {
        XGPushManager.deliverTextMessage(app, "", content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BadgeView shownBadge(View view) {
        if (view instanceof BadgeView && view.getVisibility() == View.VISIBLE) {
            return (BadgeView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BadgeView found = shownBadge(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void messagePushShowsNotificationAndUnreadCount() throws Exception {
        ResponsiveUIActivity main = Robolectric.buildActivity(ResponsiveUIActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        push("{\"alert\":{\"loc-key\":\"sendyounewmessage\",\"loc-args\":[\"Bob\"]}}");

        Notification notification = notifications().getNotification(11);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.sendyounewmessage, "Bob"),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // a click opens the main screen at the section the message names
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ResponsiveUIActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(11, click.getIntExtra("section", 0));
        // Android 12 and later refuse a pending intent that doesn't say whether it is mutable
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // and show a notification only on a channel the app made
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(1, NotificationBean.getInstance().MessageCnt);
        BadgeView badge = shownBadge(main.getWindow().getDecorView());
        assertNotNull(badge);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void malformedPushesAreIgnored() {
        push("not json");
        push("{\"text\":\"hello\"}");
        push("{\"alert\":{\"loc-key\":\"sendyounewmessage\"}}");
        push("{\"alert\":{\"loc-key\":\"nosuchkey\",\"loc-args\":[]}}");
        User.getCurrent().Token = null;
        push("{\"alert\":{\"loc-key\":\"followyou\",\"loc-args\":[\"Bob\"]}}");

        assertEquals(0, notifications().size());
        assertEquals(0, NotificationBean.getInstance().MessageCnt + NotificationBean.getInstance().FollowCnt);
    }

    @Test
    public void mainScreenRegistersTheDeviceToken() throws Exception {
        Robolectric.buildActivity(ResponsiveUIActivity.class).setup();
        String user = User.getCurrent().UserID;
        waitFor(() -> PushRoutes.deviceToken(user) != null);

        String[] given = new String[1];
        XGPushManager.registerPush(app, user, new XGIOperateCallback() {
            public void onSuccess(Object data, int flag) {
                given[0] = (String) data;
            }

            public void onFail(Object data, int errCode, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(given[0] != null && !given[0].isEmpty());
        assertEquals(given[0], PushRoutes.deviceToken(user));
    }
}
