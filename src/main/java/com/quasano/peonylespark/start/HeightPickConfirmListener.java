/*
 * Stores the height picked on the wheel back on the activity, converting imperial labels to
 * centimetres, and shows it in the height field with its unit.
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.DistanceHelper;

import kankan.wheel.widget.WheelView;

class HeightPickConfirmListener implements DialogInterface.OnClickListener {

    final HeightPickClickListener owner;
    final WheelView wheel;

    HeightPickConfirmListener(HeightPickClickListener owner, WheelView wheel) {
        this.owner = owner;
        this.wheel = wheel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The wheel position indexes the list the adapter showed, so metric must not change
        // while the dialog is open.
        if (owner.activity.metric) {
            // In metric mode the list value is stored directly as height and displayed followed by
            // a unit string resource.
            owner.activity.height = EditProfileActivity.heightCmOptions.get(wheel.getCurrentItem());
            owner.activity.heightView.setText(owner.activity.height
                    + owner.activity.getString(2131231032));
        } else {
            // In imperial mode the feet label is displayed with " ft", and ft2cm maps it back to
            // the centimetre value that is stored.
            String ft = EditProfileActivity.heightImperialOptions[wheel.getCurrentItem()];
            owner.activity.height = DistanceHelper.ft2cm.get(ft);
            owner.activity.heightView.setText(ft + " ft");
        }
    }
}
