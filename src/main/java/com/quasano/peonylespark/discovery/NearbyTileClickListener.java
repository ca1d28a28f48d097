package com.quasano.peonylespark.discovery;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.NearbyFeedsActivity;

/**
 * Topic tile three of the discovery screen: opens the feed of posts near the user.
 */
class NearbyTileClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    NearbyTileClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(NearbyFeedsActivity.createIntent(fragment.getSherlockActivity(), User.getCurrent().UserID,
                "city_feed", fragment.getString(R.string.nearby)));
    }
}
