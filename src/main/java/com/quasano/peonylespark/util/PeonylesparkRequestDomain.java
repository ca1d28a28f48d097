package com.quasano.peonylespark.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

/**
 * Where the ad SDK's servers are. Each host is a service prefix (cfg. config, req. and blk. request
 * counts, imp. impressions and clicks, ins. interstitial tracking, api2. server-to-server clicks)
 * followed by the second domain and one of the third domains, e.g. "cfg." + "ads" + ".example"; the
 * ad network's own request host is the bare second and third domain.
 * <p>
 * {@link #server} (or the system property {@code peonylespark.ads.server}) points every request for
 * these hosts at another base URL, e.g. a stand-in server at http://127.0.0.1:8080.
 */
public final class PeonylesparkRequestDomain {
    public static String server = System.getProperty("peonylespark.ads.server");

    private static String secondDomain = "ads";
    private static final ArrayList<String> thirdDomains = new ArrayList<>();

    static {
        thirdDomains.add(".example");
    }

    /** Config: sdk version, app key, country, ad type; the caller appends "/" and the config timestamp. */
    public static final String urlConfig = "/getinfo.ashx?ver=%s&appid=%s&country=%s&adtype=%s&ts=";
    /** Impression: app key, ad key, ad type, the nid_type list, retry count, device id. */
    public static final String urlStat = "/stat.ashx?appid=%s&key=%s&adtype=%s&nids=%s&retry=%s&uuid=%s";
    /** Click: app key, config id, nid, type, ad type, package id, tag id, download, device id. */
    public static final String urlClick = "/clk.ashx?appid=%s&cfg=%s&nid=%s&type=%s&adtype=%s&pack=%s&tag=%s&dl=%s&uuid=%s";
    /** Installed apps: device id, package list, mac. */
    public static final String urlCheckApp = "/checkapp.ashx?uuid=%s&pkgs=%s&mac=%s";
    /** A splash or interstitial ad of the SDK's own platforms (req. host): app key, nid, ad key, ad type, device id. */
    public static final String urlCustom = "/custom.ashx?appid=%s&nid=%s&key=%s&adtype=%s&uuid=%s";
    public static final String urlUpdate = "/update.ashx";

    private PeonylesparkRequestDomain() {
    }

    public static String getSecondDomain() {
        return secondDomain;
    }

    public static ArrayList<String> getThirdDomains() {
        return thirdDomains;
    }

    /** One of the third domains, picked at random. */
    public static String getThirdDomain() {
        return thirdDomains.get(new Random().nextInt(thirdDomains.size()));
    }

    /**
     * The URL to open for url: when {@link #server} is set and url names one of the ad hosts, its
     * scheme and host are replaced by server; any other URL is returned as it is.
     */
    public static String resolve(String url) {
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            String host = uri.getHost();
            if (host == null || uri.getRawAuthority() == null) {
                return url;
            }
            for (String third : thirdDomains) {
                String domain = secondDomain + third;
                if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain)) {
                    String rest = url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
                    return server.replaceAll("/+$", "") + rest;
                }
            }
        } catch (IllegalArgumentException e) {
            L.w("AdsMOGO SDK", "resolve " + url + ": " + e);
        }
        return url;
    }
}
