package com.quasano.peonylespark.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.start.Logon;
import com.quasano.peonylespark.start.SplashActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.HttpsClient;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command's host (README, "Start"): starts the stand-in backend on 127.0.0.1, points the app at it with
 * its own settings, launches the launcher activity under Robolectric, follows it to the screen it reaches, prints
 * that screen's visible texts (and the splash's, with its ad) and saves a PNG of it (target/start-screen.png). Not a test: run it by name.
 * -Dlock=KEY stores a gesture lock key first, as a user who had set one; -Dsignin=facebook (twitter, weibo, google_plus)
 * logs in from the first screen with that social button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    @Test
    public void start() throws Exception {
        server.Server backend = new server.Server();
        int port = backend.start(0);
        try {
            HttpClient.BasicURl = "http://127.0.0.1:" + port + "/";
            HttpsClient.basicURL = HttpClient.BasicURl;
            HttpClient.isTestServer = true;
            PeonylesparkRequestDomain.server = "http://127.0.0.1:" + port;
            String lock = System.getProperty("lock");
            if (lock != null && !lock.isEmpty()) {
                RuntimeEnvironment.getApplication().getSharedPreferences("lock", 0).edit().putString("lock_key", lock).commit();
            }
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // follow the screens: the splash moves on after its ad callback or its 10 s timer (other threads);
            // any other screen is shown once nothing new has started for 3 s
            for (int i = 0, quiet = 0; i < 600 && (screen instanceof SplashActivity || quiet < 60); i++, quiet++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    if (screen instanceof SplashActivity) {
                        // the splash ad it showed before moving on
                        System.out.println("Screen: " + screen.getClass().getName());
                        printTexts(screen.getWindow().getDecorView());
                    }
                    screen = Robolectric.buildActivity(classOf(next), next).setup().get();
                    quiet = 0;
                    // -Dsignin=facebook (twitter, weibo, google_plus: WeChat): log in from the first screen
                    String signin = System.getProperty("signin", "");
                    int button = screen instanceof FirstActivity ? R.id.b_login : screen instanceof Logon
                            ? screen.getResources().getIdentifier(signin, "id", screen.getPackageName()) : 0;
                    if (!signin.isEmpty() && button != 0) {
                        System.out.println("Screen: " + screen.getClass().getName() + ", tapping " + screen.getResources().getResourceEntryName(button));
                        screen.findViewById(button).performClick();
                    }
                }
            }
            System.out.println("Screen: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            save(root, new File("target/start-screen.png"));
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void save(View root, File file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }
}
