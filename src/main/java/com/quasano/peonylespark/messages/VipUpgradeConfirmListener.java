package com.quasano.peonylespark.messages;

import android.content.DialogInterface;
import android.content.Intent;

import com.quasano.peonylespark.menu.ResponsiveUIActivity;

/**
 * Sending videos is for VIP members: confirming opens the VIP store.
 */
class VipUpgradeConfirmListener implements DialogInterface.OnClickListener {
    final MessageMenuClickListener menuListener;
    final MessageActivity activity;

    VipUpgradeConfirmListener(MessageMenuClickListener menuListener, MessageActivity activity) {
        this.menuListener = menuListener;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ResponsiveUIActivity.purchaseRequested = true;
        Intent intent = new Intent(activity, ResponsiveUIActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
