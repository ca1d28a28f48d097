package com.quasano.peonylespark.myself;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.start.EditProfileActivity;

/**
 * Row editBtn of the profile tab: opens the profile editor.
 */
class ProfileClickListener3 implements View.OnClickListener {

    final MyselfFragment fragment;

    ProfileClickListener3(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), EditProfileActivity.class));
    }
}
