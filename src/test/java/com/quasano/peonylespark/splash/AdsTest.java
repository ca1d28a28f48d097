package com.quasano.peonylespark.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.av.PeonylesparkLayout;
import com.quasano.peonylespark.av.PeonylesparkWebView;
import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.controller.RationManager;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.host.InterstitialAd;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkSplashMode;
import com.quasano.peonylespark.ycm.android.ads.mraid.JsonBridge;
import com.quasano.peonylespark.ycm.android.ads.views.AdWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.Server;

/** The embedded ad SDK against the ad servers' stand-in: splash, banner, interstitial and rich-media views. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.LoadingWebView.class)
public class AdsTest {
    /** Robolectric's WebView loads no page; this one reports each page loaded, as a browser engine would. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        public LoadingWebView() {
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    private Server server;
    private String url;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        url = "http://127.0.0.1:" + server.start(0);
        PeonylesparkRequestDomain.server = url;
        PeonylesparkLayout.clearCache();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The requests of path the stand-in recorded with param equal to value. */
    private List<JSONObject> events(String path, String param, String value) {
        try (InputStream in = new URL(url + "/ads/events").openStream()) {
            JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject event = all.getJSONObject(i);
                if (path.equals(event.getString("path")) && value.equals(event.optString(param))) {
                    found.add(event);
                }
            }
            return found;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A splash for appId whose callbacks are recorded in order. */
    private SplashView splash(String appId, List<String> calls) {
        SplashView view = new SplashView(activity, appId, PeonylesparkSplashMode.FULLSCREEN);
        view.setListener(new SplashCallback() {
            @Override
            public void onFailed(String message) {
                calls.add("failed: " + message);
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        });
        return view;
    }

    @Test
    public void splashShowsTheCustomPlatformsAdReportsItAndCompletesOnATap() throws Exception {
        String appId = "splash-" + System.nanoTime();
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        SplashView view = splash(appId, calls);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        waitFor(() -> container.getChildCount() > 0 && !events("stat.ashx", "appid", appId).isEmpty());

        // The network's platform (50) has no splash adapter; the custom one (9) shows the stand-in's ad.
        assertEquals(2, view.getPeonylesparkConfigCenter().config.getCurrent(false).getAdList().size());
        View ad = container.getChildAt(0);
        assertTrue(((android.widget.TextView) ad).getText().toString().startsWith("Sponsored"));
        String key = events("custom.ashx", "appid", appId).get(0).getString("key");
        assertEquals(key + "_9", events("stat.ashx", "appid", appId).get(0).getString("nids"));
        assertTrue(calls.isEmpty());

        ad.performClick();
        waitFor(() -> !events("clk.ashx", "appid", appId).isEmpty());
        assertEquals(List.of("complete"), calls);
        assertEquals(key, events("clk.ashx", "appid", appId).get(0).getString("nid"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://ads.example/custom/landing?key=" + key));
    }

    @Test
    public void splashConfigComesFromTheCacheWhenTheServerFails() throws Exception {
        String appId = "cached-" + System.nanoTime();
        List<String> first = Collections.synchronizedList(new ArrayList<>());
        splash(appId, first);
        waitFor(() -> first.contains("complete"));
        server.stop();
        server = null;
        PeonylesparkLayout.clearCache();

        List<String> cached = Collections.synchronizedList(new ArrayList<>());
        SplashView again = splash(appId, cached);
        waitFor(() -> cached.contains("complete"));
        // The ad shown for a while completes the splash; with the cached config but no ad, it fails, then completes.
        assertEquals(List.of("complete"), first);
        assertEquals(List.of("failed: Gets the configuration failed msg : ration is null", "complete"), cached);
        assertEquals(2, again.getPeonylesparkConfigCenter().config.getCurrent(false).getAdList().size());

        // With nothing stored and no server, the splash has no config: it only completes.
        List<String> none = Collections.synchronizedList(new ArrayList<>());
        splash("never-" + System.nanoTime(), none);
        waitFor(() -> none.contains("complete"));
        assertEquals(List.of("complete"), none);
    }

    @Test
    public void bannerShowsTheStandInsAdAndReportsItsImpressionAndClick() throws Exception {
        // The header the friend lists show users without VIP.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        Activity host = screen.get();
        ViewGroup header = (ViewGroup) host.getLayoutInflater().inflate(R.layout.xml_type_layout, null);
        PeonylesparkLayout banner = (PeonylesparkLayout) header.getChildAt(0);
        host.setContentView(header);
        screen.start().resume().visible().windowFocusChanged(true);
        // Robolectric leaves the window's visibility GONE; the system reports it VISIBLE once shown.
        host.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        String appId = host.getString(R.string.mogoad_key);
        waitFor(() -> banner.getChildCount() > 0 && !events("stat.ashx", "appid", appId).isEmpty());

        WebView ad = (WebView) banner.getChildAt(0);
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("Sponsored"));
        JSONObject impression = events("stat.ashx", "appid", appId).get(0);
        String pid = events("ftad/apiadreq", "udid", appId).get(0).getString("pid");
        assertEquals(pid + "_50", impression.getString("nids"));
        assertEquals(1, events("ftad/beacon", "pid", pid).size());

        // A tap on the ad opens its landing page; leaving it reports the click.
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://ads.example/");
        Intent landing = shadowOf(host).getNextStartedActivity();
        assertTrue(landing.getStringExtra("link").startsWith("http://ads.example/ftad/click?pid=" + pid));
        PeonylesparkWebView page = Robolectric.buildActivity(PeonylesparkWebView.class, landing).setup().get();
        View close = page.findViewById(5);
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> !events("clk.ashx", "appid", appId).isEmpty());
        assertTrue(page.isFinishing());
        assertEquals(pid, events("clk.ashx", "appid", appId).get(0).getString("nid"));
    }

    @Test
    public void rationsRotateOncePerRoundByWeight() {
        ConfigCenter center = new ConfigCenter();
        center.config.replaceWith(AdapterFactory.parseConfig("{\"rts\":1,\"rations\":[{\"nid\":\"a\",\"type\":50,"
                + "\"weight\":60},{\"nid\":\"b\",\"type\":9,\"weight\":40},{\"nid\":\"c\",\"type\":7,\"weight\":0}]}", "en"));
        RationManager rations = new RationManager(center);
        Set<String> round = new HashSet<>(List.of(rations.getNextRation(true).name, rations.getNextRation(false).name));
        assertEquals(Set.of("a", "b"), round);
        // Every platform was tried: the round ends until a success or a new round resets it.
        assertNull(rations.getNextRation(false));
        rations.reset();
        assertNotNull(rations.getNextRation(false));
        assertNull(new RationManager(new ConfigCenter()).getNextRation(true));
    }

    @Test
    public void interstitialShowsTheCustomPlatformsAdOverTheScreenReportsItsImpressionAndTapAndCloses() throws Exception {
        String appId = "itst-" + System.nanoTime();
        // As the app calls it: loaded at once, before its config is there.
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int before = window.getChildCount();
        InterstitialAd interstitial = new InterstitialAd(activity, appId);
        interstitial.loadAd();
        waitFor(() -> window.getChildCount() > before && !events("stat.ashx", "appid", appId).isEmpty());

        ConfigCenter center = interstitial.getPeonylesparkConfigCenter();
        assertEquals(2, center.config.getCurrent(false).getAdList().size());
        assertNotNull(ConfigCenter.adCache.get(appId + 128 + center.getCityName()));
        ViewGroup shown = (ViewGroup) window.getChildAt(before);
        assertTrue(((TextView) shown.getChildAt(0)).getText().toString().startsWith("Sponsored"));
        JSONObject request = events("custom.ashx", "appid", appId).get(0);
        String key = request.getString("key");
        assertEquals("128", request.getString("adtype"));
        assertEquals(key + "_9", events("stat.ashx", "appid", appId).get(0).getString("nids"));
        assertEquals("6", events("stat.ashx", "appid", appId).get(0).getString("adtype"));

        shown.getChildAt(0).performClick();
        waitFor(() -> !events("clk.ashx", "appid", appId).isEmpty());
        assertEquals(key, events("clk.ashx", "appid", appId).get(0).getString("nid"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://ads.example/custom/landing?key=" + key));
        shown.getChildAt(1).performClick();
        assertEquals(before, window.getChildCount());
    }

    /** The live timer threads with nothing scheduled: such a thread waits for good. */
    private static Set<String> idleTimers() {
        Set<String> names = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.getState() == Thread.State.WAITING) {
                names.add(thread.getName());
            }
        }
        return names;
    }

    @Test
    public void splashConfigLeavesNoIdleTimerThreadBehind() throws Exception {
        Set<String> before = idleTimers();
        String appId = "splash-" + System.nanoTime();
        splash(appId, Collections.synchronizedList(new ArrayList<>()));
        waitFor(() -> !events("stat.ashx", "appid", appId).isEmpty() && before.containsAll(idleTimers()));

        assertFalse(events("stat.ashx", "appid", appId).isEmpty());
        Set<String> left = idleTimers();
        left.removeAll(before);
        assertEquals(Set.of(), left);
    }

    @Test
    public void interstitialWithoutAnAdHandsItsRationBackAndTheCoreReportsTheRequestFailed() throws Exception {
        String appId = "itst-" + System.nanoTime();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int before = window.getChildCount();
        // A config kept in memory from before, whose key the stand-in doesn't know: it answers no ad.
        ConfigCenter.adCache.put(appId + 128 + CountryUtil.getCountry(activity), AdapterFactory.parseConfig(
                "{\"rts\":1,\"size\":30,\"rations\":[{\"nid\":\"gone\",\"type\":9,\"weight\":100,\"key\":\"gone\"}]}", "en"));
        new InterstitialAd(activity, appId); // its config, found at once, loads it
        waitFor(() -> !events("ins/req", "appid", appId).isEmpty());

        assertEquals("gone", events("custom.ashx", "appid", appId).get(0).getString("key"));
        assertEquals(1, events("ins/req", "appid", appId).size());
        assertTrue(events("stat.ashx", "appid", appId).isEmpty());
        assertEquals(before, window.getChildCount());
    }

    @Test
    public void richMediaLinkOpensInTheAdBrowserWhichBackCloses() {
        AdWebView creative = new AdWebView(activity);
        creative.loadUrl(url + "/creative");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, "http://ads.example/landing%3Fa%3D1");
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isaXdXcXhXiXnXa", false));
        assertEquals("http://ads.example/landing?a=1", open.getStringExtra("browserurl"));
        PeonylesparkWebView browser = Robolectric.buildActivity(PeonylesparkWebView.class, open).setup().get();
        assertEquals("http://ads.example/landing?a=1", shadowOf(find(browser.getWindow().getDecorView(),
                AdWebView.class)).getLastLoadedUrl());
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void richMediaScriptCommandsGoThroughTheBridgeToTheMessageHandler() {
        AdWebView creative = new AdWebView(activity);
        creative.setIssupportMraid(true);
        creative.loadUrl(url + "/creative");
        shadowOf(Looper.getMainLooper()).idle();
        JsonBridge bridge = (JsonBridge) shadowOf(creative).getJavascriptInterface("adchinasdk");

        bridge.open("{\"open.Url\":\"http%3A%2F%2Fads.example%2Flanding\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://ads.example/landing", shadowOf(activity).getNextStartedActivity().getStringExtra("browserurl"));

        // A command the ad's state refuses, and one the bridge can't read, come back to the script as errors.
        bridge.hide("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:mraid.fireErrorEvent(\"Hide called for ad that is not interstitial\",\"hide\");",
                shadowOf(creative).getLastLoadedUrl());
        bridge.expand("{width:");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(creative).getLastLoadedUrl().startsWith("javascript:mraid.fireErrorEvent(\"expand: "));
    }
}
