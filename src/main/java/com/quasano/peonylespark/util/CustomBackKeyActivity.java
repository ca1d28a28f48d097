/*
 * Exits only on a second back press within two seconds of the first; the first press shows a toast
 * and arms a flag that a delayed task clears.
 */
package com.quasano.peonylespark.util;

import android.os.Handler;

import com.quasano.peonylespark.R;

public class CustomBackKeyActivity extends FlurryActivity{
    protected boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // A second press inside the window falls through to the normal back handling.
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            HttpClient.toastMsg(R.string.press_back_to_exit);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
