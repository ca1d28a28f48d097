/*
 * Stores the weight picked on the wheel back on the activity, converting pounds to kilograms, and
 * shows it in the weight field with its unit.
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.DistanceHelper;

import kankan.wheel.widget.WheelView;

class WeightPickConfirmListener implements DialogInterface.OnClickListener {

    final WeightPickClickListener owner;
    final WheelView wheel;

    WeightPickConfirmListener(WeightPickClickListener owner, WheelView wheel) {
        this.owner = owner;
        this.wheel = wheel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The wheel position indexes the list the adapter showed, so metric must not change
        // while the dialog is open.
        if (owner.activity.metric) {
            // In metric mode the list value is stored directly as weight and displayed followed by
            // a unit string resource.
            owner.activity.weight = EditProfileActivity.weightKgOptions.get(wheel.getCurrentItem());
            owner.activity.weightView.setText(owner.activity.weight
                    + owner.activity.getString(2131231031));
        } else {
            // In imperial mode the pound value is displayed with " lbs", and lb2kg maps it to the
            // kilogram value that is stored.
            int lb = EditProfileActivity.weightLbsOptions.get(wheel.getCurrentItem());
            owner.activity.weight = DistanceHelper.lb2kg.get(lb);
            owner.activity.weightView.setText(lb + " lbs");
        }
    }
}
