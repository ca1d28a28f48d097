package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The profile screens' paths: likes, follows, friend and voice requests and reports between users,
 * the own-profile summary and the people near a point. The caller is the "user_id" header. Paths
 * ending in "/" take the user ids that follow them in the path (user_like/&lt;id&gt;,
 * friendship/follow/&lt;me&gt;/&lt;id&gt;, ...). Users, their places and follows are FeedRoutes' (locked
 * on FeedRoutes.class, as there).
 */
final class ProfileRoutes {
    /** Who likes whom, and who asked whom for a friendship or a voice check, by the user asked. */
    static final Map<String, Set<String>> LIKERS = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> FRIEND_ASKS = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> VOICE_ASKS = new ConcurrentHashMap<>();
    /** Reports of users, photos and posts, in the order they came. */
    private static final List<Map<String, Object>> REPORTS = Collections.synchronizedList(new ArrayList<>());

    private ProfileRoutes() {
    }

    static void register(Server server) {
        server.route("user_like/", ProfileRoutes::like);
        server.route("friendship/follow/", request -> follow(request, true));
        server.route("friendship/unfollow/", request -> follow(request, false));
        server.route("add_friend/", request -> ask(request, "add_friend/", FRIEND_ASKS));
        server.route("ask_validate_voice/", request -> ask(request, "ask_validate_voice/", VOICE_ASKS));
        server.route("expose", request -> report(request, "user", request.get("user_id")));
        server.route("flag", request -> report(request, request.get("FlagType", "album"), request.get("FlagID")));
        server.route("v2/simple_profile", ProfileRoutes::simpleProfile);
        server.route("queers", ProfileRoutes::queers);
    }

    /** The caller, from the header only: a "user_id" parameter names the user acted on. */
    private static String caller(Server.Request request) {
        String user = request.headers.get("user_id");
        return user == null || user.isEmpty() ? null : user;
    }

    private static String tail(Server.Request request, String prefix) {
        return request.path.length() > prefix.length() ? request.path.substring(prefix.length()) : "";
    }

    private static Set<String> of(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    /** PUT likes the user in the path, DELETE takes the like back; either way the new count. */
    private static Object like(Server.Request request) {
        String me = caller(request);
        String target = tail(request, "user_like/");
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (target.isEmpty() || target.equals(me)) {
            return Server.error(400, "no other user to like");
        }
        Set<String> likers = of(LIKERS, target);
        if (request.method.equalsIgnoreCase("DELETE")) {
            likers.remove(me);
        } else if (request.method.equalsIgnoreCase("PUT") || request.method.equalsIgnoreCase("POST")) {
            likers.add(me);
        }
        return Server.ok(Server.map("user_id", target, "has_liked", likers.contains(me), "like_count", likers.size()));
    }

    /** friendship/(un)follow/&lt;me&gt;/&lt;target&gt;: the follow and the target's new number of fans. */
    private static Object follow(Server.Request request, boolean on) {
        String[] ids = tail(request, on ? "friendship/follow/" : "friendship/unfollow/").split("/");
        String me = caller(request);
        if (ids.length != 2 || ids[0].isEmpty() || ids[1].isEmpty()) {
            return Server.error(400, "expected <user>/<user to follow>");
        }
        if (me == null || !me.equals(ids[0])) {
            return Server.error(405, "not logged in as " + ids[0]);
        }
        if (ids[0].equals(ids[1])) {
            return Server.error(400, "cannot follow oneself");
        }
        synchronized (FeedRoutes.class) {
            Set<String> fans = FeedRoutes.FANS.computeIfAbsent(ids[1], key -> new LinkedHashSet<>());
            if (on) {
                fans.add(me);
            } else {
                fans.remove(me);
            }
            return Server.ok(Server.map("user_id", ids[1], "following", on, "fans_count", fans.size()));
        }
    }

    /** A friendship or voice-check request to the user in the path; repeats count once. */
    private static Object ask(Server.Request request, String prefix, Map<String, Set<String>> asks) {
        String me = caller(request);
        String target = tail(request, prefix);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (target.isEmpty() || target.equals(me)) {
            return Server.error(400, "no other user to ask");
        }
        boolean added = of(asks, target).add(me);
        return Server.ok(Server.map("user_id", target, "new", added, "asked_by", of(asks, target).size()));
    }

    /** Keeps a report of a user, photo or post with its reason and text; answers its number. */
    private static Object report(Server.Request request, String kind, String subject) {
        String me = caller(request);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (subject == null || subject.isEmpty()) {
            return Server.error(400, "nothing reported");
        }
        Map<String, Object> report = Server.map("id", REPORTS.size() + 1, "by", me, "kind", kind, "subject", subject,
                "reason", request.get("type", request.get("reason_type", "0")), "content", request.get("content", ""),
                "picture_bytes", request.files.containsKey("pic") ? request.files.get("pic").length : 0);
        REPORTS.add(report);
        return Server.ok(Server.map("report_id", report.get("id")));
    }

    /**
     * The own-profile tab's summary: star, verification and VIP level as the user's record holds
     * them, the id number from the user id. Bound accounts, posts and groups are not kept here.
     */
    private static Object simpleProfile(Server.Request request) {
        String me = caller(request);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        Map<String, Object> bind = Server.map();
        for (int i = 0; i < 6; i++) {
            bind.put(String.valueOf(i), false);
        }
        long lgid = me.matches("\\d{1,18}") ? Long.parseLong(me) : (me.hashCode() & 0x7fffffffL) % 100000000L;
        synchronized (FeedRoutes.class) {
            Map<String, Object> user = FeedRoutes.user(me);
            return Server.ok(Server.map("user_id", me, "lgid", String.valueOf(lgid), "star", user.getOrDefault("star", 0),
                    "verify", user.getOrDefault("verify", 0), "vip_level", user.getOrDefault("is_vip", 0),
                    "real_group_count", 0, "posts_count", 0, "bind", bind));
        }
    }

    /**
     * The users with a known place around the point x (longitude), y (latitude), nearest first, page
     * by page; the caller is placed at that point.
     */
    private static Object queers(Server.Request request) {
        double x = request.getDouble("x", Double.NaN);
        double y = request.getDouble("y", Double.NaN);
        if (Double.isNaN(x) || Double.isNaN(y)) {
            return Server.error(400, "x and y are required");
        }
        String me = caller(request);
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (FeedRoutes.class) {
            if (me != null) {
                FeedRoutes.user(me).put("x", x);
                FeedRoutes.user(me).put("y", y);
            }
            FeedRoutes.USERS.forEach((id, user) -> {
                if (!id.equals(me) && user.get("x") instanceof Double && user.get("y") instanceof Double) {
                    double ux = (Double) user.get("x");
                    double uy = (Double) user.get("y");
                    Map<String, Object> json = Server.map("user_id", id, "distance", Math.round(metres(y, x, uy, ux)),
                            "loc", List.of(ux, uy), "marriage", user.getOrDefault("marry", 0));
                    for (String key : new String[] {"nickname", "avatar", "description", "age", "height", "weight", "is_vip", "verify"}) {
                        if (user.containsKey(key)) {
                            json.put(key, user.get(key));
                        }
                    }
                    found.add(json);
                }
            });
        }
        found.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
        int count = Math.max(1, request.getInt("count", 20));
        int from = Math.max(0, request.getInt("page", 0)) * count;
        return Server.ok(new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + count, found.size()))));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
