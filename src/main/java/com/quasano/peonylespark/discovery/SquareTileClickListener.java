package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.view.View;

/**
 * Topic tile two of the discovery screen: opens the square.
 */
class SquareTileClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    SquareTileClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), SquareActivity.class));
    }
}
