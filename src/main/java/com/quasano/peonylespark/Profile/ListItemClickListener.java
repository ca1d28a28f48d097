/*
 * Acts on the item picked from the options list that ListSelectionClickListener builds. The
 * position selects block or unblock, add friend, report, or follow toggle, each aimed at the
 * fragment's userId.
 */
package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.MessageActivity;
import com.quasano.peonylespark.util.UIHelper;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListSelectionClickListener parent;
    ListItemClickListener(final ListSelectionClickListener fragOnwer){
        parent = fragOnwer;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Positions must match the order of the fragment's actionItems; a position without a
            // case does nothing.
            switch (i){
              case 0:

                  // isFriend holds the blocked state, filled from "is_my_blocks" in
                  // UserProfileInfoHandler. True unblocks at once; false asks for confirmation
                  // first.
                  if (parent.profileFragment.isFriend) {
                    MessageActivity.unblockUser(parent.profileFragment.userId);
                  } else {
                    UIHelper.showConfirmDialog(parent.profileFragment.getSherlockActivity(),
                            R.string.block_user_dialog,
                            new ConfirmMessageDialogListener(this));
                  }
                  // The flag flips and the buttons rebuild as soon as the item is chosen, before
                  // the block dialog is answered.
                  parent.profileFragment.isFriend = !parent.profileFragment.isFriend;
                  parent.profileFragment.setupActionButtons();
                  break;

              case 1:
                  MessageActivity.addFriend(parent.profileFragment.userId);
                  break;
                case 2:
                    // The report screen gets the user id, the nickname and the constant 1.
                    Intent jubao = JubaoActivity.createIntent(parent.profileFragment.getSherlockActivity().getApplicationContext(),
                            parent.profileFragment.userId, parent.profileFragment.nickName,1);
                    parent.profileFragment.startActivity(jubao);
                    break;
                case 3:
                    parent.profileFragment.toggleFollow();
                    parent.profileFragment.setupActionButtons();
                    break;
            }
    }
}
