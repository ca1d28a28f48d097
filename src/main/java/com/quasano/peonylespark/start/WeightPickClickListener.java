/*
 * Opens a wheel dialog for weight in the activity's current unit system. Weight is held in
 * kilograms. In metric mode the wheel lists weightKgOptions preselected at the current weight.
 * Otherwise it lists pound values preselected at the figure that kg2lb gives for that weight.
 * WeightPickConfirmListener reads the same wheel on confirm.
 */
package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.adapter.WheelStringAdapter;
import com.quasano.peonylespark.util.DistanceHelper;

import kankan.wheel.widget.WheelView;

class WeightPickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    WeightPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WheelStringAdapter adapter;
        if (activity.metric) {
            // Called before the adapter reads the static option list.
            activity.ensureWeightKgOptions();
            adapter = new WheelStringAdapter(activity.getBaseContext(),
                    EditProfileActivity.weightKgOptions, activity.weight);
        } else {
            activity.ensureWeightLbsOptions();
            int lbs = DistanceHelper.kg2lb.get(activity.weight);
            adapter = new WheelStringAdapter(activity.getBaseContext(),
                    EditProfileActivity.weightLbsOptions, lbs);
        }

        WheelView wheel = (WheelView) activity.createWheelView(adapter);
        // Moves the wheel to the adapter's preselected entry so the dialog opens on the current
        // value.
        wheel.setCurrentItem(adapter.getSelectedIndex());
        activity.buildViewDialog(wheel,
                2131231019, new WeightPickConfirmListener(this, wheel)).show();
    }
}
