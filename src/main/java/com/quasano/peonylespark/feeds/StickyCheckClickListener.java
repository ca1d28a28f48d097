package com.quasano.peonylespark.feeds;

import android.view.View;

/**
 * Click on the "sticky" check box: only VIP members may pin a post. For others the box is cleared
 * again and the VIP offer is shown.
 */
class StickyCheckClickListener implements View.OnClickListener {

    final AddFeedActivity activity;

    StickyCheckClickListener(AddFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checked = activity.stickyCheck.isChecked();
        activity.sticky = checked && activity.vipLevel > 0;
        if (checked && !activity.sticky) {
            activity.stickyCheck.setChecked(false);
            activity.showDiscardDialog(activity);
        }
    }
}
