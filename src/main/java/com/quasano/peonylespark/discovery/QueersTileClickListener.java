package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.view.View;

/**
 * Topic tile four of the discovery screen: opens the queers list.
 */
class QueersTileClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    QueersTileClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), QueersActivity.class));
    }
}
