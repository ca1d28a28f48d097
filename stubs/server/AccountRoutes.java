package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's account paths: register (and, with a logged-in caller, profile edits), login,
 * sns_login, avatar, forget_password and phone_reset_password. Users and their profile fields are
 * FeedRoutes.USERS (locked on FeedRoutes.class, as there); credentials, log-in tokens and social
 * ids are kept here. Errors carry "message" too, which the edit-profile screen reads.
 */
final class AccountRoutes {
    /** Codes the app maps to its error_&lt;code&gt; strings. */
    static final int INVALID = 400;
    static final int NOT_LOGGED_IN = 405;
    static final int WRONG_PASSWORD = 4003;
    static final int EMAIL_TAKEN = 4005;
    static final int NO_SUCH_EMAIL = 4012;
    static final int NO_SUCH_PHONE = 4013;
    static final int CODE_UNCHECKED = 6003;
    private static final String EMAIL = "[\\w!#$%&'*+/=?^`{|}~.-]+@[\\w-]+(\\.[\\w-]+)+";
    /** Lower-cased e-mail to user id, user id to password hash, token to user id, "snid:unique_id" to user id. */
    private static final Map<String, String> EMAILS = new HashMap<>();
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, String> SOCIAL = new HashMap<>();
    private static long lastId = 10000;

    private AccountRoutes() {
    }

    static void register(Server server) {
        server.route("register", locked(r -> r.get("email") != null ? register(r) : edit(r)));
        server.route("login", locked(AccountRoutes::login));
        server.route("sns_login", locked(AccountRoutes::snsLogin));
        server.route("avatar", locked(AccountRoutes::avatar));
        server.route("forget_password", locked(AccountRoutes::forgetPassword));
        server.route("phone_reset_password", locked(AccountRoutes::phoneReset));
    }

    private static Server.Route locked(Server.Route route) {
        return request -> {
            synchronized (FeedRoutes.class) {
                return route.handle(request);
            }
        };
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> answer = Server.error(code, message);
        answer.put("message", message);
        return answer;
    }

    /** The caller's id when the user_id and token headers (or parameters) name a live log-in, else null. */
    static String loggedIn(Server.Request request) {
        synchronized (FeedRoutes.class) {
            String id = request.header("user_id");
            String token = request.header("token");
            return id != null && token != null && id.equals(TOKENS.get(token)) ? id : null;
        }
    }

    static String md5(String text) {
        return hex("MD5", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String passwordHash(String id, String password) {
        return hex("SHA-256", id + ":" + password);
    }

    /** "sequence" must be md5 of "id:secret", as the app's PasswordUtil computes it. */
    private static boolean sequenceMatches(Server.Request request, String id, String secret) {
        return md5(id + ":" + secret).equalsIgnoreCase(request.get("sequence", ""));
    }

    /**
     * A new user id of 24 hex digits, as the real backend's: the second it was made and a counter.
     * The counter is also the user's display number ("lgid").
     */
    private static String newUserId() {
        String id;
        do {
            lastId++;
            id = String.format("%08x%016x", Instant.now().getEpochSecond(), lastId);
        } while (FeedRoutes.USERS.containsKey(id));
        FeedRoutes.user(id).put("lgid", lastId);
        return id;
    }

    /** A new token for the user, with the user's fields. */
    private static Object logIn(String id) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, id);
        FeedRoutes.user(id).put("last_active", Instant.now().getEpochSecond());
        Map<String, Object> json = userJson(id);
        json.put("token", token);
        return Server.ok(json);
    }

    /** The user's fields as the app's User.updateFromJson reads them. */
    private static Map<String, Object> userJson(String id) {
        Map<String, Object> user = FeedRoutes.user(id);
        Map<String, Object> json = Server.map("user_id", id);
        for (String key : new String[] {"nickname", "avatar", "description", "new_role", "weight", "height",
            "birthday_int", "age", "is_vip", "favorite", "blood", "ethnicity", "frole", "star", "verify", "chat",
            "noticeSettingCount"}) {
            if (user.containsKey(key)) {
                json.put(key, user.get(key));
            }
        }
        if (user.containsKey("marry")) {
            json.put("marriage", user.get("marry"));
        }
        return json;
    }

    private static Object register(Server.Request request) {
        String email = request.get("email", "").trim();
        String password = request.get("password", "");
        String nickname = request.get("nickname", "").trim();
        if (!email.matches(EMAIL) || email.length() > 100 || password.length() < 6 || password.length() > 20
                || nickname.isEmpty() || nickname.length() > 12 || !sequenceMatches(request, email, password)) {
            return error(INVALID, "email, a password of 6 to 20 characters and a nickname of up to 12 are required");
        }
        if (EMAILS.containsKey(email.toLowerCase())) {
            return error(EMAIL_TAKEN, "email already registered");
        }
        String id = newUserId();
        EMAILS.put(email.toLowerCase(), id);
        PASSWORDS.put(id, passwordHash(id, password));
        Map<String, Object> user = FeedRoutes.user(id);
        user.put("nickname", nickname);
        user.put("locale", request.get("locale", ""));
        user.put("lang", request.get("lang", ""));
        return logIn(id);
    }

    private static Object login(Server.Request request) {
        String email = request.get("email", "").trim();
        String password = request.get("password", "");
        if (email.isEmpty() || password.isEmpty() || !sequenceMatches(request, email, password)) {
            return error(INVALID, "email, password and their sequence are required");
        }
        String id = EMAILS.get(email.toLowerCase());
        if (id == null || !passwordHash(id, password).equals(PASSWORDS.get(id))) {
            return error(WRONG_PASSWORD, "wrong email or password");
        }
        return logIn(id);
    }

    /** The user bound to the social id, made on first sight from the name and avatar the network gave. */
    private static Object snsLogin(Server.Request request) {
        String snid = request.get("snid", "");
        String unique = request.get("unique_id", "");
        String nickname = request.get("nickname", "");
        if (snid.isEmpty() || unique.isEmpty() || nickname.isEmpty() || !sequenceMatches(request, unique, nickname)) {
            return error(INVALID, "snid, unique_id, nickname and their sequence are required");
        }
        String id = SOCIAL.get(snid + ":" + unique);
        if (id == null) {
            id = newUserId();
            SOCIAL.put(snid + ":" + unique, id);
            Map<String, Object> user = FeedRoutes.user(id);
            user.put("nickname", nickname.length() > 12 ? nickname.substring(0, 12) : nickname);
            if (!request.get("avatar_url", "").isEmpty()) {
                user.put("avatar", request.get("avatar_url"));
            }
        }
        return logIn(id);
    }

    /** The leading digits of a value such as "170cm", or -1. */
    private static int number(String value) {
        String digits = value == null ? "" : value.trim().replaceAll("^(\\d+).*", "$1");
        return digits.matches("\\d{1,6}") ? Integer.parseInt(digits) : -1;
    }

    /** The logged-in caller's profile fields that were sent (all from the profile screen, or one). */
    private static Object edit(Server.Request request) {
        String id = loggedIn(request);
        if (id == null) {
            return error(NOT_LOGGED_IN, "log in first");
        }
        String nickname = request.get("nickname");
        String description = request.get("description");
        if (nickname != null && (nickname.trim().isEmpty() || nickname.trim().length() > 12)
                || description != null && description.length() > 500) {
            return error(INVALID, "a nickname of 1 to 12 characters and a description of up to 500 are required");
        }
        Map<String, Object> user = FeedRoutes.user(id);
        if (nickname != null) {
            user.put("nickname", nickname.trim());
        }
        if (description != null) {
            user.put("description", description);
        }
        if (request.get("birthday_int") != null) {
            long birthday;
            try {
                birthday = Long.parseLong(request.get("birthday_int").trim());
            } catch (NumberFormatException e) {
                return error(INVALID, "birthday_int must be seconds");
            }
            LocalDate date = Instant.ofEpochSecond(birthday).atZone(ZoneOffset.UTC).toLocalDate();
            user.put("birthday_int", birthday);
            user.put("birthday", date.toString());
            user.put("age", Period.between(date, LocalDate.now(ZoneOffset.UTC)).getYears());
        }
        String[][] fields = {{"weight", "weight"}, {"height", "height"}, {"new_role", "new_role"},
            {"favorite", "favorite"}, {"marriage", "marry"}, {"blood", "blood"}, {"ethnicity", "ethnicity"},
            {"frole", "frole"}};
        for (String[] field : fields) {
            if (request.get(field[0]) != null) {
                int value = number(request.get(field[0]));
                if (value < 0) {
                    return error(INVALID, field[0] + " must be a number");
                }
                user.put(field[1], value);
            }
        }
        return Server.ok(userJson(id));
    }

    /** Stores the uploaded picture (the first file, whatever its field name) as the caller's avatar; answers its URL. */
    private static Object avatar(Server.Request request) throws java.io.IOException {
        String id = loggedIn(request);
        if (id == null) {
            return error(NOT_LOGGED_IN, "log in first");
        }
        if (request.files.isEmpty()) {
            return error(INVALID, "no picture");
        }
        String url = ProfileRoutes.save(request, request.files.values().iterator().next(), "avatar", ".jpg");
        FeedRoutes.user(id).put("avatar", url);
        return Server.ok(url);
    }

    /** Ends the token's log-in; closing the account instead stops its e-mail and social ids from logging in again. */
    static void signOut(String token, boolean close) {
        String id = close ? TOKENS.get(token) : TOKENS.remove(token);
        if (close && id != null) {
            EMAILS.values().remove(id);
            PASSWORDS.remove(id);
            SOCIAL.values().removeIf(id::equals);
        }
    }

    /** Sets the user's new password when the old one is right; false when it is not. */
    static boolean changePassword(String id, String old, String password) {
        synchronized (FeedRoutes.class) {
            if (!passwordHash(id, old).equals(PASSWORDS.get(id))) {
                return false;
            }
            PASSWORDS.put(id, passwordHash(id, password));
            return true;
        }
    }

    /** Binds the social id to the user, so that sns_login with it logs in as the user; false when another holds it. */
    static boolean bindSocial(String snid, String unique, String id) {
        synchronized (FeedRoutes.class) {
            String holder = SOCIAL.putIfAbsent(snid + ":" + unique, id);
            return holder == null || holder.equals(id);
        }
    }

    /** The social networks (their snid) the user is bound to. */
    static java.util.Set<String> socialOf(String id) {
        synchronized (FeedRoutes.class) {
            java.util.Set<String> networks = new java.util.HashSet<>();
            SOCIAL.forEach((key, user) -> {
                if (user.equals(id)) {
                    networks.add(key.substring(0, key.indexOf(':')));
                }
            });
            return networks;
        }
    }

    /** Accepts a reset for a registered e-mail; there is no mail service to send it with. */
    private static Object forgetPassword(Server.Request request) {
        String email = request.get("email", "").trim().toLowerCase();
        if (!email.matches(EMAIL)) {
            return error(INVALID, "a valid email is required");
        }
        if (!EMAILS.containsKey(email)) {
            return error(NO_SUCH_EMAIL, "no account with this email");
        }
        return Server.ok(Server.map("email", email, "requested_at", Instant.now().getEpochSecond()));
    }

    /**
     * The new password (6 to 20 characters) of the user bound to the phone (snid 0, "zone" and "phone" joined, as
     * bind_sns keeps it). The SMS service is a stand-in, so a non-empty code counts as checked.
     */
    private static Object phoneReset(Server.Request request) {
        for (String name : new String[] {"password", "phone", "zone", "code"}) {
            if (request.get(name, "").isEmpty()) {
                return error(INVALID, name + " is required");
            }
        }
        String password = request.get("password");
        if (password.length() < 6 || password.length() > 20) {
            return error(INVALID, "a password of 6 to 20 characters is required");
        }
        String id = SOCIAL.get("0:" + request.get("zone") + request.get("phone"));
        if (id == null) {
            return error(NO_SUCH_PHONE, "no account is bound to this phone");
        }
        PASSWORDS.put(id, passwordHash(id, password));
        return Server.ok(Server.map("user_id", id));
    }
}
