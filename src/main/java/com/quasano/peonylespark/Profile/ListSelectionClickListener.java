/*
 * Builds a new options list on every click, titled with profile_options_title and listing the
 * fragment's actionItems. The chosen position goes to ListItemClickListener; nothing is kept
 * between clicks.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ListSelection;

class ListSelectionClickListener implements View.OnClickListener{
   final UserProfileFragment profileFragment;

   ListSelectionClickListener(final UserProfileFragment fragment){
       this.profileFragment = fragment;
   }
   @Override
    public void onClick(View view) {
       ListSelection list = new ListSelection(profileFragment.getString(R.string.profile_options_title), profileFragment.actionItems, profileFragment.getSherlockActivity(), new ListItemClickListener(this));
       list.show();
   }
}
