package com.quasano.peonylespark.feeds;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.grid.FirstPage;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.start.Logon;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.HttpsClient;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.Server;

/** The stand-in backend, users on it, and the app logged in through its own log-in screen (as start/AccountTest). */
public class AppSession {
    private final Server server = new Server();
    private final String url;

    public AppSession() throws Exception {
        url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpsClient.basicURL = url;
        HttpClient.isTestServer = true;
        User.logout();
        FriendAdapter.clearCaches(); // as the settings screen's log-out does
    }

    public void stop() {
        server.stop();
    }

    /** Idles the main looper until done holds (loopj answers on its own threads) or ten seconds pass. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request straight to the server as user (null: nobody), form fields in pairs; the answer's JSON. */
    public JSONObject call(String method, String path, JSONObject user, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setRequestMethod(method);
        if (user != null) {
            connection.setRequestProperty("user_id", user.getString("user_id"));
            connection.setRequestProperty("token", user.getString("token"));
        }
        if (!method.equals("GET") && !method.equals("DELETE")) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers a user on the server; its session (user_id, token). */
    public JSONObject register(String nickname, String password) throws Exception {
        String email = nickname.toLowerCase() + System.nanoTime() + "@example.org";
        JSONObject session = call("POST", "register", null, "email", email, "password", password, "nickname", nickname,
                "sequence", new PasswordUtil().getToken(email, password)).getJSONObject("data");
        return session.put("email", email);
    }

    /** Registers a user and logs the app in as that user through the log-in screen. */
    public JSONObject logIn(String nickname) throws Exception {
        JSONObject session = register(nickname, "secret1");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.b_login).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        Logon logon = Robolectric.buildActivity(Logon.class, intent).setup().get();
        ((EditText) logon.findViewById(R.id.email)).setText(session.getString("email"));
        ((EditText) logon.findViewById(R.id.password)).setText("secret1");
        logon.findViewById(R.id.b_login).performClick();
        waitFor(() -> User.getCurrent().hasValidAccount());
        return session.put("user_id", User.getCurrent().UserID);
    }

    /** The main screen with the bottom tab (R.id.tab_bus: feeds, R.id.tab_contacts: friends) chosen; its page. */
    public static <T extends Fragment> T openTab(int tab, Class<T> page) throws InterruptedException {
        ResponsiveUIActivity main = Robolectric.buildActivity(ResponsiveUIActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FirstPage first = (FirstPage) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        first.getView().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : first.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " after the tab");
    }
}
