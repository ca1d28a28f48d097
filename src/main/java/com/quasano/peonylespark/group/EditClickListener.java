package com.quasano.peonylespark.group;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The pencil by the group's name: the first tap puts the name in an edit field, the next one
 * commits it (as the back key does).
 */
class EditClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    EditClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editingName) {
            activity.onBackPressed();
            return;
        }
        activity.editingName = true;
        activity.nameEdit.setText(activity.groupNameView.getText());
        activity.groupNameView.setVisibility(View.GONE);
        activity.nameEdit.setVisibility(View.VISIBLE);
        activity.nameEdit.requestFocus();
        activity.nameEdit.setSelection(activity.nameEdit.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.nameEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
