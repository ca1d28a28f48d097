package server;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The profile screens' paths: a user's profile as another sees it, likes, ratings, follows, friend
 * and voice requests and reports between users, albums and their likes, the voice intro, the tags
 * to choose from, who likes whom, the own-profile summary and the people near a point. The caller
 * is the "user_id" header. Paths ending in "/" take the user ids that follow them in the path
 * (user_like/&lt;id&gt;, friendship/follow/&lt;me&gt;/&lt;id&gt;, ...). Users, their places, tags and
 * follows are FeedRoutes' (locked on FeedRoutes.class, as there).
 */
final class ProfileRoutes {
    /** Who likes whom, and who asked whom for a friendship or a voice check, by the user asked. */
    static final Map<String, Set<String>> LIKERS = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> FRIEND_ASKS = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> VOICE_ASKS = new ConcurrentHashMap<>();
    /** Reports of users, photos and posts, in the order they came. */
    private static final List<Map<String, Object>> REPORTS = Collections.synchronizedList(new ArrayList<>());
    /** Each user's album, in upload order; the ratings each user got, by who gave them. */
    private static final Map<String, List<Photo>> ALBUMS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Integer>> RATES = new ConcurrentHashMap<>();
    private static int lastFile;

    /** A photo: its address, 1 for the public album or 0 for the private one, and who likes it. */
    private static final class Photo {
        final String url;
        final int type;
        final Set<String> likes = ConcurrentHashMap.newKeySet();

        Photo(String url, int type) {
            this.url = url;
            this.type = type;
        }

        /** The name the app keys a photo by (ImageHelper.getPicNameFromUrl: the letters after the last "/"). */
        String name() {
            return url.substring(url.lastIndexOf('/') + 1).replaceAll("^[^a-zA-Z]*([a-zA-Z]+).*$", "$1");
        }
    }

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
        server.route("profile", ProfileRoutes::profile);
        server.route("rate", ProfileRoutes::rate);
        server.route("validate_voice", ProfileRoutes::voice);
        server.route("album", ProfileRoutes::addPhoto);
        server.route("album/", ProfileRoutes::deletePhoto);
        server.route("like_album", ProfileRoutes::likePhoto);
        server.route("system_tags", ProfileRoutes::systemTags);
        server.route("like_me", request -> likeList(request, true));
        server.route("my_like", request -> likeList(request, false));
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
                "reason", request.get("reason_type", request.get("type", "0")), "content", request.get("content", ""),
                "picture_bytes", request.files.containsKey("pic") ? request.files.get("pic").length : 0);
        REPORTS.add(report);
        return Server.ok(Server.map("report_id", report.get("id")));
    }

    /** The user's display number: the one given at sign-up, else one made from the id. */
    private static int lgid(String id, Map<String, Object> user) {
        return ((Number) user.getOrDefault("lgid", id.hashCode() & 0x7fffffff)).intValue();
    }

    /**
     * The own-profile tab's summary: star, verification and VIP level as the user's record holds
     * them, the user's display number, numbers of posts and groups, and the bound social networks.
     */
    private static Object simpleProfile(Server.Request request) {
        String me = caller(request);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        Set<String> bound = AccountRoutes.socialOf(me);
        Map<String, Object> bind = Server.map();
        for (int i = 0; i < 6; i++) {
            bind.put(String.valueOf(i), bound.contains(String.valueOf(i)));
        }
        synchronized (FeedRoutes.class) {
            Map<String, Object> user = FeedRoutes.user(me);
            return Server.ok(Server.map("user_id", me, "lgid", String.valueOf(lgid(me, user)),
                    "star", user.getOrDefault("star", 0),
                    "verify", user.getOrDefault("verify", 0), "vip_level", user.getOrDefault("is_vip", 0),
                    "real_group_count", ChatRoutes.groupCount(me), "posts_count", FeedRoutes.postCount(me, me),
                    "bind", bind));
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
                    Map<String, Object> json = Server.map("user_id", id,
                            "distance", Math.round(FeedRoutes.metres(x, y, ux, uy)), "loc", List.of(ux, uy),
                            "marriage", user.getOrDefault("marry", 0));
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

    /**
     * Keeps an uploaded file under a name of letters only (the app keys photos by that run of letters);
     * answers its http address on this server (ChatRoutes serves it).
     */
    static String save(Server.Request request, byte[] bytes, String prefix, String suffix) throws java.io.IOException {
        StringBuilder name = new StringBuilder(prefix);
        synchronized (FeedRoutes.class) {
            for (int n = ++lastFile; n > 0; n /= 26) {
                name.append((char) ('a' + n % 26));
            }
        }
        return ChatRoutes.keep(request, bytes, name + suffix);
    }

    private static List<Photo> album(String user) {
        return ALBUMS.computeIfAbsent(user, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /**
     * A user's profile as the viewer sees it: the user's fields, follows both ways, likes, the
     * viewer's rating, the albums, tags and the voice intro. The viewer is noted as a visitor.
     */
    private static Object profile(Server.Request request) {
        String me = AccountRoutes.loggedIn(request);
        String id = request.get("user_id", "");
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        synchronized (FeedRoutes.class) {
            if (!FeedRoutes.USERS.containsKey(id)) {
                return Server.error(404, "no such user");
            }
            Map<String, Object> user = FeedRoutes.user(id);
            if (!id.equals(me)) {
                Set<String> visitors = FeedRoutes.VISITORS.computeIfAbsent(id, k -> new LinkedHashSet<>());
                visitors.remove(me);
                visitors.add(me);
            }
            Map<String, Object> json = Server.map("user_id", id);
            for (String key : new String[] {"nickname", "birthday", "birthday_int", "age", "weight", "height", "new_role",
                "frole", "blood", "v_audio"}) {
                if (user.containsKey(key)) {
                    json.put(key, user.get(key));
                }
            }
            for (String key : new String[] {"is_vip", "star", "verify", "marry"}) {
                json.put(key.equals("marry") ? "marriage" : key, user.getOrDefault(key, 0));
            }
            json.putIfAbsent("v_audio", "");
            // where the user set none, what a new account holds in the app (User.getCurrent)
            LocalDate born = LocalDate.of(1994, 5, 1);
            json.putIfAbsent("birthday", born.toString());
            json.putIfAbsent("birthday_int", born.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            json.putIfAbsent("age", Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears());
            json.putIfAbsent("height", 160);
            json.putIfAbsent("weight", 50);
            json.put("avatar", user.getOrDefault("avatar", ""));
            json.put("description", user.getOrDefault("description", ""));
            json.put("last_active", user.getOrDefault("last_active", user.get("created_at")));
            json.put("lgid", lgid(id, user));
            json.put("followed", FeedRoutes.FANS.getOrDefault(me, Set.of()).contains(id));
            json.put("following", FeedRoutes.FANS.getOrDefault(id, Set.of()).contains(me));
            json.put("fans_count", FeedRoutes.FANS.getOrDefault(id, Set.of()).size());
            json.put("is_my_blocks", ChatRoutes.BLOCKS.getOrDefault(me, Set.of()).contains(id));
            json.put("has_liked", of(LIKERS, id).contains(me));
            json.put("like_count", of(LIKERS, id).size());
            json.put("posts_count", FeedRoutes.postCount(id, me));
            json.put("rate", RATES.getOrDefault(id, Map.of()).getOrDefault(me, 0));
            json.put("qa", !String.valueOf(user.getOrDefault("verify", 0)).equals("0"));
            json.put("tag", FeedRoutes.TAGS.getOrDefault(id, List.of()));
            List<String> publicPics = new ArrayList<>();
            List<Integer> likes = new ArrayList<>();
            List<String> privatePics = new ArrayList<>();
            synchronized (album(id)) {
                for (Photo photo : album(id)) {
                    (photo.type == 1 ? publicPics : privatePics).add(photo.url);
                    if (photo.type == 1) {
                        likes.add(photo.likes.size());
                    }
                }
            }
            json.put("public_pic", publicPics);
            json.put("public_like_list", likes);
            json.put("private_pic", privatePics);
            Map<String, Object> mine = FeedRoutes.user(me);
            if (user.get("x") instanceof Double && user.get("y") instanceof Double) {
                json.put("loc", List.of(user.get("x"), user.get("y")));
                json.put("distance", mine.get("x") instanceof Double ? Math.round(FeedRoutes.metres(
                        (Double) mine.get("x"), (Double) mine.get("y"), (Double) user.get("x"), (Double) user.get("y"))) : 0);
            } else {
                json.put("loc", List.of(0.0, 0.0)); // a new account's, before it sends a place
                json.put("distance", 0);
            }
            return Server.ok(json);
        }
    }

    /** The caller's rating (1 to 5) of another user; answers the user's average over all ratings. */
    private static Object rate(Server.Request request) {
        String me = AccountRoutes.loggedIn(request);
        String id = request.get("user_id", "");
        int rate = request.getInt("rate", 0);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (id.isEmpty() || id.equals(me) || rate < 1 || rate > 5) {
            return Server.error(400, "a rate of 1 to 5 for another user is required");
        }
        Map<String, Integer> rates = RATES.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        rates.put(me, rate);
        double average = rates.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        return Server.ok(Server.map("user_id", id, "rate", rate, "average", average, "count", rates.size()));
    }

    /** The caller's voice intro: keeps the "audio" file and answers its address with "?seconds". */
    private static Object voice(Server.Request request) throws java.io.IOException {
        String me = AccountRoutes.loggedIn(request);
        byte[] audio = request.files.get("audio");
        int seconds = request.getInt("audio_duration", -1);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (audio == null || audio.length == 0 || seconds < 0) {
            return Server.error(400, "an audio file and its audio_duration are required");
        }
        String url = save(request, audio, "voice", ".amr") + "?" + seconds;
        synchronized (FeedRoutes.class) {
            FeedRoutes.user(me).put("v_audio", url);
        }
        return Server.ok(url);
    }

    /** Adds the uploaded picture to the caller's public (type 1) or private (type 0) album; answers [its address]. */
    private static Object addPhoto(Server.Request request) throws java.io.IOException {
        String me = AccountRoutes.loggedIn(request);
        int type = request.getInt("type", -1);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (request.files.isEmpty() || type < 0 || type > 1) {
            return Server.error(400, "a picture and a type of 0 or 1 are required");
        }
        Photo photo = new Photo(save(request, request.files.values().iterator().next(), "album", ".jpg"), type);
        album(me).add(photo);
        return Server.ok(List.of(photo.url));
    }

    /** DELETE album/&lt;name&gt;: removes the caller's photo of that name. */
    private static Object deletePhoto(Server.Request request) {
        String me = AccountRoutes.loggedIn(request);
        String name = tail(request, "album/");
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (!request.method.equalsIgnoreCase("DELETE") || !album(me).removeIf(photo -> photo.name().equals(name))) {
            return Server.error(404, "no such photo of yours");
        }
        return Server.ok(Server.map("deleted", name, "left", album(me).size()));
    }

    /** Likes (is_delete 0) or unlikes (1) the photo of that name in user_id's album; answers its likes. */
    private static Object likePhoto(Server.Request request) {
        String me = AccountRoutes.loggedIn(request);
        String name = request.get("pic", "");
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        Photo found = null;
        synchronized (album(request.get("user_id", ""))) {
            for (Photo photo : album(request.get("user_id", ""))) {
                found = photo.name().equals(name) ? photo : found;
            }
        }
        if (found == null) {
            return Server.error(404, "no such photo");
        }
        if (request.getInt("is_delete", 0) == 1) {
            found.likes.remove(me);
        } else {
            found.likes.add(me);
        }
        return Server.ok(Server.map("pic", name, "like_count", found.likes.size(), "liked", found.likes.contains(me)));
    }

    /** The tags users have chosen so far, the most chosen first. */
    private static Object systemTags(Server.Request request) {
        Map<String, Integer> counts = new java.util.HashMap<>();
        synchronized (FeedRoutes.class) {
            FeedRoutes.TAGS.values().forEach(tags -> tags.forEach(tag -> counts.merge(tag, 1, Integer::sum)));
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort((a, b) -> counts.get(b) - counts.get(a) != 0 ? counts.get(b) - counts.get(a) : a.compareTo(b));
        return Server.ok(tags);
    }

    /** Who likes the caller (like_me) or whom the caller likes (my_like), as {"last_id", "user_list"}. */
    private static Object likeList(Server.Request request, boolean likesMe) {
        String me = AccountRoutes.loggedIn(request);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        List<String> ids = new ArrayList<>();
        if (likesMe) {
            ids.addAll(of(LIKERS, me));
        } else {
            LIKERS.forEach((id, likers) -> {
                if (likers.contains(me)) {
                    ids.add(id);
                }
            });
        }
        Collections.sort(ids);
        synchronized (FeedRoutes.class) {
            return FeedRoutes.users(request, me, ids, "counts");
        }
    }
}
