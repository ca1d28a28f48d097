package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.view.View;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.BaseFeedsActivity;

import java.net.URLEncoder;

/**
 * Topic tile one of the discovery screen: opens the feed of the topic named in the header.
 */
class TopTopicTileClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    TopTopicTileClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No topic loaded yet: nothing to open.
        if (fragment.topTopic == null || fragment.topTopic.isEmpty()) {
            return;
        }
        try {
            Intent intent = BaseFeedsActivity.createIntent(fragment.getSherlockActivity(), User.getCurrent().UserID,
                    "tag_feed?tag=" + URLEncoder.encode(fragment.topTopic, "UTF-8"));
            fragment.startActivity(intent);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
