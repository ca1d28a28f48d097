/*
 * Builds launch intents for this BaseFeedsActivity subclass; both factories put uid, url and title
 * extras.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;
import android.content.Intent;

public class NearbyFeedsActivity extends BaseFeedsActivity {
    public static Intent createIntent(Context ctx, String uid, String url, String title) {
        Intent intent = new Intent(ctx, NearbyFeedsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Same as the three-argument factory, plus a locale extra.
     */
    public static Intent createIntent(Context ctx, String uid, String url, String title, String locale) {
        Intent intent = new Intent(ctx, NearbyFeedsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("locale", locale);
        return intent;
    }
}
