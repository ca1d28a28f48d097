package server;

/** The backend's account paths: users, registration, log-in and profiles. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Server server) {
    }
}
