package com.quasano.peonylespark.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quasano.peonylespark.feeds.AppSession;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The interstitial example (README, "Start"): starts the stand-in backend, logs a new user in and opens the main
 * screen, creates InterstitialAd on it with an interstitial key and loads it, prints what the interstitial shows,
 * taps it, prints what the stand-in recorded and saves a PNG (target/interstitial.png). Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class InterstitialApp {
    private static final String KEY = "peonylespark-interstitial";

    @Test
    public void show() throws Exception {
        AppSession app = new AppSession();
        try {
            PeonylesparkRequestDomain.server = HttpClient.BasicURl.substring(0, HttpClient.BasicURl.length() - 1);
            app.logIn("Ann");
            ResponsiveUIActivity main = Robolectric.buildActivity(ResponsiveUIActivity.class).setup().visible().get();
            ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
            int before = window.getChildCount();
            new InterstitialAd(main, KEY).loadAd();
            AppSession.waitFor(() -> window.getChildCount() > before);
            ViewGroup interstitial = (ViewGroup) window.getChildAt(before);
            System.out.println("Interstitial over " + main.getClass().getName() + ":");
            StartApp.printTexts(interstitial);

            interstitial.getChildAt(0).performClick();
            Intent link = shadowOf(main).getNextStartedActivity();
            System.out.println("Tapped, opens: " + link.getDataString());
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = new URL(HttpClient.BasicURl + "ads/events").openStream()) {
                JSONArray events = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
                for (int i = 0; i < events.length(); i++) {
                    if (KEY.equals(events.getJSONObject(i).optString("appid"))) {
                        System.out.println("Server recorded " + events.getJSONObject(i));
                    }
                }
            }
            StartApp.save(main.getWindow().getDecorView(), new File("target/interstitial.png"));
        } finally {
            app.stop();
        }
    }
}
