/*
 * Builds the launch intent for this BaseFeedsActivity subclass, with uid, url and title as extras;
 * the feed behaviour itself is inherited.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;
import android.content.Intent;

public class SelfFeedActivity extends BaseFeedsActivity {
    public static Intent createIntent(Context ctx, String uid, String url, String title) {
        Intent intent = new Intent(ctx, SelfFeedActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }
}
