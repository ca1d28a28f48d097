package server;

/** Lets a test start from a server that holds no users, as a fresh one would (the routes keep them in static maps). */
public final class ServerState {
    private ServerState() {
    }

    public static void clearUsers() {
        synchronized (FeedRoutes.class) {
            FeedRoutes.USERS.clear();
            FeedRoutes.FANS.clear();
            FeedRoutes.VISITORS.clear();
            FeedRoutes.TAGS.clear();
        }
    }
}
