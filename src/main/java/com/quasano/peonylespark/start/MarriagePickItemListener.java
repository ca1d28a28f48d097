/*
 * Shows the tapped option in marriageView and keeps its position in marriageIndex, which the save
 * handler copies into the user's Marriage; position must index marriageOptions.
 */
package com.quasano.peonylespark.start;

import android.view.View;
import android.widget.AdapterView;

class MarriagePickItemListener implements AdapterView.OnItemClickListener {

    final MarriagePickClickListener owner;

    MarriagePickItemListener(MarriagePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.marriageView.setText(EditProfileActivity.marriageOptions[position]);
        owner.activity.marriageIndex = position;
    }
}
