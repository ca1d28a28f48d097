/*
 * Writes the date picked in the birthday dialog into the activity's birth field as text.
 */
package com.quasano.peonylespark.start;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.TimeHelper;

class BirthdayDateSetListener implements DialogInterface.OnClickListener {

    final BirthdayPickClickListener picker;

    BirthdayDateSetListener(BirthdayPickClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "which" carries the picked date as seconds since the epoch
        picker.activity.birthView.setText(TimeHelper.getDateTimeToString((long) which * 1000L));
    }
}
