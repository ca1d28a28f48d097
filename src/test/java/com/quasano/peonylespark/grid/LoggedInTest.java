package com.quasano.peonylespark.grid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.start.Logon;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Server;
import server.ServerState;

/** A stand-in server, users registered on it, and a log-in through the app's screens to its main screen. */
public abstract class LoggedInTest {
    protected Server server;
    protected String url;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpClient.isTestServer = true;
        ServerState.clearUsers();
        // Each test is a new run of the app: no bus subscribers, cached lists or filter from an earlier one.
        for (String[] field : new String[][] {{"util.ShareApplication", "bus"}, {"beans.NearbyFilter", "instance"}}) {
            Field f = Class.forName("com.quasano.peonylespark." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        FriendAdapter.clearCaches();
        User.logout();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock going on with the real one, until done (or ten seconds pass). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    }

    /** Runs the main looper for a while, for answers that change nothing one could wait for. */
    protected static void pause(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
        }
    }

    /** A form post (a get when the path has a query) to the server as the session's user (none when null), answered as JSON. */
    protected JSONObject call(String path, JSONObject session, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        if (session != null) {
            connection.setRequestProperty("user_id", session.getString("user_id"));
            connection.setRequestProperty("token", session.getString("token"));
        }
        if (!path.contains("?")) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers a user (password secret1) and answers the session: user_id, token, email. */
    protected JSONObject register(String nickname) throws Exception {
        String email = nickname.toLowerCase() + System.nanoTime() + "@example.org";
        return call("register", null, "email", email, "password", "secret1", "nickname", nickname,
                "sequence", new PasswordUtil().getToken(email, "secret1")).getJSONObject("data").put("email", email);
    }

    /** Registers a user standing at longitude x, latitude y (as any home list call of theirs places them). */
    protected JSONObject registerAt(String nickname, double x, double y, String... profile) throws Exception {
        JSONObject session = register(nickname);
        call("user/new", session, "x", String.valueOf(x), "y", String.valueOf(y));
        if (profile.length > 0) {
            call("register", session, profile);
        }
        return session;
    }

    /** Registers the user and logs in through the first screen; answers the main screen the log-in opens. */
    protected ResponsiveUIActivity logIn(String nickname) throws Exception {
        String email = register(nickname).getString("email");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.b_login).performClick();
        Logon logon = Robolectric.buildActivity(Logon.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) logon.findViewById(R.id.email)).setText(email);
        ((EditText) logon.findViewById(R.id.password)).setText("secret1");
        logon.findViewById(R.id.b_login).performClick();
        waitFor(() -> shadowOf(logon).peekNextStartedActivity() != null);
        Intent main = shadowOf(logon).getNextStartedActivity();
        assertEquals(ResponsiveUIActivity.class.getName(), main.getComponent().getClassName());
        ResponsiveUIActivity activity = Robolectric.buildActivity(ResponsiveUIActivity.class, main).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts shown in a view tree (those not hidden within it), in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the shown view whose text this is. */
    protected static void clickText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** The home page (0 nearby, 1 new, 2 online) of the main screen's first page, once it is made. */
    public static HomeFragment home(ResponsiveUIActivity main, int index) {
        for (Object page : main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().getFragments()) {
            for (Object f : page instanceof HomeMain ? ((HomeMain) page).getChildFragmentManager().getFragments() : List.of()) {
                if (f instanceof HomeFragment && ((HomeFragment) f).index == index) {
                    return (HomeFragment) f;
                }
            }
        }
        return null;
    }

    /** "nickname distance" of each user the nearby page lists, in its order. */
    public static List<String> nearby(ResponsiveUIActivity main) {
        List<String> out = new ArrayList<>();
        HomeFragment home = home(main, 0);
        for (Object item : home == null ? List.of() : home.adapter.getDirtyItems()) {
            out.add(((Member) item).Nickname + " " + ((Member) item).Distance);
        }
        return out;
    }
}
