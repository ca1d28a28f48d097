package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings screen's paths: the hide-location choice kept per user, log-out, and the verification of
 * Google Play purchases, which this stand-in, like a licence server without the store's keys, always refuses.
 */
final class SettingRoutes {
    /** Each user's hide-location choice (0 shown, otherwise hidden), by user id. */
    private static final Map<String, Integer> HIDE = new ConcurrentHashMap<>();

    private SettingRoutes() {
    }

    static void register(Server server) {
        server.route("setting/hide", SettingRoutes::hide);
        server.route("setting/logout", SettingRoutes::logout);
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
        HIDE.put(user, value);
        return Server.ok(Server.map("user_id", user, "is_hide", value));
    }

    private static Object logout(Server.Request request) {
        String user = request.header("user_id");
        if (user == null || user.isEmpty()) {
            return Server.error(405, "not logged in");
        }
        return Server.ok(Server.map("user_id", user));
    }
}
