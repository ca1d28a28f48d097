package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.view.View;

/**
 * Topic tile five of the discovery screen: opens the search screen.
 */
class SearchTileClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    SearchTileClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), SearchActivity.class));
    }
}
