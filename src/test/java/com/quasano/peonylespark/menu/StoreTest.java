package com.quasano.peonylespark.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.billing.BillingFragment;
import com.quasano.peonylespark.billing.BillingHelper;
import com.quasano.peonylespark.pay.PayResult;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.Server;

/** The VIP store: in China the Alipay plans of StoreFragment, elsewhere Google Play's BillingFragment. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private static final String PAID = "resultStatus={9000};memo={};result={success=\"true\"}";
    private Server server;
    private String url;

    @Before
    public void logIn() throws Exception {
        server = new Server();
        url = "http://127.0.0.1:" + server.start(0) + "/";
        HttpClient.BasicURl = url;
        HttpClient.isTestServer = true;
        User.logout();
        String email = "buyer" + System.nanoTime() + "@example.org";
        JSONObject session = request("register", "email", email, "password", "secret1", "nickname", "Buyer",
                "sequence", new PasswordUtil().getToken(email, "secret1"));
        User.getCurrent().updateFromJson(session.getJSONObject("data"));
        User.getCurrent().save();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A form post (or, with no form, a get) to the server as the logged-in user, answered as JSON. */
    private JSONObject request(String path, String... form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        if (User.getCurrent().hasValidAccount()) {
            connection.setRequestProperty("user_id", User.getCurrent().UserID);
            connection.setRequestProperty("token", User.getCurrent().Token);
        }
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The store as the profile's store row opens it; the locale's country picks its section. */
    private static <T> T openStore(Class<T> section) {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object fragment = store.getSupportFragmentManager().findFragmentById(R.id.store_fragment);
        assertEquals(section, fragment.getClass());
        return section.cast(fragment);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void alipayPlanEndsUnpaidAndTheUserStaysWithoutVip() throws Exception {
        StoreFragment store = openStore(StoreFragment.class);
        assertEquals(string(R.string.price_rmb_symbol) + "22.6" + string(R.string.per_month),
                ((TextView) store.getView().findViewById(R.id.txt_3_months_rate)).getText().toString());

        store.getView().findViewById(R.id.btn_to_buy_3_months).performClick();
        String cancelled = string(R.string.pay_result_cancelled);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(cancelled));

        // The Alipay stand-in cancels; the message names the order's time from the server's timestamp.
        assertEquals(cancelled + "\n" + RuntimeEnvironment.getApplication().getString(R.string.pay_result_order_time,
                TimeHelper.getDateTimeToString(store.serverTimestamp * 1000)), ShadowToast.getTextOfLatestToast());
        assertTrue(store.serverTimestamp > 0);
        assertFalse(store.progressDialog.isShowing());
        assertEquals(0, User.getCurrent().IsVip);
        assertEquals(0, request("online").getJSONObject("data").getInt("is_vip"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void paidResultGrantsTheChosenLevelButNeverLowersIt() throws Exception {
        StoreFragment store = openStore(StoreFragment.class);
        store.getView().findViewById(R.id.btn_to_buy_6_months).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        // As if Alipay had answered paid: the app's own handler gets Alipay's result string.
        store.paymentHandler.obtainMessage(1, PAID).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.payment_success), ShadowToast.getTextOfLatestToast());
        assertEquals(4, User.getCurrent().IsVip);
        assertEquals(4, new Select().from(User.class).<User>executeSingle().IsVip);
        assertEquals(string(R.string.current_vip_level_desc) + " 4", store.vipLevelText.getText().toString());

        store.selectedVipLevel = 2;
        store.paymentHandler.obtainMessage(1, PAID).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, User.getCurrent().IsVip);
    }

    @Test
    public void playStoreOffersNoPlansAndAnUnverifiedPurchaseGrantsNothing() throws Exception {
        BillingFragment billing = openStore(BillingFragment.class);
        ViewGroup root = (ViewGroup) billing.getView();
        assertEquals(0, ((ListView) root.getChildAt(0)).getCount());
        assertEquals(string(R.string.billing_no_plans), ((TextView) root.getChildAt(1)).getText().toString());

        billing.onPurchaseFinished(BillingHelper.RESPONSE_USER_CANCELED, null, null);
        assertEquals(string(R.string.billing_cancelled), ShadowToast.getTextOfLatestToast());

        // Even a purchase Play reported as made is granted only once the server verifies it, which it refuses.
        billing.onPurchaseFinished(BillingHelper.RESPONSE_OK, "{\"productId\":\"com.quasano.peonylespark.billing.1month\"}",
                "signature");
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, User.getCurrent().IsVip);
        assertEquals(0, User.getCurrent().ExpireDate);
    }

    @Test
    public void payResultReadsAlipaysResultString() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new PayResult(PAID).isSuccess());
        assertEquals(string(R.string.payment_success), new PayResult(PAID).getResultMessage(context, 0));
        PayResult pending = new PayResult("resultStatus={8000};memo={};result={}");
        assertFalse(pending.isSuccess());
        assertEquals(string(R.string.pay_result_processing), pending.getResultMessage(context, 0));
        assertEquals(string(R.string.pay_result_network),
                new PayResult("resultStatus={6002};memo={};result={}").getResultMessage(context, 0));
        // Other codes show Alipay's memo, or the plain failure without one.
        assertEquals("system busy", new PayResult("resultStatus={4000};memo={system busy};result={}")
                .getResultMessage(context, 0));
        assertEquals(string(R.string.pay_result_failed), new PayResult("garbled").getResultMessage(context, 0));
        assertFalse(new PayResult(null).isSuccess());
        assertFalse(new PayResult("resultStatus={90001};memo={};result={}").isSuccess());
    }
}
