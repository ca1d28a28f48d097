package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The VIP store's paths: a user's VIP status and expiry date, and the Alipay order for a plan. Orders are
 * kept, but no payment service reports back to this stand-in, so none is ever paid and no VIP is granted.
 */
final class StoreRoutes {
    /** Price per month in fen (hundredths of a yuan) by plan length, as the store lists them. */
    private static final Map<Integer, Integer> MONTHLY_FEN = Map.of(1, 3900, 3, 2267, 6, 1900, 12, 1500, 24, 1200);
    private static final Pattern PRODUCT = Pattern.compile("\\.billing\\.(\\d+)month$");
    private static final List<Map<String, Object>> ORDERS = new ArrayList<>();

    private StoreRoutes() {
    }

    static void register(Server server) {
        server.route("online", request -> status(request, "is_vip"));
        server.route("identifier_list", request -> status(request, "expiry_date"));
        server.route("get_alipay_url", StoreRoutes::order);
    }

    /** One field of the user's VIP record (0 when never granted), in the form the store reads ("msg": "ok"). */
    private static Object status(Server.Request request, String field) {
        String me = AccountRoutes.loggedIn(request);
        if (me == null) {
            return Server.error(405, "not logged in");
        }
        Object value;
        synchronized (FeedRoutes.class) {
            value = FeedRoutes.user(me).getOrDefault(field, 0);
        }
        Map<String, Object> answer = Server.ok(Server.map("user_id", me, field, value));
        answer.put("msg", "ok");
        return answer;
    }

    /** An Alipay order string for the plan named by product_id; the store hands it to the Alipay SDK. */
    private static Object order(Server.Request request) {
        String me = AccountRoutes.loggedIn(request);
        if (me == null) {
            return AccountRoutes.error(405, "Please log in first");
        }
        Matcher m = PRODUCT.matcher(request.get("product_id", ""));
        Integer monthly = m.find() ? MONTHLY_FEN.get(Integer.parseInt(m.group(1))) : null;
        if (monthly == null) {
            return AccountRoutes.error(400, "No such plan: " + request.get("product_id", ""));
        }
        int months = Integer.parseInt(m.group(1));
        long now = System.currentTimeMillis() / 1000;
        String trade;
        synchronized (ORDERS) {
            trade = me + "-" + now + "-" + (ORDERS.size() + 1);
            ORDERS.add(Server.map("out_trade_no", trade, "user_id", me, "months", months, "paid", false));
        }
        String fee = String.format(Locale.ROOT, "%.2f", Math.round(monthly * months / 100.0) / 1.0);
        String info = "service=\"mobile.securitypay.pay\"&out_trade_no=\"" + trade + "\"&subject=\"VIP " + months
                + (months == 1 ? " month" : " months") + "\"&total_fee=\"" + fee + "\"&_input_charset=\"utf-8\"";
        Map<String, Object> answer = Server.ok(info);
        answer.put("timestamp", now);
        return answer;
    }
}
