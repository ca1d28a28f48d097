package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The verification paths: verify_request takes an audio (verify_type 0, with the five-digit code
 * read aloud), video (1) or picture (2) of the caller and puts that verification in review;
 * verify_info answers each one's state: 0 none asked, 1 in review, 2 refused. No one reviews here:
 * a request stays in review, except an audio (a WAV) with no sound after its header, refused at once.
 */
final class VerifyRoutes {
    static final String[] KEYS = {"audio_verify", "video_verify", "real_verify"};
    /** Each user's state per key, and the files sent for it. */
    private static final Map<String, Map<String, Object>> STATES = new ConcurrentHashMap<>();

    private VerifyRoutes() {
    }

    static void register(Server server) {
        server.route("verify_info", VerifyRoutes::info);
        server.route("verify_request", VerifyRoutes::request);
    }

    private static Map<String, Object> states(String user) {
        return STATES.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
    }

    private static Object info(Server.Request request) {
        String me = AccountRoutes.loggedIn(request);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        Map<String, Object> answer = Server.map();
        for (String key : KEYS) {
            answer.put(key, states(me).getOrDefault(key, 0));
        }
        return Server.ok(answer);
    }

    private static Object request(Server.Request request) throws java.io.IOException {
        String me = AccountRoutes.loggedIn(request);
        int type = request.getInt("verify_type", -1);
        byte[] source = request.files.get("source");
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        if (type < 0 || type >= KEYS.length || source == null || source.length == 0) {
            return Server.error(400, "a verify_type of 0 to 2 and a non-empty source file are required");
        }
        if (type == 0 && !request.get("code", "").matches("\\d{5}")) {
            return Server.error(400, "an audio verification needs the five-digit code that was read");
        }
        if (Integer.valueOf(1).equals(states(me).get(KEYS[type]))) {
            return Server.error(409, KEYS[type] + " is already in review");
        }
        String url = ProfileRoutes.save(request, source, "verify", type == 0 ? ".wav" : type == 1 ? ".mp4" : ".jpg");
        boolean heard = type != 0;
        for (int i = 44; i < source.length && !heard; i++) {
            heard = source[i] != 0;
        }
        states(me).put(KEYS[type], heard ? 1 : 2);
        states(me).put(KEYS[type] + "_source", url);
        return Server.ok(Server.map("verify_type", type, "state", states(me).get(KEYS[type]), "source", url));
    }
}
