package server;

/** The ad SDK servers: config, request, impression and click paths. */
final class AdRoutes {
    private AdRoutes() {
    }

    static void register(Server server) {
    }
}
