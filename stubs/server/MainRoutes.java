package server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

/**
 * The main screen's calls at start ("online" is StoreRoutes'): location, the device's place and
 * locale, and check_in, the daily check-in: one a day (UTC); each day of a run of consecutive days
 * earns as many beans as the run is long, up to 5, and every 7th day of a run 10 more. Users are
 * FeedRoutes' (locked on FeedRoutes.class, as there).
 */
final class MainRoutes {
    private static final int MAX_DAILY = 5;
    private static final int BONUS_EVERY = 7;
    private static final int BONUS = 10;

    private MainRoutes() {
    }

    static void register(Server server) {
        server.route("location", request -> locked(request, MainRoutes::location));
        server.route("check_in", request -> locked(request, MainRoutes::checkIn));
    }

    private interface Handler {
        Object handle(Server.Request request, Map<String, Object> user);
    }

    private static Object locked(Server.Request request, Handler handler) {
        String me = AccountRoutes.loggedIn(request);
        if (me == null) {
            return Server.error(AccountRoutes.NOT_LOGGED_IN, "log in first");
        }
        synchronized (FeedRoutes.class) {
            Map<String, Object> user = FeedRoutes.user(me);
            user.put("last_active", System.currentTimeMillis() / 1000);
            return handler.handle(request, user);
        }
    }

    private static Object location(Server.Request request, Map<String, Object> user) {
        double x = request.getDouble("x", Double.NaN);
        double y = request.getDouble("y", Double.NaN);
        if (Double.isNaN(x) || Double.isNaN(y) || Math.abs(x) > 180 || Math.abs(y) > 90) {
            return Server.error(AccountRoutes.INVALID, "x (longitude) and y (latitude) are required");
        }
        user.put("x", x);
        user.put("y", y);
        for (String key : new String[] {"locale", "lang", "timezone"}) {
            if (request.get(key) != null) {
                user.put(key, request.get(key));
            }
        }
        return Server.ok(Server.map("x", x, "y", y));
    }

    private static int daily(int run) {
        return Math.min(run, MAX_DAILY);
    }

    /** GET: whether the caller checked in today and the run so far; POST: checks in. */
    private static Object checkIn(Server.Request request, Map<String, Object> user) {
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        long last = (Long) user.getOrDefault("check_in_day", Long.MIN_VALUE);
        int run = last >= today - 1 ? (Integer) user.get("check_in_run") : 0;
        boolean done = last == today;
        if (!"POST".equals(request.method)) {
            return Server.ok(Server.map("has_draw", done, "continuous_days", run, "today_beans", done ? daily(run) : daily(run + 1)));
        }
        if (done) {
            return Server.error(AccountRoutes.INVALID, "already checked in today");
        }
        run++;
        int earned = daily(run) + (run % BONUS_EVERY == 0 ? BONUS : 0);
        int beans = (Integer) user.getOrDefault("beans", 0) + earned;
        user.put("check_in_day", today);
        user.put("check_in_run", run);
        user.put("beans", beans);
        return Server.ok(Server.map("continuous_days", run, "today_beans", earned, "tomorrow_beans", daily(run + 1),
                "to_bonus_days", BONUS_EVERY - run % BONUS_EVERY, "to_bonus_extra", BONUS, "beans", beans));
    }
}
