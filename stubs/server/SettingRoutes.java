package server;

import java.util.Map;

/**
 * The settings screen's paths: the hide-location choice kept with the user (0 shown, otherwise others see
 * no distance), the password, the push mask, the social accounts bound to one's own, log-out, and the
 * verification of Google Play purchases, which this stand-in, like a licence server without the store's
 * keys, always refuses; also account closing, feedback, and invite codes (a user joining through another's
 * code gets VIP days, and the inviter exchanges each such user for more).
 */
final class SettingRoutes {
    private SettingRoutes() {
    }

    static void register(Server server) {
        server.route("setting/hide", SettingRoutes::hide);
        server.route("setting/logout", request -> signOut(request, false));
        server.route("setting/deactivate", request -> signOut(request, true));
        server.route("setting/feedback", SettingRoutes::feedback);
        server.route("invite_code", SettingRoutes::inviteCode);
        server.route("my_invited_users", SettingRoutes::invitedUsers);
        server.route("invite_exchange", SettingRoutes::exchange);
        server.route("setting/password", SettingRoutes::password);
        server.route("setting/notify", SettingRoutes::notify);
        server.route("bind_sns", SettingRoutes::bindSns);
        server.route("billing/verify", request -> Server.error(402, "purchase not verified: no Google Play here"));
    }

    private static Object hide(Server.Request request) {
        String user = request.header("user_id");
        if (user == null || user.isEmpty()) {
            return Server.error(405, "not logged in");
        }
        int value = request.getInt("is_hide", -1);
        if (value < 0) {
            return Server.error(400, "is_hide must be 0 or more");
        }
        synchronized (FeedRoutes.class) {
            FeedRoutes.user(user).put("is_hide", value);
        }
        return Server.ok(Server.map("user_id", user, "is_hide", value));
    }

    /** The logged-in caller's new password (6 to 20 characters) in place of the old one sent with it. */
    private static Object password(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        String password = request.get("new_password", "");
        if (password.length() < 6 || password.length() > 20) {
            return AccountRoutes.error(AccountRoutes.INVALID, "a new password of 6 to 20 characters is required");
        }
        if (!AccountRoutes.changePassword(user, request.get("password", ""), password)) {
            return AccountRoutes.error(AccountRoutes.WRONG_PASSWORD, "wrong password");
        }
        return Server.ok(Server.map("user_id", user));
    }

    /** The caller's push mask (one bit per kind of push), given back at each log-in. */
    private static Object notify(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        int mask = request.getInt("mask", -1);
        if (mask < 0) {
            return AccountRoutes.error(AccountRoutes.INVALID, "mask must be 0 or more");
        }
        synchronized (FeedRoutes.class) {
            FeedRoutes.user(user).put("noticeSettingCount", mask);
        }
        return Server.ok(Server.map("mask", mask));
    }

    /**
     * GET: which networks (snid 0 phone, 1 Facebook, 2 Twitter, 3 Weibo, 4 WeChat) the caller is bound to;
     * POST snid, unique_id: binds one, so that it logs in to this account. A phone (its zone and number joined)
     * needs an SMS code; the SMS service is a stand-in, so a non-empty code counts as checked.
     */
    private static Object bindSns(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        if ("POST".equals(request.method)) {
            int snid = request.getInt("snid", -1);
            String unique = request.get("unique_id", "");
            if (snid < 0 || snid > 4 || unique.isEmpty()) {
                return AccountRoutes.error(AccountRoutes.INVALID, "snid 0 to 4 and unique_id are required");
            }
            if (snid == 0 && request.get("code", "").isEmpty()) {
                return AccountRoutes.error(AccountRoutes.CODE_UNCHECKED, "a verification code is required");
            }
            if (!AccountRoutes.bindSocial(String.valueOf(snid), unique, user)) {
                return AccountRoutes.error(AccountRoutes.INVALID, "this account is bound to another user");
            }
        }
        java.util.Set<String> bound = AccountRoutes.socialOf(user);
        Map<String, Object> answer = Server.map();
        for (int snid = 0; snid <= 4; snid++) {
            answer.put(String.valueOf(snid), bound.contains(String.valueOf(snid)));
        }
        return Server.ok(answer);
    }

    /** Ends the caller's log-in; deactivating closes the account (no log-in again), the app then logs out. */
    private static Object signOut(Server.Request request, boolean close) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        synchronized (FeedRoutes.class) {
            AccountRoutes.signOut(request.header("token"), close);
        }
        return Server.ok(Server.map("user_id", user));
    }

    /** The caller's feedback (1 to 2000 characters), kept with the time it came. */
    private static Object feedback(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        String content = request.get("content", "").trim();
        if (content.isEmpty() || content.length() > 2000) {
            return AccountRoutes.error(AccountRoutes.INVALID, "content of 1 to 2000 characters is required");
        }
        synchronized (FEEDBACK) {
            FEEDBACK.add(Server.map("user_id", user, "content", content, "time", System.currentTimeMillis() / 1000));
            return Server.ok(Server.map("count", FEEDBACK.size()));
        }
    }

    static final java.util.List<Map<String, Object>> FEEDBACK = new java.util.ArrayList<>();
    /** VIP days a code's user gets, and the inviter gets for each invited user exchanged. */
    private static final int INVITEE_DAYS = 3;
    private static final int INVITER_DAYS = 7;

    /** The user's code, from the display number (lgid); the id for users without one. */
    private static String codeOf(String user) {
        Object number = FeedRoutes.user(user).get("lgid");
        return number == null ? user : Long.toString(((Number) number).longValue() * 7 + 1000, 36).toUpperCase();
    }

    /**
     * GET: the caller's own code. POST code: the caller joins through another user's code (once, not their
     * own) and gets VIP days.
     */
    private static Object inviteCode(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        String code = request.get("code", "").trim();
        synchronized (FeedRoutes.class) {
            if (!"POST".equals(request.method)) {
                return Server.ok(Server.map("code", codeOf(user)));
            }
            Map<String, Object> me = FeedRoutes.user(user);
            if (me.containsKey("use_code")) {
                return AccountRoutes.error(AccountRoutes.INVALID, "a code was used already");
            }
            String inviter = null;
            for (String id : FeedRoutes.USERS.keySet()) {
                inviter = !id.equals(user) && codeOf(id).equalsIgnoreCase(code) ? id : inviter;
            }
            if (inviter == null) {
                return AccountRoutes.error(AccountRoutes.INVALID, "no other user has this code");
            }
            me.put("use_code", code);
            me.put("invited_by", inviter);
            me.put("invited_at", System.currentTimeMillis() / 1000);
            me.put("is_vip", 1);
            return Server.ok(Server.map("vip_days", INVITEE_DAYS, "beans", 0, "is_vip", 1));
        }
    }

    /** The users the caller invited (up to counts), each with the days it gives or gave, and the code the caller used. */
    private static Object invitedUsers(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        int counts = request.getInt("counts", 20);
        synchronized (FeedRoutes.class) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            int exchanged = 0;
            for (Map<String, Object> other : FeedRoutes.USERS.values()) {
                if (user.equals(other.get("invited_by")) && list.size() < counts) {
                    boolean done = other.containsKey("invite_exchanged");
                    exchanged += done ? INVITER_DAYS : 0;
                    list.add(Server.map("nickname", other.getOrDefault("nickname", ""), "avatar",
                            other.getOrDefault("avatar", ""), "timestamp", other.get("invited_at"),
                            "show_button_new", done ? 0 : INVITER_DAYS, "exchange_days", done ? INVITER_DAYS : 0));
                }
            }
            return Server.ok(Server.map("exchanged_days", exchanged, "exchanged_beans", 0, "use_code",
                    FeedRoutes.user(user).getOrDefault("use_code", ""), "level_up_count", list.size(), "user_list", list));
        }
    }

    /** Exchanges one invited user not yet exchanged for level VIP days. */
    private static Object exchange(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return AccountRoutes.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        if (request.getInt("level", -1) != INVITER_DAYS) {
            return AccountRoutes.error(AccountRoutes.INVALID, "level must be " + INVITER_DAYS);
        }
        synchronized (FeedRoutes.class) {
            for (Map<String, Object> other : FeedRoutes.USERS.values()) {
                if (user.equals(other.get("invited_by")) && !other.containsKey("invite_exchanged")) {
                    other.put("invite_exchanged", true);
                    FeedRoutes.user(user).put("is_vip", 1);
                    return Server.ok(Server.map("vip_days", INVITER_DAYS, "beans", 0, "is_vip", 1));
                }
            }
        }
        return AccountRoutes.error(AccountRoutes.INVALID, "no invited user left to exchange");
    }
}
