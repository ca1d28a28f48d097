/*
 * On click, opens VerifyVideoActivity from the three-star choose screen with a plain intent. The
 * current screen is not finished here.
 */
package com.quasano.peonylespark.verify;

import android.content.Intent;
import android.view.View;

class ToVideoVerifyClickListener implements View.OnClickListener {

    final VerifyThreeStarChooseActivity activity;

    ToVideoVerifyClickListener(VerifyThreeStarChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VerifyVideoActivity.class));
    }
}
