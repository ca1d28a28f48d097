/*
 * Opens the birthday dialog preset to the date in the birth field, with a BirthdayDateSetListener
 * receiving the result.
 */
package com.quasano.peonylespark.start;

import android.view.View;

class BirthdayPickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    BirthdayPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String date = activity.birthView.getText().toString();
        // The text must hold three dash-separated numbers, so 1990-5-17 gives 1990, 5 and 17; any
        // other text makes the split indexing or parseInt throw.
        String[] dateArray = date.split("-");
        int year = Integer.parseInt(dateArray[0]);
        int month = Integer.parseInt(dateArray[1]);
        int day = Integer.parseInt(dateArray[2]);
        activity.buildBirthdayDialog(2131231021, new BirthdayDateSetListener(this),
                year, month, day).show();
    }
}
