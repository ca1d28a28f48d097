package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.view.View;

/**
 * Topic tile two of the discovery screen: opens the square.
 */
class TopicClickListenerTwo implements View.OnClickListener {

    final DiscoveryFragment fragment;

    TopicClickListenerTwo(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), SquareActivity.class));
    }
}
