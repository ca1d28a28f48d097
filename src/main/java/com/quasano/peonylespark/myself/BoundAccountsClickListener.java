package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.setting.AccountBoundActivity;

/**
 * Row segment_text1 (2131558629) of the profile tab: opens the bound accounts screen (the row of bind icons).
 */
class BoundAccountsClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    BoundAccountsClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(AccountBoundActivity.newIntent(fragment.getSherlockActivity()));
    }
}
