/*
 * Opens a wheel dialog for height in the activity's current unit system. Height is held in
 * centimetres. In metric mode the wheel lists heightCmOptions preselected at the current height.
 * Otherwise it lists feet labels preselected at the label that cm2ft gives for that height.
 * HeightPickConfirmListener reads the same wheel on confirm.
 */
package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.adapter.WheelStringAdapter;
import com.quasano.peonylespark.util.DistanceHelper;

import kankan.wheel.widget.WheelView;

class HeightPickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    HeightPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WheelStringAdapter adapter;
        if (activity.metric) {
            // Called before the adapter reads the static option list.
            activity.ensureHeightCmOptions();
            adapter = new WheelStringAdapter(activity.getBaseContext(),
                    EditProfileActivity.heightCmOptions, activity.height);
        } else {
            activity.ensureHeightImperialOptions();
            String ft = DistanceHelper.cm2ft.get(activity.height);
            adapter = new WheelStringAdapter(activity.getBaseContext(),
                    EditProfileActivity.heightImperialOptions, ft);
        }

        WheelView wheel = (WheelView) activity.createWheelView(adapter);
        // Moves the wheel to the adapter's preselected entry so the dialog opens on the current
        // value.
        wheel.setCurrentItem(adapter.getSelectedIndex());
        activity.buildViewDialog(wheel,
                2131231020, new HeightPickConfirmListener(this, wheel)).show();
    }
}
