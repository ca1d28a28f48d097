package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad SDK servers (hosts cfg., req., blk., imp. and the ad network's own host; the app points
 * them here with PeonylesparkRequestDomain.server): configs computed from the app key, ad type and
 * country asked for, ads from the network's request path, and a record of every count, impression
 * and click they are sent (listed by ads/events).
 */
final class AdRoutes {
    /**
     * The platforms this network offers, as type and name, with their share of requests and the ad types they
     * serve: the network's own banners and interstitials, and the SDK's custom platform for splashes (32) and
     * interstitials (128), which a config lists after the network.
     */
    private static final Object[][] PLATFORMS = {{50, "ftad", 70, List.of(2, 32, 128)}, {9, "custom", 30, List.of(32, 128)}};
    /** Ad keys handed out in configs, to the app key they belong to. */
    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AdRoutes() {
    }

    static void register(Server server) {
        server.route("getinfo.ashx", AdRoutes::config);
        server.route("ftad/apiadreq", AdRoutes::ad);
        server.route("custom.ashx", AdRoutes::custom);
        for (String path : new String[] {"exrequest.ashx", "blank.ashx", "stat.ashx", "clk.ashx", "Audiance.ashx",
            "checkapp.ashx", "ftad/beacon", "ftad/click"}) {
            server.route(path, request -> record(path, request));
        }
        // interstitial tracking (/ins/{req|chnc|imp|clk}/{sdk version}/{app key}/...) and server-to-server
        // clicks (/clk/{sdk version}/{app key}/{request id}/{click track id}) carry their values as path segments
        server.route("ins/", request -> segments(request, 2, "ver", "appid", "caption"));
        server.route("clk/", request -> segments(request, 1, "ver", "appid", "request", "track"));
        server.route("update.ashx", request -> List.of("empty"));
        server.route("ads/events", request -> Server.ok(new ArrayList<>(EVENTS)));
    }

    /** The config for the app key and ad type asked for: every platform, each with its own key. */
    private static Object config(Server.Request request) {
        String appId = request.get("appid", "");
        int adType = request.getInt("adtype", 0);
        if (appId.isEmpty() || adType <= 0) {
            return List.of("empty");
        }
        List<Object> rations = new ArrayList<>();
        for (Object[] platform : PLATFORMS) {
            if (!((List<?>) platform[3]).contains(adType)) {
                continue;
            }
            String nid = AccountRoutes.md5(appId + "|" + adType + "|" + platform[0]);
            KEYS.put(nid, appId);
            rations.add(Server.map("nid", nid, "type", platform[0], "name", platform[1], "weight", platform[2],
                    "key", nid, "priority", rations.size() + 1));
        }
        String country = request.get("country", "en");
        return Server.map("rts", System.currentTimeMillis() / 1000,
                "caption", AccountRoutes.md5(appId + adType + country).substring(0, 8), "title", "", "style", 0,
                "visible", false, "size", 30, "padding", 3, "step", 0, "endIndex", 0, "items", List.of(), "rations", rations);
    }

    /** An ad for a key from a config, as the network's JSON; an unknown key gets an empty list ("no ad"). */
    private static Object ad(Server.Request request) {
        String pid = request.get("pid", "");
        List<Object> ads = new ArrayList<>();
        if (KEYS.containsKey(pid)) {
            int n = count("ftad/beacon", pid) + 1;
            String device = request.get("devicename", "your phone");
            String query = "?pid=" + pid + "&n=" + n;
            ads.add(Server.map("adviewtype", 1, "adtitle", "Sponsored " + n + ": apps picked for " + device,
                    "addesc", request.get("deviceos", ""), "adviewparam1", "", "adviewparam2", "", "adviewurl1", "",
                    "adviewurl2", "", "adclicktype", "1", "adclickslogan", "Open",
                    "adclickurl1", "http://ads.example/ftad/click" + query, "adclickurl2", "", "adclickurl3", "",
                    "beacon", "http://ads.example/ftad/beacon" + query));
        }
        record("ftad/apiadreq", request);
        return Server.map("ftad", Server.map("adcontents", Server.map("adcontent", ads)));
    }

    /** A splash or interstitial ad for a key from a config and its app key: its title and link; anything else gets no ad. */
    private static Object custom(Server.Request request) {
        String key = request.get("key", "");
        record("custom.ashx", request);
        if (!request.get("appid", "").equals(KEYS.get(key))) {
            return Server.map();
        }
        int n = count("custom.ashx", null);
        return Server.map("title", "Sponsored " + n + ": picked for " + request.get("appid", ""),
                "link", "http://ads.example/custom/landing?key=" + key + "&n=" + n);
    }

    /** Records a path under its first head segments, the segments after them taken as the named values. */
    private static Object segments(Server.Request request, int head, String... names) {
        String[] parts = request.path.split("/");
        for (int i = head; i < parts.length && i - head < names.length; i++) {
            request.params.put(names[i - head], parts[i]);
        }
        return record(String.join("/", Arrays.copyOf(parts, Math.min(head, parts.length))), request);
    }

    private static Object record(String path, Server.Request request) {
        Map<String, Object> event = Server.map("path", path, "time", System.currentTimeMillis());
        event.putAll(request.params);
        EVENTS.add(event);
        return Server.ok(Server.map("count", count(path, null)));
    }

    private static int count(String path, String pid) {
        synchronized (EVENTS) {
            return (int) EVENTS.stream().filter(e -> path.equals(e.get("path")) && (pid == null || pid.equals(e.get("pid"))))
                    .count();
        }
    }
}
