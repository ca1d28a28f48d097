package com.quasano.peonylespark.util;

import com.actionbarsherlock.app.SherlockActivity;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;

/**
 * Base of the app's plain activities: each visible stretch of the screen is a Flurry session.
 */
public class FlurryActivity extends SherlockActivity {
    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, getString(R.string.flurry_apikey));
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
