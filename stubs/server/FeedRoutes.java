package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's feed, friend, home-list, search and recommendation paths: posts with their
 * comments and likes, hot tags, notifications about one's own posts, visitors, fans and follows,
 * users nearby, new or online, user tags, and mutual picks. The caller is the "user_id" header;
 * users are kept here by id with the profile fields the app's lists read.
 */
final class FeedRoutes {
    /** Users by id: profile fields as the app reads them (nickname, avatar, age, ...), "x"/"y", times. */
    static final Map<String, Map<String, Object>> USERS = new LinkedHashMap<>();
    /** Each user's fans (who follows whom, shaped like ProfileRoutes' FOLLOWERS, so the two can be one). */
    static final Map<String, Set<String>> FANS = new HashMap<>();
    /** Each user's visitors, the latest last. */
    static final Map<String, Set<String>> VISITORS = new HashMap<>();
    /** Each user's own tags. */
    static final Map<String, List<String>> TAGS = new HashMap<>();
    /** Each user's scores of other users in the recommendation game. */
    private static final Map<String, Map<String, Integer>> SCORES = new HashMap<>();
    /** Posts, the newest first. */
    private static final List<Post> POSTS = new ArrayList<>();
    private static final Pattern TAG = Pattern.compile("#([^#]{1,60})#");
    private static final String[] PROFILE = {"nickname", "avatar", "description", "age", "height", "weight",
        "is_vip", "star", "verify", "new_role", "marry"};
    private static Server server;
    private static int lastPostId;

    private static final class Post {
        final String id;
        final String userId;
        final long date = now();
        String content;
        String pic = "";
        int scope;
        boolean sticky;
        double x;
        double y;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        int lastComment;
        /** Others' likes and comments the author has been told about. */
        int seenLikes;
        int seenComments;

        Post(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private interface Handler {
        Object handle(Server.Request request, String me) throws Exception;
    }

    private FeedRoutes() {
    }

    static void register(Server server) {
        FeedRoutes.server = server;
        synchronized (FeedRoutes.class) {
            POSTS.clear(); // a new backend starts without posts (their paths are this server's)
        }
        on("posts", FeedRoutes::addPost);
        for (String kind : new String[] {"city_feed", "sns_feed", "feed", "comment_feeds", "his_feeds", "tag_feed"}) {
            on(kind, (r, me) -> feeds(r, me, kind));
        }
        on("feed_list", (r, me) -> Server.ok(page(hotTags(me), t -> t, t -> topic(t, me), r, "count", "topic_list")));
        on("post_tag_suggestion", (r, me) -> {
            List<String> tags = hotTags(me);
            return Server.ok(Server.map("tags", tags.subList(0, Math.min(10, tags.size()))));
        });
        on("posts/", FeedRoutes::onePost);
        on("like/", FeedRoutes::like);
        on("comments", FeedRoutes::addComment);
        // comments/<post>: its comments; comments/<post>/<index>: that comment
        on("comments/", (r, me) -> r.path.split("/").length > 2 ? deleteComment(r, me) : comments(r, me));
        on("notification", FeedRoutes::notifications);
        on("setting/chat", (r, me) -> {
            user(me).put("chat", r.getInt("chat", 0));
            return Server.ok(Server.map("chat", user(me).get("chat")));
        });
        on("viewed", FeedRoutes::visitors);
        on("fans_view", (r, me) -> users(r, me, new ArrayList<>(FANS.getOrDefault(me, Set.of())), "counts"));
        on("follows_view", (r, me) -> users(r, me, new ArrayList<>(follows(me)), "counts"));
        for (String kind : new String[] {"distance", "user/nearby", "user/new", "user/online"}) {
            on(kind, (r, me) -> home(r, me, kind));
        }
        on("search", FeedRoutes::search);
        on("tag_suggestion", FeedRoutes::tagSuggestion);
        on("tags", FeedRoutes::tags);
        on("ftags", (r, me) -> {
            Set<String> tags = new LinkedHashSet<>();
            for (String id : follows(r.get("user_id", me))) {
                tags.addAll(TAGS.getOrDefault(id, List.of()));
            }
            return Server.ok(new ArrayList<>(tags));
        });
        on("discovery", (r, me) -> {
            List<String> tags = hotTags(me);
            Map<String, Object> data = page(tags, t -> t, t -> topic(t, me), r, "counts", "topic_list");
            data.put("top_topic", tags.isEmpty() ? "" : tags.get(0));
            return Server.ok(data);
        });
        on("black_list", (r, me) -> {
            List<String> ids = new ArrayList<>(ChatRoutes.BLOCKS.getOrDefault(me, Set.of()));
            Collections.sort(ids);
            return users(r, me, ids, "counts");
        });
        on("recommend2", FeedRoutes::recommend);
        on("recommend_success", (r, me) -> {
            List<String> ids = new ArrayList<>();
            for (String id : SCORES.getOrDefault(me, Map.of()).keySet()) {
                if (score(me, id) > 0 && score(id, me) > 0) {
                    ids.add(id);
                }
            }
            return users(r, me, ids, "counts");
        });
    }

    /** The user with this id, made on first sight with the fields known so far. */
    static Map<String, Object> user(String id) {
        return USERS.computeIfAbsent(id, key -> Server.map("user_id", key, "created_at", now()));
    }

    private static boolean follows(String user, String fan) {
        return FANS.getOrDefault(user, Set.of()).contains(fan);
    }

    /** The users this user follows. */
    static Set<String> follows(String id) {
        Set<String> followed = new LinkedHashSet<>();
        FANS.forEach((user, fans) -> {
            if (fans.contains(id)) {
                followed.add(user);
            }
        });
        return followed;
    }

    /** Registers a path answered for the caller, who is marked active and placed where the request says (x, y). */
    private static void on(String path, Handler handler) {
        server.route(path, request -> {
            synchronized (FeedRoutes.class) {
                String me = request.headers.get("user_id");
                if (me == null || me.isEmpty()) {
                    return Server.error(405, "log in first");
                }
                Map<String, Object> caller = user(me);
                caller.put("last_active", now());
                double x = request.getDouble("x", 0);
                double y = request.getDouble("y", 0);
                if (x != 0 || y != 0) {
                    caller.put("x", x);
                    caller.put("y", y);
                }
                return handler.handle(request, me);
            }
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The items after the one keyed lastId (all from the start without one): {"last_id", listName: [...]}. */
    static <T> Map<String, Object> page(List<T> items, Function<T, String> key, Function<T, Object> json,
            Server.Request request, String countName, String listName) {
        String last = request.get("last_id", "");
        int count = Math.max(1, request.getInt(countName, 30));
        int start = 0;
        for (int i = 0; i < items.size() && !last.isEmpty(); i++) {
            if (key.apply(items.get(i)).equals(last)) {
                start = i + 1;
                break;
            }
        }
        List<Object> out = new ArrayList<>();
        for (int i = start; i < items.size() && out.size() < count; i++) {
            out.add(json.apply(items.get(i)));
            last = key.apply(items.get(i));
        }
        return Server.map("last_id", last, listName, out);
    }

    /** Great-circle metres (rounded) between two places given as longitude x and latitude y. */
    static double metres(double x1, double y1, double x2, double y2) {
        double lat1 = Math.toRadians(y1);
        double lat2 = Math.toRadians(y2);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(x2 - x1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** Metres between two places given as longitude x and latitude y; -1 when either is unknown. */
    private static double distance(Object x1, Object y1, Object x2, Object y2) {
        return x1 instanceof Double && x2 instanceof Double
                ? metres((Double) x1, (Double) y1, (Double) x2, (Double) y2) : -1;
    }

    private static double distance(String viewer, Map<String, Object> other) {
        Map<String, Object> me = user(viewer);
        return distance(me.get("x"), me.get("y"), other.get("x"), other.get("y"));
    }

    /** A user as the app's member lists read it, seen by viewer. */
    private static Map<String, Object> member(String id, String viewer) {
        Map<String, Object> user = user(id);
        Map<String, Object> json = Server.map("user_id", id);
        for (String key : PROFILE) {
            if (user.containsKey(key)) {
                json.put(key, user.get(key));
            }
        }
        long seen = ((Number) user.getOrDefault("last_active", 0L)).longValue();
        json.put("last_active", seen);
        json.put("is_online", now() - seen < 15 * 60);
        json.put("followed", follows(id, viewer));
        double metres = distance(viewer, user);
        // A user who hides the location (setting/hide) shows no distance.
        if (metres >= 0 && ((Number) user.getOrDefault("is_hide", 0)).intValue() == 0) {
            json.put("distance", metres);
        }
        return json;
    }

    /** One page of users as {"last_id", "user_list"}. */
    static Object users(Server.Request request, String me, List<String> ids, String countName) {
        return Server.ok(page(ids, id -> id, id -> member(id, me), request, countName, "user_list"));
    }

    // Posts, comments and likes.

    /** Public posts, posts of the author's own, and follows-only posts to the author's followers. */
    private static boolean visible(Post post, String viewer) {
        return post.scope == 0 || post.userId.equals(viewer) || post.scope == 1 && follows(post.userId, viewer);
    }

    private static Post post(String id) {
        for (Post post : POSTS) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    /** The post named by the path's segment after the first ("posts/7", "comments/7/2"). */
    private static Post post(Server.Request request) {
        String[] parts = request.path.split("/");
        return parts.length > 1 ? post(parts[1]) : null;
    }

    /** The user's posts the viewer may see. */
    static int postCount(String user, String viewer) {
        return (int) POSTS.stream().filter(post -> post.userId.equals(user) && visible(post, viewer)).count();
    }

    private static Map<String, Object> feed(Post post, String viewer) {
        Map<String, Object> author = member(post.userId, viewer);
        Map<String, Object> json = Server.map("id", post.id, "user_id", post.userId, "content", post.content,
                "pic", post.pic, "add_date", post.date, "scope", post.scope, "is_top", post.sticky,
                "like", post.likes.size(), "liked", post.likes.contains(viewer), "comments_count", post.comments.size(),
                "online", author.get("is_online"));
        for (String key : new String[] {"nickname", "avatar", "is_vip", "new_role", "star", "marry"}) {
            if (author.containsKey(key)) {
                json.put(key, author.get(key));
            }
        }
        double metres = distance(post, viewer);
        if (metres >= 0) {
            json.put("distance", metres);
        }
        return json;
    }

    /** Metres from the viewer to where the post was written; -1 when either place is unknown. */
    private static double distance(Post post, String viewer) {
        Map<String, Object> me = user(viewer);
        return post.x == 0 && post.y == 0 ? -1 : distance(me.get("x"), me.get("y"), post.x, post.y);
    }

    private static Object addPost(Server.Request request, String me) throws IOException {
        String content = request.get("content", "");
        byte[] pic = request.files.get("pic");
        if (content.isEmpty() && pic == null) {
            return Server.error(1, "empty post");
        }
        Post post = new Post(String.valueOf(++lastPostId), me);
        post.content = content;
        post.scope = request.getInt("scope", 0);
        post.sticky = request.getInt("sticky", 0) == 1;
        post.x = request.getDouble("x", 0);
        post.y = request.getDouble("y", 0);
        if (pic != null) {
            post.pic = ProfileRoutes.save(request, pic, "feed", ".jpg");
        }
        POSTS.add(0, post);
        return Server.ok(Server.map("post_id", post.id, "pic", post.pic));
    }

    /** GET: the post; DELETE: removes it, for its author only. */
    private static Object onePost(Server.Request request, String me) {
        Post post = post(request);
        if (post == null || !visible(post, me)) {
            return Server.error(404, "no such post");
        }
        if (!"DELETE".equals(request.method)) {
            return Server.ok(feed(post, me));
        }
        if (!post.userId.equals(me)) {
            return Server.error(1, "not your post");
        }
        POSTS.remove(post);
        return Server.ok(Server.map("post_id", post.id));
    }

    private static Object feeds(Server.Request request, String me, String kind) {
        String tag = request.get("tag", "");
        String target = request.get("user_id", me);
        List<Post> list = new ArrayList<>();
        for (Post post : POSTS) {
            boolean take = switch (kind) {
                case "feed" -> post.userId.equals(me) || follows(post.userId, me);
                case "comment_feeds" -> post.comments.stream().anyMatch(c -> me.equals(c.get("user_id")));
                case "his_feeds" -> post.userId.equals(target);
                default -> true;
            };
            if (take && visible(post, me) && (tag.isEmpty() || post.content.contains("#" + tag + "#"))) {
                list.add(post);
            }
        }
        if (kind.equals("city_feed")) {
            // Nearest first; posts without a place last.
            list.sort(Comparator.comparingDouble(post -> {
                double metres = distance(post, me);
                return metres < 0 ? Double.MAX_VALUE : metres;
            }));
        } else if (kind.equals("sns_feed")) {
            // Sticky posts of the last day on top.
            list.sort(Comparator.comparing(post -> !(post.sticky && now() - post.date < 86400)));
        }
        return Server.ok(page(list, post -> post.id, post -> feed(post, me), request, "count", "statuses"));
    }

    /** Tags written as #tag# in the posts the caller may see, the most used first. */
    private static List<String> hotTags(String me) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Post post : POSTS) {
            if (visible(post, me)) {
                Matcher matcher = TAG.matcher(post.content);
                while (matcher.find()) {
                    counts.merge(matcher.group(1), 1, Integer::sum);
                }
            }
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort((a, b) -> counts.get(b) - counts.get(a));
        return tags;
    }

    /** A hot tag as a square topic (type 0: a tag), with the newest picture posted under it. */
    private static Object topic(String tag, String me) {
        String pic = "";
        for (Post post : POSTS) {
            if (pic.isEmpty() && visible(post, me) && post.content.contains("#" + tag + "#")) {
                pic = post.pic;
            }
        }
        return Server.map("type", 0, "data", tag, "content", tag, "pic", pic);
    }

    private static Map<String, Object> comment(Map<String, Object> comment, String viewer) {
        Map<String, Object> json = new LinkedHashMap<>(comment);
        Map<String, Object> author = member((String) comment.get("user_id"), viewer);
        for (String key : new String[] {"nickname", "avatar", "is_vip"}) {
            if (author.containsKey(key)) {
                json.put(key, author.get(key));
            }
        }
        Object replyName = comment.get("reply_id") == null ? null : user((String) comment.get("reply_id")).get("nickname");
        if (replyName != null) {
            json.put("reply_nickname", replyName);
        }
        return json;
    }

    /** The post's comments below min_id (all without it) and its likers, the earliest first. */
    private static Object comments(Server.Request request, String me) {
        Post post = post(request);
        if (post == null || !visible(post, me)) {
            return Server.error(404, "no such post");
        }
        int below = request.getInt("min_id", Integer.MAX_VALUE);
        int count = request.getInt("count", 30);
        List<Object> info = new ArrayList<>();
        for (Map<String, Object> comment : post.comments) {
            if ((Integer) comment.get("comments_index") < below && info.size() < count) {
                info.add(comment(comment, me));
            }
        }
        List<Object> likers = new ArrayList<>();
        for (String id : post.likes) {
            likers.add(member(id, me));
        }
        return Server.ok(Server.map("info", info, "like_user", likers));
    }

    private static Object addComment(Server.Request request, String me) {
        Post post = post(request.get("post_id", ""));
        String text = request.get("comments", "");
        if (post == null || !visible(post, me)) {
            return Server.error(404, "no such post");
        }
        if (text.isEmpty()) {
            return Server.error(1, "empty comment");
        }
        int index = ++post.lastComment;
        Map<String, Object> comment = Server.map("comments_index", index, "user_id", me, "comments", text, "add_date", now());
        if (request.get("reply_id", null) != null) {
            comment.put("reply_id", request.get("reply_id"));
        }
        post.comments.add(comment);
        return Server.ok(Server.map("comments_index", index));
    }

    /** Removes a comment, for its author or the post's author. */
    private static Object deleteComment(Server.Request request, String me) {
        Post post = post(request);
        String index = request.path.split("/")[2];
        for (Map<String, Object> comment : post == null ? List.<Map<String, Object>>of() : post.comments) {
            if (String.valueOf(comment.get("comments_index")).equals(index)) {
                if (!me.equals(comment.get("user_id")) && !me.equals(post.userId)) {
                    return Server.error(1, "not your comment");
                }
                post.comments.remove(comment);
                return Server.ok(Server.map("comments_index", comment.get("comments_index")));
            }
        }
        return Server.error(404, "no such comment");
    }

    /** POST likes the post, DELETE takes the like back. */
    private static Object like(Server.Request request, String me) {
        Post post = post(request);
        if (post == null || !visible(post, me)) {
            return Server.error(404, "no such post");
        }
        if ("DELETE".equals(request.method)) {
            post.likes.remove(me);
        } else {
            post.likes.add(me);
        }
        return Server.ok(Server.map("like", post.likes.size(), "liked", post.likes.contains(me)));
    }

    /** The caller's posts that others have liked or commented on since the last call, with the new counts. */
    private static Object notifications(Server.Request request, String me) {
        List<Object> info = new ArrayList<>();
        for (Post post : POSTS) {
            if (!post.userId.equals(me)) {
                continue;
            }
            int likes = post.likes.size() - (post.likes.contains(me) ? 1 : 0);
            int comments = (int) post.comments.stream().filter(c -> !me.equals(c.get("user_id"))).count();
            int newLikes = Math.max(0, likes - post.seenLikes);
            int newComments = Math.max(0, comments - post.seenComments);
            post.seenLikes = likes;
            post.seenComments = comments;
            if (newLikes > 0 || newComments > 0) {
                info.add(Server.map("post_id", post.id, "add_date", post.date, "content", post.content, "pic", post.pic,
                        "like_count", newLikes, "comment_count", newComments));
            }
        }
        return Server.ok(Server.map("info", info));
    }

    // Friend lists, home lists and search.

    /** GET: the caller's visitors, the latest first; POST uids: removes those visitors. */
    private static Object visitors(Server.Request request, String me) {
        Set<String> visitors = VISITORS.computeIfAbsent(me, key -> new LinkedHashSet<>());
        if ("POST".equals(request.method)) {
            List<String> uids = Arrays.asList(request.get("uids", "").split(","));
            visitors.removeAll(uids);
            return Server.ok(Server.map("visitors", visitors.size()));
        }
        List<String> ids = new ArrayList<>(visitors);
        Collections.reverse(ids);
        return users(request, me, ids, "counts");
    }

    /** Whether a user passes the home list's filters (online, has_avatar, age "[min,max]", new_role, single). */
    private static boolean passes(Map<String, Object> user, Server.Request request, boolean online) {
        Object avatar = user.get("avatar");
        Object age = user.get("age");
        String range = request.get("age", "");
        if (online && now() - ((Number) user.getOrDefault("last_active", 0L)).longValue() >= 15 * 60
                || request.getInt("has_avatar", 0) == 1 && (avatar == null || avatar.toString().isEmpty())
                || request.get("new_role") != null && !request.get("new_role").equals(String.valueOf(user.get("new_role")))
                || request.getInt("single", 0) == 1 && !"0".equals(String.valueOf(user.get("marry")))) {
            return false;
        }
        if (range.startsWith("[")) {
            String[] bounds = range.substring(1, range.length() - 1).split(",");
            int years = age instanceof Number ? ((Number) age).intValue() : -1;
            return years >= Integer.parseInt(bounds[0].trim()) && years <= Integer.parseInt(bounds[1].trim());
        }
        return true;
    }

    /** A page ("page" from 0, "count" long) of other users: nearest, newest or most recently active first. */
    private static Object home(Server.Request request, String me, String kind) {
        boolean online = kind.equals("user/online") || request.getInt("online", 0) == 1;
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : USERS.entrySet()) {
            if (!entry.getKey().equals(me) && passes(entry.getValue(), request, online)) {
                ids.add(entry.getKey());
            }
        }
        Comparator<String> order = switch (kind) {
            case "user/new" -> Comparator.comparingLong(id -> -((Number) user(id).get("created_at")).longValue());
            case "user/online" -> Comparator.comparingLong(id -> -((Number) user(id).getOrDefault("last_active", 0L)).longValue());
            default -> Comparator.comparingDouble(id -> {
                double metres = distance(me, user(id));
                return metres < 0 ? Double.MAX_VALUE : metres;
            });
        };
        ids.sort(order);
        int count = Math.max(1, request.getInt("count", 30));
        int from = Math.min(ids.size(), Math.max(0, request.getInt("page", 0)) * count);
        List<Object> out = new ArrayList<>();
        for (String id : ids.subList(from, Math.min(ids.size(), from + count))) {
            out.add(member(id, me));
        }
        return Server.ok(out);
    }

    /** Users with the tag kw (t=tag), else users whose nickname holds kw or whose id is kw. */
    private static Object search(Server.Request request, String me) {
        String keyword = request.get("kw", "").trim().toLowerCase();
        boolean byTag = "tag".equals(request.get("t"));
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : USERS.entrySet()) {
            String id = entry.getKey();
            Object nickname = entry.getValue().get("nickname");
            boolean hit = byTag
                    ? TAGS.getOrDefault(id, List.of()).stream().anyMatch(tag -> tag.equalsIgnoreCase(keyword))
                    : id.equalsIgnoreCase(keyword) || nickname != null && nickname.toString().toLowerCase().contains(keyword);
            if (!keyword.isEmpty() && !id.equals(me) && hit) {
                ids.add(id);
            }
        }
        return users(request, me, ids, "count");
    }

    /** Users' tags holding kw, as [name, number of users], the most used first. */
    private static Object tagSuggestion(Server.Request request, String me) {
        String keyword = request.get("kw", "").trim().toLowerCase();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (List<String> tags : TAGS.values()) {
            for (String tag : tags) {
                if (tag.toLowerCase().contains(keyword)) {
                    counts.merge(tag, 1, Integer::sum);
                }
            }
        }
        List<String> names = new ArrayList<>(counts.keySet());
        names.sort((a, b) -> counts.get(b) - counts.get(a));
        return Server.ok(page(names, name -> name, name -> List.of(name, counts.get(name)), request, "count", "tags"));
    }

    /** POST tags "a,b": the caller's tags, answered as {"tags": [...]}; GET: the tags of user_id, as a list. */
    private static Object tags(Server.Request request, String me) {
        if ("POST".equals(request.method)) {
            Set<String> tags = new LinkedHashSet<>();
            for (String tag : request.get("tags", "").split(",")) {
                if (!tag.trim().isEmpty()) {
                    tags.add(tag.trim());
                }
            }
            TAGS.put(me, new ArrayList<>(tags));
            return Server.ok(Server.map("tags", TAGS.get(me)));
        }
        return Server.ok(TAGS.getOrDefault(request.get("user_id", me), List.of()));
    }

    // Recommendations.

    private static int score(String from, String to) {
        return SCORES.getOrDefault(from, Map.of()).getOrDefault(to, 0);
    }

    /** GET: up to 20 users the caller has not scored yet, nearest first; POST user_id, score: records a score. */
    private static Object recommend(Server.Request request, String me) {
        Map<String, Integer> mine = SCORES.computeIfAbsent(me, key -> new LinkedHashMap<>());
        if ("POST".equals(request.method)) {
            String id = request.get("user_id", "");
            if (id.isEmpty() || id.equals(me)) {
                return Server.error(1, "no such user");
            }
            mine.put(id, request.getInt("score", 0));
            return Server.ok(Server.map("matched", score(me, id) > 0 && score(id, me) > 0));
        }
        List<String> ids = new ArrayList<>();
        for (String id : USERS.keySet()) {
            if (!id.equals(me) && !mine.containsKey(id)) {
                ids.add(id);
            }
        }
        ids.sort(Comparator.comparingDouble(id -> {
            double metres = distance(me, user(id));
            return metres < 0 ? Double.MAX_VALUE : metres;
        }));
        List<Object> users = new ArrayList<>();
        for (String id : ids.subList(0, Math.min(20, ids.size()))) {
            users.add(member(id, me));
        }
        return Server.ok(Server.map("users", users, "left", ids.size(), "cost", mine.size()));
    }
}
