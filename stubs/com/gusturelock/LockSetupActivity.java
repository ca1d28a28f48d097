package com.gusturelock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Sets the gesture lock: the pattern is drawn twice, must join at least four dots and match the
 * second time; it is then stored for LockActivity and the screen closes.
 */
public class LockSetupActivity extends Activity {
    private static final int MIN_CELLS = 4;

    private TextView hint;
    private LockPatternView patternView;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hint = new TextView(this);
        hint.setText("Draw an unlock pattern");
        patternView = new LockPatternView(this);
        patternView.setOnPatternListener(this::onPattern);
        setContentView(LockActivity.buildLayout(this, hint, patternView));
    }

    private void onPattern(String pattern) {
        if (firstPattern == null) {
            if (pattern.length() < MIN_CELLS) {
                fail("Join at least " + MIN_CELLS + " dots, try again");
                return;
            }
            firstPattern = pattern;
            hint.setText("Draw the pattern again to confirm");
            patternView.clearPattern();
        } else if (firstPattern.equals(pattern)) {
            LockActivity.savePattern(this, pattern);
            Toast.makeText(this, "Pattern saved", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            fail("The patterns differ, draw a new one");
        }
    }

    private void fail(String message) {
        hint.setText(message);
        patternView.setError(true);
        patternView.postDelayed(patternView::clearPattern, 800);
    }
}
