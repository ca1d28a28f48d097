package com.quasano.peonylespark.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play in-app billing (API 3) for the VIP plans: binds the Play Store's billing service, reads the
 * plans' details, starts a purchase and reads its result, which the hosting activity hands to
 * handleActivityResult.
 */
public class BillingHelper {
    public interface Listener {
        void onBillingReady(boolean available);

        /** responseCode is Play's: RESPONSE_OK bought, RESPONSE_USER_CANCELED cancelled, others failures. */
        void onPurchaseFinished(int responseCode, String purchaseData, String signature);
    }

    /** Play's response codes. */
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    public static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    public static final int RESPONSE_ERROR = 6;

    private static final int API_VERSION = 3;
    private static final String TYPE = "inapp";

    private final Context context;
    private final Listener listener;
    private IInAppBillingService service;
    private boolean bound;
    private int pendingRequest = -1;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IInAppBillingService.Stub.asInterface(binder);
            listener.onBillingReady(service.isBillingSupported(API_VERSION, context.getPackageName(), TYPE)
                    == RESPONSE_OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public BillingHelper(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void startSetup() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            listener.onBillingReady(false);
        }
    }

    public List<SkuDetails> querySkuDetails(List<String> productIds) throws JSONException {
        List<SkuDetails> plans = new ArrayList<>();
        if (service == null) {
            return plans;
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(productIds));
        Bundle answer = service.getSkuDetails(API_VERSION, context.getPackageName(), TYPE, query);
        if (answer.getInt("RESPONSE_CODE") == RESPONSE_OK) {
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                plans.add(new SkuDetails(json));
            }
        }
        return plans;
    }

    /** Starts Play's purchase screen for productId; returns Play's response code (0: started). */
    public int launchPurchaseFlow(Activity activity, String productId, int requestCode)
            throws IntentSender.SendIntentException {
        if (service == null) {
            return RESPONSE_BILLING_UNAVAILABLE;
        }
        Bundle answer = service.getBuyIntent(API_VERSION, context.getPackageName(), productId, TYPE, null);
        int code = answer.getInt("RESPONSE_CODE");
        if (code == RESPONSE_OK) {
            pendingRequest = requestCode;
            PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        }
        return code;
    }

    /** Returns false when the result is not that of this helper's purchase. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequest) {
            return false;
        }
        pendingRequest = -1;
        int code = data == null ? RESPONSE_ERROR : data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
        if (resultCode != Activity.RESULT_OK && code == RESPONSE_OK) {
            code = RESPONSE_USER_CANCELED;
        }
        listener.onPurchaseFinished(code, data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA"),
                data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE"));
        return true;
    }

    public void dispose() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        service = null;
    }
}
