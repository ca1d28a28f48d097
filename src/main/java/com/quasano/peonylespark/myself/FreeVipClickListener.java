package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.setting.RecommendActivity;

/**
 * Row get_free_vip (2131558832) of the profile tab: opens the invite screen, where inviting friends earns VIP time.
 */
class FreeVipClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    FreeVipClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(RecommendActivity.createIntent(fragment.getSherlockActivity()));
    }
}
