package com.quasano.peonylespark.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gusturelock.LockActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void signedOut() {
        // the first screen shows its buttons only to a user without an account
        com.quasano.peonylespark.beans.User.logout();
    }

    private SplashActivity splash;

    private Intent startSplash() throws Exception {
        server.Server backend = new server.Server();
        int port = backend.start(0);
        try {
            HttpClient.BasicURl = "http://127.0.0.1:" + port + "/";
            PeonylesparkRequestDomain.server = "http://127.0.0.1:" + port;
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // the splash moves on after its ad callback or its 10 s timer, both on other threads
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                Thread.sleep(50);
            }
            return null;
        } finally {
            backend.stop();
        }
    }

    @Test
    public void splashShowsTheStandInsAdThenOpensTheFirstScreen() throws Exception {
        assertEquals(FirstActivity.class.getName(), startSplash().getComponent().getClassName());
        ViewGroup content = splash.findViewById(android.R.id.content);
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(((TextView) ad.getChildAt(0)).getText().toString().startsWith("Sponsored"));
    }

    @Test
    public void storedLockKeyOpensTheLockScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("lock", 0).edit().putString("lock_key", "0125").commit();
        assertEquals(LockActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void firstScreenButtonsOpenLogonAndRegister() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(com.quasano.peonylespark.R.id.b_login).performClick();
        assertEquals(Logon.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        first.findViewById(com.quasano.peonylespark.R.id.b_logup).performClick();
        assertEquals(Register.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
