package com.gusturelock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.ShareApplication;

/**
 * The gesture lock check. The pattern set in LockSetupActivity (its dots' numbers, e.g. "03678")
 * is kept under "lock_key" in the "lock" preferences; a drawn pattern equal to it goes on to
 * FirstActivity, a wrong one is shown in red and cleared.
 */
public class LockActivity extends Activity {
    static final String PREFS = "lock";
    static final String KEY = "lock_key";

    private TextView hint;
    private LockPatternView patternView;

    public static Intent createIntent(Context context) {
        return new Intent(context, LockActivity.class);
    }

    /** The stored pattern, or null when no lock is set. */
    public static String getPattern() {
        Context context = ShareApplication.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS, 0).getString(KEY, null);
    }

    public static String getPassword() {
        return getPattern();
    }

    public static void clearPattern() {
        Context context = ShareApplication.getInstance();
        if (context != null) {
            context.getSharedPreferences(PREFS, 0).edit().remove(KEY).apply();
        }
    }

    public static void clearPassword() {
        clearPattern();
    }

    static void savePattern(Context context, String pattern) {
        context.getSharedPreferences(PREFS, 0).edit().putString(KEY, pattern).apply();
    }

    /** A column with a hint above a pattern grid, shared with LockSetupActivity. */
    static LinearLayout buildLayout(Activity activity, TextView hint, LockPatternView patternView) {
        int pad = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        hint.setGravity(Gravity.CENTER);
        hint.setTextSize(18);
        hint.setPadding(0, 0, 0, pad);
        layout.addView(hint);
        layout.addView(patternView);
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hint = new TextView(this);
        hint.setText("Draw your pattern to unlock");
        patternView = new LockPatternView(this);
        patternView.setOnPatternListener(this::check);
        setContentView(buildLayout(this, hint, patternView));
    }

    private void check(String pattern) {
        String stored = getSharedPreferences(PREFS, 0).getString(KEY, null);
        if (stored == null || stored.equals(pattern)) {
            startActivity(new Intent(this, FirstActivity.class));
            finish();
        } else {
            hint.setText("Wrong pattern, try again");
            patternView.setError(true);
            patternView.postDelayed(patternView::clearPattern, 800);
        }
    }
}
