/*
 * Handles the sticky checkbox in AddFeedActivity. Sticky is enabled only when the VIP level is
 * above zero and the box is checked. Otherwise the flag and the box are cleared, and a dialog is
 * shown when the current user's IsVip is not positive.
 */
package com.quasano.peonylespark.feeds;

import android.view.View;

import com.quasano.peonylespark.beans.User;

class VipCheckClickListener implements View.OnClickListener {

    final AddFeedActivity activity;

    VipCheckClickListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //sticky
        if (activity.vipLevel > 0 && activity.stickyCheck.isChecked()) {
            activity.sticky = true;
        } else {
            activity.sticky = false;
            if (activity.vipLevel == 0 && activity.stickyCheck.isChecked()) {
            }
            // Unchecking keeps the box in step with sticky being false.
            activity.stickyCheck.setChecked(false);
            if (User.getCurrent().IsVip <= 0) {
                activity.showDiscardDialog(activity);
            }
        }
    }
}
