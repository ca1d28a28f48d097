package com.quasano.peonylespark.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.HttpsClient;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.Server;

/** Log-in, registration and profile editing against the stand-in backend, from the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Server server;
    private String url;
    private String email;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpsClient.basicURL = url;
        HttpClient.isTestServer = true;
        User.logout();
        email = "user" + System.nanoTime() + "@example.org";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the loopj answer has been handled (or ten seconds pass). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A form post straight to the server, answered as JSON. */
    private JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void registerOnServer(String password, String nickname) throws Exception {
        String sequence = new PasswordUtil().getToken(email, password);
        assertEquals(0, post("register", "email", email, "password", password, "nickname", nickname,
                "sequence", sequence).getInt("error"));
    }

    /** The screen the first screen's button opens. */
    private <T extends Activity> T openFromFirstScreen(int button, Class<T> screen) {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(button).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Logon logIn(String password) {
        Logon logon = openFromFirstScreen(R.id.b_login, Logon.class);
        ((EditText) logon.findViewById(R.id.email)).setText(email);
        ((EditText) logon.findViewById(R.id.password)).setText(password);
        logon.findViewById(R.id.b_login).performClick();
        return logon;
    }

    private Register register(String password, String nickname) {
        Register register = openFromFirstScreen(R.id.b_logup, Register.class);
        ((EditText) register.findViewById(R.id.email)).setText(email);
        ((EditText) register.findViewById(R.id.password)).setText(password);
        ((EditText) register.findViewById(R.id.nick)).setText(nickname);
        ((CheckBox) register.findViewById(R.id.cb_tos)).setChecked(true);
        register.findViewById(R.id.b_register).performClick();
        return register;
    }

    @Test
    public void logInOpensTheMainScreen() throws Exception {
        registerOnServer("secret1", "Ann");
        Logon logon = logIn("secret1");
        waitFor(() -> shadowOf(logon).peekNextStartedActivity() != null);

        assertEquals(ResponsiveUIActivity.class.getName(),
                shadowOf(logon).getNextStartedActivity().getComponent().getClassName());
        assertTrue(User.getCurrent().hasValidAccount());
        assertEquals("Ann", User.getCurrent().Nickname);
        assertTrue(logon.isFinishing());
    }

    /** Signs in with the screen's Facebook button; the user the main screen opened for. */
    private static String logInWithFacebook(SNSLogon screen) throws InterruptedException {
        screen.findViewById(R.id.facebook).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ResponsiveUIActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(User.getCurrent().hasValidAccount());
        return User.getCurrent().UserID;
    }

    @Test
    public void socialLogInReachesTheMainScreenAsTheSameUserAgain() throws Exception {
        String first = logInWithFacebook(openFromFirstScreen(R.id.b_login, Logon.class));
        User.logout();

        assertEquals(first, logInWithFacebook(openFromFirstScreen(R.id.b_logup, Register.class)));
    }

    @Test
    public void registerOpensEditProfile() throws Exception {
        Register register = register("secret1", "Bea");
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from_register", 0));
        assertTrue(User.getCurrent().hasValidAccount());
        // The account is stored: it logs in with the same password.
        String sequence = new PasswordUtil().getToken(email, "secret1");
        assertEquals(0, post("login", "email", email, "password", "secret1", "sequence", sequence).getInt("error"));
    }

    @Test
    public void editedProfileIsStored() throws Exception {
        registerOnServer("secret1", "Cat");
        Logon logon = logIn("secret1");
        waitFor(() -> User.getCurrent().hasValidAccount());
        String me = User.getCurrent().UserID;

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.nicknameEdit.setText("Catherine");
        edit.descriptionEdit.setText("Likes long walks");
        new EditProfileMenuItemListener(edit).onMenuItemClick(null);
        waitFor(edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Catherine", User.getCurrent().Nickname);
        // Another user finds the new fields through the search path.
        String other = "other" + System.nanoTime() + "@example.org";
        JSONObject session = post("register", "email", other, "password", "secret2", "nickname", "Dee",
                "sequence", new PasswordUtil().getToken(other, "secret2")).getJSONObject("data");
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "search?kw=catherine").openConnection();
        connection.setRequestProperty("user_id", session.getString("user_id"));
        connection.setRequestProperty("token", session.getString("token"));
        JSONObject found;
        try (InputStream in = connection.getInputStream()) {
            found = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONArray("user_list").getJSONObject(0);
        }
        assertEquals(me, found.getString("user_id"));
        assertEquals("Catherine", found.getString("nickname"));
        assertEquals("Likes long walks", found.getString("description"));
        assertEquals(User.getCurrent().Height, found.getInt("height"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() throws Exception {
        registerOnServer("secret1", "Eve");
        Logon logon = logIn("secret2");
        waitForToast(string(R.string.error_4003));

        assertNull(shadowOf(logon).getNextStartedActivity());
        assertFalse(logon.isFinishing());
        assertFalse(User.getCurrent().hasValidAccount());
    }

    @Test
    public void emptyPasswordShowsTheMessageAndStays() throws Exception {
        Logon logon = logIn("");

        assertEquals(string(R.string.info_password_minimum), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(logon).getNextStartedActivity());
        assertFalse(logon.isFinishing());
    }

    @Test
    public void takenEmailShowsTheMessageAndStays() throws Exception {
        registerOnServer("secret1", "Fay");
        Register register = register("secret1", "Fay2");
        waitForToast(string(R.string.error_4005));

        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }
}
