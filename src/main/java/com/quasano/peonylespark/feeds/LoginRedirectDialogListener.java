/*
 * Dialog button handler that closes the dialog and returns to ResponsiveUIActivity with
 * purchaseRequested set.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quasano.peonylespark.menu.ResponsiveUIActivity;

class LoginRedirectDialogListener implements DialogInterface.OnClickListener {

    final AddFeedActivity activity;
    final Context context;

    LoginRedirectDialogListener(AddFeedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The static flag is set before the activity starts, so the target can read it when it
        // opens.
        ResponsiveUIActivity.purchaseRequested = true;
        Intent intent = new Intent(context, ResponsiveUIActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing ResponsiveUIActivity in
        // the task instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
