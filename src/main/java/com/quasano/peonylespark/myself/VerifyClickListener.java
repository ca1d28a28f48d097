package com.quasano.peonylespark.myself;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.verify.VerifyFragmentActivity;

/**
 * Row race_id (2131558626) of the profile tab: opens the verification screen.
 */
class VerifyClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    VerifyClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), VerifyFragmentActivity.class));
    }
}
