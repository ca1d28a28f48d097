package com.quasano.peonylespark.Profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.start.Logon;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.Server;

/**
 * Two users on the stand-in backend, Ann and Bob, each with a full profile and a place; Ann is
 * logged in through the app's log-in form. Requests straight to the server play the other side.
 */
public abstract class ProfileSession {
    protected Server server;
    protected String url;
    protected String[] ann;
    protected String[] bob;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpClient.isTestServer = true;
        User.logout();
        ann = user("Ann", 13.40, 52.52);
        bob = user("Bob", 13.41, 52.52);
        logIn(ann);
    }

    @After
    public void stopServer() {
        server.stop();
        User.logout();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A request straight to the server as the user (id, token), answered as JSON; a file goes as multipart "source". */
    protected JSONObject call(String method, String path, String[] as, byte[] file, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean get = method.equals("GET") || file != null;
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path + (get ? "?" + body : "")).openConnection();
        connection.setRequestMethod(method);
        if (as != null) {
            connection.setRequestProperty("user_id", as[0]);
            connection.setRequestProperty("token", as[1]);
        }
        if (!method.equals("GET")) {
            connection.setDoOutput(true);
            if (file != null) {
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            }
            try (OutputStream out = connection.getOutputStream()) {
                if (file != null) {
                    out.write("--XyZ\r\nContent-Disposition: form-data; name=\"source\"; filename=\"f\"\r\n\r\n".getBytes());
                    out.write(file);
                    out.write("\r\n--XyZ--\r\n".getBytes());
                } else {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    protected JSONObject profile(String[] viewer, String[] who) throws Exception {
        return call("GET", "profile", viewer, null, "user_id", who[0]).getJSONObject("data");
    }

    /** Registers a new user who has set nothing but a nickname; answers {id, token, email}. */
    protected String[] user(String nickname) throws Exception {
        String email = nickname + System.nanoTime() + "@example.org";
        JSONObject data = call("POST", "register", null, null, "email", email, "password", "secret1", "nickname", nickname,
                "sequence", new PasswordUtil().getToken(email, "secret1")).getJSONObject("data");
        return new String[] {data.getString("user_id"), data.getString("token"), email};
    }

    /** Registers a user with a full profile at a place; answers {id, token, email}. */
    protected String[] user(String nickname, double x, double y) throws Exception {
        String[] as = user(nickname);
        call("POST", "register", as, null, "description", nickname + " likes hiking", "birthday_int", "640915200",
                "height", "170", "weight", "60", "marriage", "1", "new_role", "1");
        call("GET", "queers", as, null, "x", String.valueOf(x), "y", String.valueOf(y));
        return as;
    }

    /** Logs the user in through the first screen's log-in form. */
    protected void logIn(String[] as) throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.b_login).performClick();
        Logon logon = Robolectric.buildActivity(Logon.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) logon.findViewById(R.id.email)).setText(as[2]);
        ((EditText) logon.findViewById(R.id.password)).setText("secret1");
        logon.findViewById(R.id.b_login).performClick();
        waitFor(() -> User.getCurrent().hasValidAccount());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened are not this test's
        }
    }

    /** The profile screen of the user, once its answer is shown. */
    protected UserProfileFragment open(String[] who) throws Exception {
        Intent intent = UserProfileActivity.createIntent(RuntimeEnvironment.getApplication(), who[0], "", "");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        UserProfileFragment fragment = (UserProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_user_profile);
        waitFor(() -> fragment.isLoaded && !fragment.isRequesting);
        return fragment;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected JSONObject profileQuietly(String[] viewer, String[] who) {
        try {
            return profile(viewer, who);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
