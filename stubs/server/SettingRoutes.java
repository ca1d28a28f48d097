package server;

import java.util.Map;

/**
 * The settings screen's paths: the hide-location choice kept with the user (0 shown, otherwise others see
 * no distance), the password, the push mask, the social accounts bound to one's own, log-out, and the
 * verification of Google Play purchases, which this stand-in, like a licence server without the store's
 * keys, always refuses.
 */
final class SettingRoutes {
    private SettingRoutes() {
    }

    static void register(Server server) {
        server.route("setting/hide", SettingRoutes::hide);
        server.route("setting/logout", SettingRoutes::logout);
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
     * POST snid, unique_id: binds one, so that it logs in to this account. A phone needs an SMS code,
     * which no service here can check.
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
            if (snid == 0) {
                return AccountRoutes.error(AccountRoutes.CODE_UNCHECKED, "verification code cannot be checked: no SMS service");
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

    private static Object logout(Server.Request request) {
        String user = request.header("user_id");
        if (user == null || user.isEmpty()) {
            return Server.error(405, "not logged in");
        }
        return Server.ok(Server.map("user_id", user));
    }
}
