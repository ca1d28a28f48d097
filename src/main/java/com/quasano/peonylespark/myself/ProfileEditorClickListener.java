package com.quasano.peonylespark.myself;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.start.EditProfileActivity;

/**
 * Row editBtn of the profile tab: opens the profile editor.
 */
class ProfileEditorClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    ProfileEditorClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), EditProfileActivity.class));
    }
}
