package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The push registration path: update_token keeps the device token each logged-in user last sent. */
public final class PushRoutes {
    /** Device tokens by user id. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private PushRoutes() {
    }

    static void register(Server server) {
        server.route("update_token", PushRoutes::updateToken);
    }

    private static Object updateToken(Server.Request request) {
        String user = AccountRoutes.loggedIn(request);
        if (user == null) {
            return Server.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        String token = request.get("device_token");
        if (token == null || token.isEmpty()) {
            return Server.error(AccountRoutes.INVALID, "device_token is required");
        }
        TOKENS.put(user, token);
        return Server.ok(Server.map("user_id", user, "device_token", token));
    }

    /** The device token a user last registered, or null. */
    public static String deviceToken(String user) {
        return TOKENS.get(user);
    }
}
