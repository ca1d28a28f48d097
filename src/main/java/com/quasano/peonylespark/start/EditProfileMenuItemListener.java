package com.quasano.peonylespark.start;

import com.quasano.peonylespark.util.UIHelper;

class EditProfileMenuItemListener implements com.actionbarsherlock.a.l {

    final EditProfileActivity activity;

    EditProfileMenuItemListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(com.actionbarsherlock.a.j item) {
        // Hides the keyboard tied to the nickname field before submitting. The method always
        // returns false.
        UIHelper.hideKeyboard(activity, activity.nicknameField);
        activity.submitProfile();
        return false;
    }
}
