package com.quasano.peonylespark.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.start.Logon;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.Server;

/** The chat and group tests' frame: the stand-in backend, its users Ann and Bea, and logging in. */
public abstract class ChatSession {
    protected Server server;
    protected String url;
    protected JSONObject ann;
    protected JSONObject bea;
    private final List<ActivityController<? extends Activity>> chats = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new Server();
        url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpClient.isTestServer = true;
        User.logout();
        RecentContactAdapter.contacts = new ArrayList();
        RecentContactAdapter.contactsByUid = new HashMap();
        EMRecentContactAdapter.recentContacts = new ArrayList();
        EMRecentContactAdapter.contactMap = new HashMap();
        com.easemob.chat.EMChatManager.getInstance().logout();
        ann = register("Ann");
        bea = register("Bea");
    }

    @After
    public void stopServer() throws InterruptedException {
        closeChats();
        server.stop();
    }

    /** Opens a chat screen; it is closed before the user changes or the test ends. */
    protected <T extends Activity> T chat(Class<T> screen, Intent intent) {
        ActivityController<T> chat = Robolectric.buildActivity(screen, intent).setup();
        chats.add(chat);
        return chat.get();
    }

    /**
     * Closes the open chats as leaving them does (their pulling every second stops), then waits until the app's
     * requests and background saves are done: an answer read after the user changed would be stored as the next one's.
     */
    protected void closeChats() throws InterruptedException {
        for (ActivityController<? extends Activity> chat : chats) {
            if (!chat.get().isFinishing()) {
                chat.get().finish();
            }
            chat.pause().stop().destroy();
        }
        chats.clear();
        waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle()
                && idle(HttpClient.client.getThreadPool()) && idle(AsyncTask.THREAD_POOL_EXECUTOR));
    }

    private static boolean idle(Executor pool) {
        return ((ThreadPoolExecutor) pool).getActiveCount() == 0 && ((ThreadPoolExecutor) pool).getQueue().isEmpty();
    }

    /** Idles the main looper until done (or ten seconds pass). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected JSONObject register(String nickname) throws Exception {
        String email = nickname.toLowerCase() + System.nanoTime() + "@example.org";
        return call(null, "POST", "register", "email", email, "password", "secret1", "nickname", nickname,
                "sequence", new PasswordUtil().getToken(email, "secret1")).getJSONObject("data").put("email", email);
    }

    protected static String id(JSONObject user) throws Exception {
        return user.getString("user_id");
    }

    protected JSONObject post(JSONObject as, String path, String... form) throws Exception {
        return call(as, "POST", path, form);
    }

    /** A request to the backend as the user (null: nobody): the form in the body, or the query for GET and DELETE. */
    protected JSONObject call(JSONObject as, String method, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        boolean query = method.equals("GET") || method.equals("DELETE");
        HttpURLConnection connection = open(as, path + (query ? "?" + body : ""));
        connection.setRequestMethod(method);
        return send(connection, query ? null : body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart post as the user, with one file ("source"). */
    protected JSONObject upload(JSONObject as, String path, byte[] file, String... form) throws Exception {
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + form[i] + "\"\r\n\r\n"
                    + form[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"source\"; filename=\"f\"\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = open(as, path);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        return send(connection, body.toByteArray());
    }

    private HttpURLConnection open(JSONObject as, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        if (as != null) {
            connection.setRequestProperty("user_id", id(as));
            connection.setRequestProperty("token", as.getString("token"));
        }
        return connection;
    }

    private static JSONObject send(HttpURLConnection connection, byte[] body) throws Exception {
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    protected static byte[] download(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Logs the user in through the first screens. */
    protected void logIn(JSONObject user) throws Exception {
        closeChats();
        User.logout();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.b_login).performClick();
        Logon logon = Robolectric.buildActivity(Logon.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) logon.findViewById(R.id.email)).setText(user.getString("email"));
        ((EditText) logon.findViewById(R.id.password)).setText("secret1");
        logon.findViewById(R.id.b_login).performClick();
        waitFor(() -> shadowOf(logon).peekNextStartedActivity() != null);
        shadowOf(logon).getNextStartedActivity();
        assertEquals(id(user), User.getCurrent().UserID);
    }

    /** Presses the positive button of the dialog showing. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
