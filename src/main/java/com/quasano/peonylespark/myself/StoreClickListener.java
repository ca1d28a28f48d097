package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.menu.StoreActivity;

/**
 * Row allbuyStarBtn of the profile tab: opens the store, where VIP time is bought.
 */
class StoreClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    StoreClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(StoreActivity.createIntent(fragment.getSherlockActivity()));
    }
}
