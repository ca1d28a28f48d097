/*
 * On click, opens VerifyPictureActivity from the three-star choose screen with a plain intent. The
 * current screen is not finished here.
 */
package com.quasano.peonylespark.verify;

import android.content.Intent;
import android.view.View;

class ToPictureVerifyClickListener implements View.OnClickListener {

    final VerifyThreeStarChooseActivity activity;

    ToPictureVerifyClickListener(VerifyThreeStarChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VerifyPictureActivity.class));
    }
}
