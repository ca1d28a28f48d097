/*
 * Reacts to the choice in the queers view dialog: it stores the chosen mode in the current user's
 * chatMode, which MenuFragment also reads. It then swaps the content frame to the matching list or
 * grid fragment and closes the dialog.
 */
package com.quasano.peonylespark.menu;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;

class QueersTypeListener implements RadioGroup.OnCheckedChangeListener {
    final QueersFragment queersFragment;
    final Dialog dialog;

    QueersTypeListener(QueersFragment fragment, Dialog dialog) {

        queersFragment = fragment;
        this.dialog= dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button first selects mode 0 and the list; any other checked id selects mode 1 and the
        // grid.
        if (checkedId == R.id.first){
            User.getCurrent().chatMode =0;
            // Adding the transaction to the back stack lets Back return to the previous view.
            queersFragment.getSherlockActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new QueersListFragment())
            .addToBackStack((String) null).commit();

        }else{
            User.getCurrent().chatMode =1;
            queersFragment.getSherlockActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new QueersGridFragment())
            .addToBackStack((String) null).commit();            

        }
        // The dialog is dismissed only after the replace transaction has been committed.
        dialog.dismiss();
    }

}
