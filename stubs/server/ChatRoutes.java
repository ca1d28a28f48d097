package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's chat and group paths: messages between users (the app's own "message/..." paths and
 * the chat screens' "v2/message/..." ones), recent chats, blocks, mega flirts; groups with their
 * members, applications, notices, album and avatar. The caller is the logged-in user (AccountRoutes); users'
 * names and places come from FeedRoutes.USERS. Files (also those the other areas keep through
 * ProfileRoutes.save) are kept in a temporary folder and served under "chatfile/".
 */
final class ChatRoutes {
    private static final int BLOCKED = 4101;
    private static final int NOT_ALLOWED = 4102;
    private static final int NO_GROUP = 4104;
    private static final int LIMIT = 4105;

    private static final class Message {
        final long id;
        final String from;
        final String to;
        final long time = System.currentTimeMillis();
        int flag;
        String content;
        long size;
        String source;
        String token;
        boolean read;

        Message(long id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    private static final class Group {
        final String id;
        final String owner;
        final long created = System.currentTimeMillis();
        String name = "";
        String desc = "";
        String location = "";
        String avatar;
        int type;
        double x;
        double y;
        int maxMembers = 50;
        final List<String> album = new ArrayList<>();
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> admins = new HashSet<>();

        Group(String id, String owner) {
            this.id = id;
            this.owner = owner;
            members.add(owner);
        }
    }

    private static final class Notice {
        final long id;
        final String to;
        final int type;
        final Group group;
        final String user;
        final String content;
        final long applyId;
        final long time = System.currentTimeMillis() / 1000;

        Notice(long id, String to, int type, Group group, String user, String content, long applyId) {
            this.id = id;
            this.to = to;
            this.type = type;
            this.group = group;
            this.user = user;
            this.content = content;
            this.applyId = applyId;
        }
    }

    private interface Handler {
        Object handle(Server.Request request, String me) throws Exception;
    }

    private static final List<Message> MESSAGES = new ArrayList<>();
    /** Messages each user deleted from their side of a chat. */
    private static final Map<String, Set<Long>> HIDDEN = new HashMap<>();
    static final Map<String, Set<String>> BLOCKS = new HashMap<>();
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    /** Open applications: id to {group id, user}. */
    private static final Map<Long, String[]> APPLIES = new HashMap<>();
    private static final List<Notice> NOTICES = new ArrayList<>();
    private static final Map<String, Integer> FLIRTS = new HashMap<>();
    private static final Pattern QUERY_ID = Pattern.compile("\"user_id\"\\s*:\\s*\"([^\"]*)\"");
    private static long lastId = 1000;
    private static File files;

    private ChatRoutes() {
    }

    static void register(Server server) {
        server.route("chatfile/", ChatRoutes::file);
        server.route("r", ChatRoutes::reading);
        on(server, "message/add", (r, me) -> addMessage(r, me, r.get("receiver_user_id"), r.getInt("contentflag", 1)));
        on(server, "v2/message/add", (r, me) -> addMessage(r, me, r.get("to_id"), r.getInt("flag", 1)));
        on(server, "message/pull", ChatRoutes::pull);
        on(server, "message/allow_chat", ChatRoutes::allowChat);
        on(server, "message/remove", (r, me) -> hide(me, m -> String.valueOf(m.id).equals(r.get("msg_id"))));
        on(server, "message/clear", (r, me) -> hide(me, m -> between(m, me, r.get("user_id"))));
        on(server, "message/list", (r, me) -> Server.ok(Server.map("last_message_list", contacts(me, false))));
        on(server, "message/mega_flirt", ChatRoutes::flirt);
        on(server, "v2/message/list", (r, me) -> Server.ok(contacts(me, true)));
        on(server, "v2/message/info", ChatRoutes::info);
        on(server, "v2/message/check_chat", ChatRoutes::checkChat);
        on(server, "v2/message/history", ChatRoutes::history);
        // The app names a message by its time in ms, which it knows to the second from the history.
        on(server, "v2/message/delete_message", (r, me) -> hide(me, m -> between(m, me, r.get("user_id"))
                && m.time / 1000 == parseLong(r.get("id"), -1) / 1000));
        on(server, "v2/message/delete_list", (r, me) -> {
            for (String id : r.get("uids", "").split(",")) {
                hide(me, m -> between(m, me, id));
            }
            return Server.ok(Server.map());
        });
        on(server, "friendship/block/", (r, me) -> block(r, me, true));
        on(server, "friendship/unblock/", (r, me) -> block(r, me, false));
        on(server, "group", ChatRoutes::group);
        on(server, "group_create_check", ChatRoutes::createCheck);
        for (String kind : new String[] {"group/nearby", "group/hot", "group/involved", "group/search"}) {
            on(server, kind, (r, me) -> groups(r, me, kind));
        }
        on(server, "group/user/", ChatRoutes::members);
        on(server, "group/notify", ChatRoutes::notices);
        on(server, "group/album", ChatRoutes::album);
        on(server, "group/avatar", (r, me) -> {
            Group group = managed(r, me);
            if (group == null) {
                return Server.error(NOT_ALLOWED, "not the group's owner or administrator");
            }
            String url = save(r, "g" + group.id + "_" + (++lastId) + ".jpg");
            if (url == null) {
                return Server.error(400, "no picture");
            }
            group.avatar = url;
            return Server.ok(Server.map("avatar", url));
        });
    }

    /** Registers a path answered for the logged-in caller, under the lock the user data is kept with. */
    private static void on(Server server, String path, Handler handler) {
        server.route(path, request -> {
            synchronized (FeedRoutes.class) {
                String me = AccountRoutes.loggedIn(request);
                if (me == null) {
                    return Server.error(405, "log in first");
                }
                return handler.handle(request, me);
            }
        });
    }

    private static String name(String id) {
        Object name = FeedRoutes.user(id).get("nickname");
        return name == null ? id : name.toString();
    }

    private static boolean vip(String id) {
        Object vip = FeedRoutes.user(id).get("is_vip");
        return vip instanceof Number && ((Number) vip).intValue() > 0;
    }

    private static boolean blocks(String user, String other) {
        return BLOCKS.getOrDefault(user, Set.of()).contains(other);
    }

    private static boolean between(Message m, String a, String b) {
        return (m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a));
    }

    private static boolean visible(Message m, String me) {
        return !HIDDEN.getOrDefault(me, Set.of()).contains(m.id);
    }

    private static Object hide(String me, java.util.function.Predicate<Message> which) {
        Set<Long> hidden = HIDDEN.computeIfAbsent(me, k -> new HashSet<>());
        for (Message m : MESSAGES) {
            if ((m.from.equals(me) || m.to.equals(me)) && which.test(m)) {
                hidden.add(m.id);
            }
        }
        return Server.ok(Server.map());
    }

    /**
     * Keeps an uploaded file (the request's first) and gives the address it is served at (under
     * "chatfile/", on the host the request came to); null without one.
     */
    private static String save(Server.Request request, String name) throws IOException {
        return request.files.isEmpty() ? null : keep(request, request.files.values().iterator().next(), name);
    }

    /** Keeps the bytes under the name and gives the address they are served at, as save does. */
    static String keep(Server.Request request, byte[] bytes, String name) throws IOException {
        synchronized (FeedRoutes.class) {
            if (files == null) {
                files = Files.createTempDirectory("chat-files").toFile();
            }
            Files.write(new File(files, name).toPath(), bytes);
        }
        return "http://" + request.headers.getOrDefault("host", "127.0.0.1") + "/chatfile/" + name;
    }

    /** chatfile/<name>: a kept file's bytes. */
    private static Object file(Server.Request request) throws IOException {
        synchronized (FeedRoutes.class) {
            File file = files == null ? null : new File(files, request.path.substring("chatfile/".length()));
            if (file == null || !file.isFile() || !file.getParentFile().equals(files)) {
                return new Server.Reply(404, "text/plain", "no such file");
            }
            return new Server.Reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * r?user_id=..&locale=..&lang=..: the reading page (HTML) for a user, in their language: a
     * greeting and who wrote to them that they haven't read yet.
     */
    private static Object reading(Server.Request request) {
        synchronized (FeedRoutes.class) {
            String me = request.get("user_id", "");
            StringBuilder page = new StringBuilder("<html lang=\"" + html(request.get("lang", "en")) + "\"><head>"
                    + "<title>Reading</title></head><body><h1>Hello " + html(FeedRoutes.USERS.containsKey(me)
                    ? name(me) : "") + "</h1><p>" + html(request.get("locale", "")) + "</p><ul>");
            for (Object contact : contacts(me, false)) {
                Map<?, ?> chat = (Map<?, ?>) contact;
                if (((Number) chat.get("unread_counts")).intValue() > 0) {
                    page.append("<li>").append(html(chat.get("nickname") + ": " + chat.get("unread_counts")))
                            .append("</li>");
                }
            }
            return new Server.Reply(200, "text/html", page.append("</ul></body></html>").toString());
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Messages between users.

    private static Object addMessage(Server.Request r, String me, String to, int flag) throws IOException {
        if (to == null || to.isEmpty() || to.equals(me)) {
            return Server.error(400, "no receiver");
        }
        if (blocks(to, me)) {
            return Server.error(BLOCKED, "the user blocked you");
        }
        Message m = new Message(++lastId, me, to);
        m.flag = Math.max(1, Math.min(5, flag));
        m.content = r.get("content", "");
        m.size = r.getInt("size", 0);
        m.token = r.get("token", "");
        m.source = save(r, "m" + m.id);
        MESSAGES.add(m);
        return Server.ok(withSource(Server.map("id", String.valueOf(m.id), "timestamp", m.time / 1000), m));
    }

    private static Map<String, Object> oldJson(Message m) {
        return withSource(Server.map("id", String.valueOf(m.id), "content", m.content, "timestamp", m.time / 1000,
                "size", m.size, "contentflag", m.flag), m);
    }

    /** Adds the message's file address, when it has a file. */
    private static Map<String, Object> withSource(Map<String, Object> json, Message m) {
        if (m.source != null) {
            json.put("source", m.source);
        }
        return json;
    }

    /** The other user's messages to the caller after last_message_id, oldest first; they count as read. */
    private static Object pull(Server.Request r, String me) {
        String from = r.get("sender_user_id", "");
        long after = parseLong(r.get("last_message_id"), 0);
        int count = Math.max(1, r.getInt("count", 100));
        List<Object> out = new ArrayList<>();
        for (Message m : MESSAGES) {
            if (m.from.equals(from) && m.to.equals(me) && m.id > after && visible(m, me) && out.size() < count) {
                m.read = true;
                out.add(oldJson(m));
            }
        }
        return Server.ok(out);
    }

    private static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Object allowChat(Server.Request r, String me) {
        String other = r.get("user_id", "");
        Map<String, Object> answer = Server.map("allow", !blocks(other, me), "blocked", blocks(me, other));
        Map<String, Object> user = FeedRoutes.user(other);
        if (user.get("x") instanceof Double && user.get("y") instanceof Double) {
            answer.put("latitude", user.get("y"));
            answer.put("longitude", user.get("x"));
        }
        return Server.ok(answer);
    }

    /** The caller's chats, the latest first: the other user, the last message, its time and the unread count. */
    private static List<Object> contacts(String me, boolean millis) {
        Map<String, Message> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message m : MESSAGES) {
            if ((m.from.equals(me) || m.to.equals(me)) && visible(m, me)) {
                String other = m.from.equals(me) ? m.to : m.from;
                last.put(other, m);
                if (m.to.equals(me) && !m.read) {
                    unread.merge(other, 1, Integer::sum);
                }
            }
        }
        List<String> others = new ArrayList<>(last.keySet());
        others.sort(Comparator.comparingLong((String id) -> last.get(id).id).reversed());
        List<Object> out = new ArrayList<>();
        for (String other : others) {
            Message m = last.get(other);
            Map<String, Object> json = userInfo(other);
            json.put("last_message_content", m.flag == 1 ? m.content : new String[] {"", "", "PictureMessage",
                "VoiceMessage", "LocationMessage", "VideoMessage"}[m.flag]);
            json.put("timestamp", millis ? m.time : m.time / 1000);
            json.put("unread_counts", unread.getOrDefault(other, 0));
            out.add(json);
        }
        return out;
    }

    private static Map<String, Object> userInfo(String id) {
        Map<String, Object> user = FeedRoutes.user(id);
        Map<String, Object> json = Server.map("user_id", id, "nickname", name(id));
        for (String key : new String[] {"avatar", "is_vip"}) {
            if (user.containsKey(key)) {
                json.put(key, user.get(key));
            }
        }
        return json;
    }

    /** Names and avatars of the users in "query" (a JSON array of {"user_id": ..}). */
    private static Object info(Server.Request r, String me) {
        List<Object> out = new ArrayList<>();
        Matcher ids = QUERY_ID.matcher(r.get("query", ""));
        while (ids.find()) {
            out.add(userInfo(ids.group(1)));
        }
        return Server.ok(out);
    }

    private static Object checkChat(Server.Request r, String me) {
        String other = r.get("user_id", "");
        boolean refused = blocks(other, me);
        Map<String, Object> answer = Server.map("can_send", !refused, "reason_code", refused ? 1 : -1,
                "is_blocked", blocks(me, other), "use_huanxin", false,
                "show_follow", !FeedRoutes.follows(me).contains(other));
        if (refused) {
            answer.put("reason", name(other) + " does not take your messages");
        }
        return Server.ok(answer);
    }

    /** The chat's messages before min_id (milliseconds), the newest 20, as history rows; they count as read. */
    private static Object history(Server.Request r, String me) {
        String other = r.get("user_id", "");
        long before = parseLong(r.get("min_id"), Long.MAX_VALUE);
        List<Message> found = new ArrayList<>();
        for (Message m : MESSAGES) {
            if (between(m, me, other) && m.time < before && visible(m, me)) {
                found.add(m);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Message m : found.subList(Math.max(0, found.size() - 20), found.size())) {
            if (m.to.equals(me)) {
                m.read = true;
            }
            out.add(withSource(Server.map("type", m.flag, "received", m.to.equals(me), "content", m.content,
                    "length", m.size, "time", m.time / 1000), m));
        }
        return Server.ok(out);
    }

    /** friendship/(un)block/<caller>/<user>. */
    private static Object block(Server.Request r, String me, boolean block) {
        String[] parts = r.path.split("/");
        String other = parts.length >= 4 ? parts[3] : "";
        if (other.isEmpty() || other.equals(me)) {
            return Server.error(400, "no user to block");
        }
        Set<String> blocked = BLOCKS.computeIfAbsent(me, k -> new HashSet<>());
        if (block) {
            blocked.add(other);
        } else {
            blocked.remove(other);
        }
        return Server.ok(Server.map("user_id", other, "blocked", block));
    }

    /** One message to every other user who hasn't blocked the caller: once a day, five times for VIPs. */
    private static Object flirt(Server.Request r, String me) {
        String key = me + "/" + LocalDate.now();
        int allowed = vip(me) ? 5 : 1;
        if (FLIRTS.getOrDefault(key, 0) >= allowed) {
            return Server.error(LIMIT, "no more flirts today");
        }
        FLIRTS.merge(key, 1, Integer::sum);
        int count = 0;
        for (String other : new ArrayList<>(FeedRoutes.USERS.keySet())) {
            if (!other.equals(me) && !blocks(other, me)) {
                Message m = new Message(++lastId, me, other);
                m.flag = 1;
                m.content = r.get("content", "");
                MESSAGES.add(m);
                count++;
            }
        }
        return Server.ok(Server.map("count", count));
    }

    // Groups.

    private static Map<String, Object> groupJson(Group g, String me, double x, double y) {
        boolean member = g.members.contains(me);
        boolean applied = false;
        for (String[] apply : APPLIES.values()) {
            applied |= apply[0].equals(g.id) && apply[1].equals(me);
        }
        Map<String, Object> json = Server.map("gid", g.id, "name", g.name, "title", g.name, "desc", g.desc,
                "intro", g.desc.length() > 60 ? g.desc.substring(0, 60) + "…" : g.desc, "location", g.location,
                "category", g.type == 1 ? "official" : "", "official", g.type == 1 ? 1 : 0, "owner_id", g.owner,
                "member_count", g.members.size(), "max_count", g.maxMembers, "x", g.x, "y", g.y,
                "is_owner", g.owner.equals(me), "is_admin", g.admins.contains(me), "is_member", member,
                "is_applied", applied, "joinable", g.members.size() < g.maxMembers || member,
                "status", g.members.size() >= g.maxMembers ? 1 : 0, "album", new ArrayList<>(g.album),
                "album_count", g.album.size());
        if (g.avatar != null) {
            json.put("avatar", g.avatar);
        }
        if (x != 0 || y != 0) {
            json.put("distance", FeedRoutes.metres(x, y, g.x, g.y));
        }
        return json;
    }

    /** The group named by "gid" when the caller owns or administers it. */
    private static Group managed(Server.Request r, String me) {
        Group g = GROUPS.get(r.get("gid", ""));
        return g != null && (g.owner.equals(me) || g.admins.contains(me)) ? g : null;
    }

    /**
     * GET one group; POST without gid creates one (the caller owns it), with gid changes its name,
     * description or place; DELETE dissolves it (owner only); PUT describes the groups of "gids"
     * (ids joined by ':' or ',').
     */
    private static Object group(Server.Request r, String me) {
        String method = r.method.toUpperCase();
        if (method.equals("PUT")) {
            List<Object> out = new ArrayList<>();
            for (String id : r.get("gids", "").split("[:,]")) {
                if (GROUPS.containsKey(id)) {
                    out.add(groupJson(GROUPS.get(id), me, 0, 0));
                }
            }
            return Server.ok(out);
        }
        if (method.equals("POST") && r.get("gid") == null) {
            if (r.get("name", "").trim().isEmpty()) {
                return Server.error(400, "a group needs a name");
            }
            Group g = new Group(String.valueOf(++lastId), me);
            GROUPS.put(g.id, g);
            change(g, r);
            return Server.ok(groupJson(g, me, 0, 0));
        }
        Group g = GROUPS.get(r.get("gid", ""));
        if (g == null) {
            return Server.error(NO_GROUP, "no such group");
        }
        if (method.equals("GET")) {
            return Server.ok(groupJson(g, me, 0, 0));
        }
        if (!g.owner.equals(me) && !(method.equals("POST") && g.admins.contains(me))) {
            return Server.error(NOT_ALLOWED, "not the group's owner");
        }
        if (method.equals("DELETE")) {
            GROUPS.remove(g.id);
            for (String member : g.members) {
                if (!member.equals(me)) {
                    notice(member, 5, g, me, g.name + " was dissolved", 0);
                }
            }
            return Server.ok(Server.map());
        }
        change(g, r);
        return Server.ok(groupJson(g, me, 0, 0));
    }

    private static void change(Group g, Server.Request r) {
        g.name = r.get("name", g.name).trim();
        g.desc = r.get("desc", g.desc);
        g.location = r.get("location", g.location);
        g.type = r.getInt("type", g.type);
        g.x = r.getDouble("x", g.x);
        g.y = r.getDouble("y", g.y);
    }

    /** Nearby (by distance from x, y), hot (most members), involved (the user's) or searched (kw in name or description). */
    private static Object groups(Server.Request r, String me, String kind) {
        double x = r.getDouble("x", 0);
        double y = r.getDouble("y", 0);
        String user = r.get("user_id", me);
        String keyword = r.get("kw", "").toLowerCase();
        List<Group> list = new ArrayList<>();
        for (Group g : GROUPS.values()) {
            if (kind.equals("group/involved") ? g.members.contains(user) : !kind.equals("group/search")
                    || g.name.toLowerCase().contains(keyword) || g.desc.toLowerCase().contains(keyword)) {
                list.add(g);
            }
        }
        if (kind.equals("group/nearby")) {
            list.sort(Comparator.comparingDouble(g -> FeedRoutes.metres(x, y, g.x, g.y)));
        } else if (kind.equals("group/hot")) {
            list.sort(Comparator.comparingInt((Group g) -> g.members.size()).reversed());
        } else if (kind.equals("group/search")) {
            list.sort(Comparator.comparing(g -> g.name.toLowerCase()));
        } else {
            list.sort(Comparator.comparingLong((Group g) -> g.created).reversed());
        }
        return Server.ok(FeedRoutes.page(list, g -> g.id, g -> groupJson(g, me, x, y), r, "count", "list")
                .get("list"));
    }

    /** Whether the caller may create a group: their groups, their allowance, fans and waiting invitations. */
    private static Object createCheck(Server.Request r, String me) {
        int created = 0;
        for (Group g : GROUPS.values()) {
            created += g.owner.equals(me) ? 1 : 0;
        }
        int invited = 0;
        for (Notice n : NOTICES) {
            invited += n.to.equals(me) && n.type == 3 ? 1 : 0;
        }
        int allowed = vip(me) ? 3 : 1;
        return Server.ok(Server.map("created_count", created, "max_create_count", allowed,
                "invite_count", allowed - Math.min(created, allowed), "member_count",
                FeedRoutes.FANS.getOrDefault(me, Set.of()).size(), "pending_invite_count", invited));
    }

    /**
     * group/user/<gid>: GET its members; POST accepts the application "aid" of "user_id"; PUT turns
     * it down; DELETE removes "user_id" (oneself to leave, anyone for the owner or an administrator).
     */
    private static Object members(Server.Request r, String me) {
        Group g = GROUPS.get(r.path.substring("group/user/".length()));
        if (g == null) {
            return Server.error(NO_GROUP, "no such group");
        }
        String method = r.method.toUpperCase();
        String user = r.get("user_id", "");
        if (method.equals("GET")) {
            List<Object> out = new ArrayList<>();
            for (String id : g.members) {
                Map<String, Object> json = userInfo(id);
                json.put("is_owner", id.equals(g.owner));
                out.add(json);
            }
            return Server.ok(out);
        }
        boolean manager = g.owner.equals(me) || g.admins.contains(me);
        if (method.equals("DELETE")) {
            if (!user.equals(me) && !manager || user.equals(g.owner)) {
                return Server.error(NOT_ALLOWED, "can't remove this member");
            }
            g.members.remove(user);
            g.admins.remove(user);
            return Server.ok(Server.map("left", user.equals(me)));
        }
        String[] apply = APPLIES.remove(parseLong(r.get("aid"), -1));
        if (!manager || apply == null || !apply[0].equals(g.id) || !apply[1].equals(user)) {
            return Server.error(NOT_ALLOWED, "no such application");
        }
        boolean agree = method.equals("POST");
        if (agree && g.members.size() >= g.maxMembers) {
            return Server.error(LIMIT, "the group is full");
        }
        if (agree) {
            g.members.add(user);
        }
        notice(user, agree ? 1 : 2, g, me, "", 0);
        return Server.ok(groupJson(g, me, 0, 0));
    }

    /** The groups the user is a member of. */
    static int groupCount(String id) {
        return (int) GROUPS.values().stream().filter(g -> g.members.contains(id)).count();
    }

    private static void notice(String to, int type, Group g, String user, String content, long applyId) {
        NOTICES.add(new Notice(++lastId, to, type, g, user, content, applyId));
    }

    /** GET the caller's notices, the newest first; POST applies to join "gid" with "content". */
    private static Object notices(Server.Request r, String me) {
        if (r.method.equalsIgnoreCase("POST")) {
            Group g = GROUPS.get(r.get("gid", ""));
            if (g == null) {
                return Server.error(NO_GROUP, "no such group");
            }
            if (g.members.contains(me)) {
                return Server.error(NOT_ALLOWED, "already a member");
            }
            long aid = ++lastId;
            APPLIES.put(aid, new String[] {g.id, me});
            Set<String> managers = new LinkedHashSet<>(g.admins);
            managers.add(g.owner);
            for (String manager : managers) {
                notice(manager, 0, g, me, r.get("content", ""), aid);
            }
            return Server.ok(Server.map("aid", String.valueOf(aid)));
        }
        List<Notice> mine = new ArrayList<>();
        for (Notice n : NOTICES) {
            if (n.to.equals(me)) {
                mine.add(0, n);
            }
        }
        return Server.ok(FeedRoutes.page(mine, n -> String.valueOf(n.id), ChatRoutes::noticeJson, r, "count", "list")
                .get("list"));
    }

    private static Map<String, Object> noticeJson(Notice n) {
        Group g = n.group;
        String who = name(n.user);
        String[] lines;
        switch (n.type) {
            case 0:
                lines = new String[] {who + " wants to join " + g.name, n.content, ""};
                break;
            case 1:
                lines = new String[] {"You joined " + g.name, "", ""};
                break;
            case 2:
                lines = new String[] {g.name + " turned down your application", "", ""};
                break;
            default:
                lines = new String[] {n.content, "", ""};
                break;
        }
        Map<String, Object> json = Server.map("id", String.valueOf(n.id), "type", n.type, "aid",
                String.valueOf(n.applyId), "gid", g.id, "group_name", g.name, "member_count", g.members.size(),
                "max_count", g.maxMembers, "location", g.location, "user_id", n.user, "nickname", who,
                "content", n.content, "reason", n.content, "time", n.time, "line1", lines[0], "line2", lines[1],
                "line3", lines[2]);
        if (g.avatar != null) {
            json.put("group_avatar", g.avatar);
        }
        Object avatar = FeedRoutes.user(n.user).get("avatar");
        if (avatar != null) {
            json.put("avatar", avatar);
        }
        return json;
    }

    /** POST adds the uploaded "pic" to the album of "gid"; DELETE removes the picture named "filename". */
    private static Object album(Server.Request r, String me) throws IOException {
        Group g = managed(r, me);
        if (g == null) {
            return Server.error(NOT_ALLOWED, "not the group's owner or administrator");
        }
        if (r.method.equalsIgnoreCase("DELETE")) {
            String file = r.get("filename", "");
            g.album.removeIf(url -> !file.isEmpty() && url.substring(url.lastIndexOf('/') + 1).startsWith(file));
            return Server.ok(Server.map("album", new ArrayList<>(g.album)));
        }
        String url = save(r, "g" + g.id + "_album_" + (++lastId) + ".jpg");
        if (url == null) {
            return Server.error(400, "no picture");
        }
        g.album.add(url);
        return Server.ok(Server.map("url", url));
    }
}
