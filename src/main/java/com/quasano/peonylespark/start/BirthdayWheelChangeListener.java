/*
 * On any birthday wheel change, asks the activity to refresh the day wheel from the year, month
 * and day wheels.
 */
package com.quasano.peonylespark.start;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class BirthdayWheelChangeListener implements OnWheelChangedListener {

    final EditProfileActivity activity;
    final int index;

    BirthdayWheelChangeListener(EditProfileActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel and its old and new values are ignored; only this listener's index, less one,
        // is passed on.
        activity.updateDayWheel(activity.yearWheel, activity.monthWheel, activity.dayWheel, index - 1);
    }
}
