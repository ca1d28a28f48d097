/*
 * Turns the three birthday wheel positions into a date and passes it, as epoch seconds in the
 * which argument, to the wrapped listener, such as a BirthdayDateSetListener.
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.TimeHelper;

import java.util.Date;

class BirthdayWheelConfirmListener implements DialogInterface.OnClickListener {

    final EditProfileActivity activity;
    final int yearOffset;
    final DialogInterface.OnClickListener listener;

    BirthdayWheelConfirmListener(EditProfileActivity activity, int yearOffset, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.yearOffset = yearOffset;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Wheel positions start at zero, so year adds yearOffset and month and day add one: offset
        // 1950 with items 40, 4 and 16 gives 1990-5-17.
        int year = activity.yearWheel.getCurrentItem() + yearOffset;
        int month = activity.monthWheel.getCurrentItem() + 1;
        int day = activity.dayWheel.getCurrentItem() + 1;

        String dateTimeString = String.format("%d-%s-%s", year, month, day);

        Date dateVal = TimeHelper.getDateFromString(dateTimeString, "yyyy-M-d");
        // Seconds are used because which is an int; BirthdayDateSetListener widens them back to
        // milliseconds.
        int timeStamp = (int) (dateVal.getTime() / 1000L);
        // hand the picked date on as seconds since the epoch
        listener.onClick(dialog, timeStamp);
    }
}
