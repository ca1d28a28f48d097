package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.view.View;

/**
 * Topic tile six of the discovery screen: opens the recommendations.
 */
class RecommendTileClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    RecommendTileClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), RecommendMainActivity.class));
    }
}
