// Stand-in for Google Play's in-app billing service (In-app Billing API 3, which the Play Store app serves over
// AIDL). No Play Store here: the service runs in-process, no product is registered with it, so it describes no
// product and every purchase answers "item unavailable": nothing is ever paid.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    abstract class Stub implements IInAppBillingService {
        /**
         * The service behind a bound binder; here always the in-process store with no products. Response codes
         * are Play's: 0 OK, 3 billing unavailable, 4 item unavailable, 5 developer error.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new Stub() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
                }

                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    Bundle answer = new Bundle();
                    if (skusBundle == null || skusBundle.getStringArrayList("ITEM_ID_LIST") == null) {
                        answer.putInt("RESPONSE_CODE", 5);
                    } else {
                        answer.putInt("RESPONSE_CODE", 0);
                        answer.putStringArrayList("DETAILS_LIST", new ArrayList<>());
                    }
                    return answer;
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) {
                    Bundle answer = new Bundle();
                    answer.putInt("RESPONSE_CODE", 4);
                    return answer;
                }
            };
        }
    }
}
