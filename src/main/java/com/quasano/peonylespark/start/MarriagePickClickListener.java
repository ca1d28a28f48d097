package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.util.ListSelection;

class MarriagePickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    MarriagePickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapped positions index marriageOptions. The save handler stores the resulting
        // marriageIndex as the profile's Marriage.
        new ListSelection(activity.getString(2131231022), EditProfileActivity.marriageOptions,
                activity, new MarriagePickItemListener(this)).show();
    }
}
