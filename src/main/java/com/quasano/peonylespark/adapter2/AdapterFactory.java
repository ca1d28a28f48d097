package com.quasano.peonylespark.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.data.DisplaySettings;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.data2.AdPlatformInfo;
import com.quasano.peonylespark.flip.FlipAnimation;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds adapters for rations, reads and stores ad configs, and makes the banner transitions.
 * <p>
 * A config is a JSON object: "rts" (its time stamp), the display settings as fields named like those
 * of {@link DisplaySettings} ("caption", "title", "size" = refresh seconds, "items" = script URLs, ...),
 * and "rations": the platforms to rotate, each {"nid", "type", "name", "weight", "key", "priority",
 * "domain"}.
 */
public class AdapterFactory {
    private static final String PREFS = "peonylespark_ads_config";

    /**
     * The adapter for ration in host's ad format (banner, splash, interstitial or video), or null when
     * this build has no adapter class for that platform and format.
     *
     * @param register also keep the adapter in {@link AdapterBase#adapters}
     */
    public static AdapterBase create(AdHost host, SortableItem ration, boolean register) {
        if (host == null || ration == null || host.getPeonylesparkConfigCenter() == null) {
            return null;
        }
        int type = ration.score >= 1000 && ration.score < 1500 ? ration.score - 1000 : ration.score;
        AdPlatformInfo info = PeonylesparkUtilTool.getPlatformInfo(type);
        int kind;
        String sdkClass;
        String apiClass;
        switch (host.getPeonylesparkConfigCenter().getAdType()) {
            case 32:
                kind = info.splashType;
                sdkClass = info.splashSdkClass;
                apiClass = info.splashApiClass;
                break;
            case 128:
                kind = info.interstitialType;
                sdkClass = info.interstitialSdkClass;
                apiClass = info.interstitialApiClass;
                break;
            case 8:
                kind = info.videoType;
                sdkClass = info.videoSdkClass;
                apiClass = info.videoApiClass;
                break;
            default:
                kind = info.bannerType;
                sdkClass = info.bannerSdkClass;
                apiClass = info.bannerApiClass;
                break;
        }
        AdapterBase adapter = null;
        if (kind == 0 || kind == 2) {
            adapter = instantiate(sdkClass);
        }
        if (adapter == null && (kind == 1 || kind == 2)) {
            adapter = instantiate(apiClass);
        }
        if (adapter == null) {
            L.d("AdsMOGO SDK", "no adapter for platform " + ration.score + " in ad type "
                    + host.getPeonylesparkConfigCenter().getAdType());
            return null;
        }
        adapter.contextRef = new WeakReference(host);
        adapter.setAdItem(ration);
        if (register) {
            AdapterBase.adapters.add(adapter);
        }
        return adapter;
    }

    private static AdapterBase instantiate(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Object adapter = Class.forName(className).getDeclaredConstructor().newInstance();
            return adapter instanceof AdapterBase ? (AdapterBase) adapter : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** Reads a config; null when text is not one. city is the region it was asked for. */
    public static ConfigPayload parseConfig(String text, String city) {
        try {
            JSONObject json = new JSONObject(text);
            DisplaySettings settings = new DisplaySettings();
            for (Field field : DisplaySettings.class.getFields()) {
                if (!json.has(field.getName())) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(settings, json.getInt(field.getName()));
                } else if (type == boolean.class) {
                    field.setBoolean(settings, json.getBoolean(field.getName()));
                } else if (type == String.class) {
                    field.set(settings, json.getString(field.getName()));
                } else if (type == List.class) {
                    field.set(settings, strings(json.getJSONArray(field.getName())));
                }
            }
            ArrayList rations = new ArrayList();
            JSONArray list = json.optJSONArray("rations");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                SortableItem ration = new SortableItem();
                ration.name = item.optString("nid");
                ration.score = item.optInt("type");
                ration.label = item.optString("name");
                ration.weight = item.optDouble("weight", 0);
                ration.hint = item.optString("key");
                ration.rank = item.optInt("priority");
                ration.priority = ration.rank;
                ration.key = item.optString("domain");
                rations.add(ration);
            }
            ConfigPayload payload = new ConfigPayload();
            payload.setConfigBundle(settings);
            payload.setAdList(rations);
            payload.setItemList(settings.items);
            return payload;
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "parseConfig: " + e);
            return null;
        }
    }

    private static List strings(JSONArray array) throws Exception {
        List result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getString(i));
        }
        return result;
    }

    /** Stores a config's text for the app key, ad type and region. */
    public static void saveConfig(Activity activity, String pageKey, String adType, String city, String text) {
        prefs(activity).edit().putString(pageKey + "|" + adType + "|" + city, text).commit();
    }

    /** The stored config for the app key, ad type and region, or null. */
    public static ConfigPayload readConfig(Activity activity, String pageKey, String adType, String city) {
        String text = prefs(activity).getString(pageKey + "|" + adType + "|" + city, null);
        return text == null ? null : parseConfig(text, city);
    }

    /** Keeps the address a config names in its "title" (an empty one is stored as ""). */
    public static void applyTitle(Activity activity, String url) {
        prefs(activity).edit().putString("title", url == null ? "" : url).commit();
    }

    /** The address the last config named in its "title", or "". */
    public static String getPayload(Activity activity) {
        return activity == null ? "" : prefs(activity).getString("title", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The transition for style on view v: 1 and 2 flip around the vertical axis, 9 and 10 around the
     * horizontal one (a FlipAnimation); 3 fades, 4 and 5 slide sideways, 6 and 7 slide vertically,
     * anything else scales. in says whether v enters or leaves.
     */
    public Animation createAnimation(int style, ViewGroup v, Activity activity, boolean in) {
        float width = v.getWidth();
        float height = v.getHeight();
        Animation animation;
        switch (style) {
            case 1:
            case 2:
            case 9:
            case 10:
                animation = new FlipAnimation(width / 2, height / 2, style % 2 == 1, style < 9);
                break;
            case 3:
                animation = in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                break;
            case 4:
            case 5: {
                float side = style == 4 ? width : -width;
                animation = in ? new TranslateAnimation(side, 0, 0, 0) : new TranslateAnimation(0, -side, 0, 0);
                break;
            }
            case 6:
            case 7: {
                float side = style == 6 ? height : -height;
                animation = in ? new TranslateAnimation(0, 0, side, 0) : new TranslateAnimation(0, 0, 0, -side);
                break;
            }
            default:
                animation = in ? new ScaleAnimation(0f, 1f, 0f, 1f, width / 2, height / 2)
                        : new ScaleAnimation(1f, 0f, 1f, 0f, width / 2, height / 2);
                break;
        }
        if (style != 1 && style != 2 && style != 9 && style != 10) {
            animation.setDuration(600);
        }
        return animation;
    }
}
