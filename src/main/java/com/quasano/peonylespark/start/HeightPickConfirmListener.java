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
        // The wheel position indexes the list the adapter showed, so useMetric must not change
        // while the dialog is open.
        if (owner.activity.useMetric) {
            owner.activity.height = EditProfileActivity.metricHeights.get(wheel.getCurrentItem());
            owner.activity.heightField.setText(owner.activity.height
                    + owner.activity.getString(2131231032));
        } else {
            String ft = EditProfileActivity.imperialHeights[wheel.getCurrentItem()];
            // The feet string is mapped back so that height always stays in centimetres.
            owner.activity.height = DistanceHelper.ft2cm.get(ft);
            owner.activity.heightField.setText(ft + " ft");
        }
    }
}
