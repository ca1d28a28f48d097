package com.quasano.peonylespark.discovery;

import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Reply of "discovery": cached under "discovery_topics" and "top_topic" for the next start, then
 * shown in the header and the banner.
 */
class TopicsResponseHandler extends SubJsonHttpResponseHandler {

    final DiscoveryFragment fragment;

    TopicsResponseHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result == null || result.optJSONArray("topic_list") == null) {
            return;
        }
        String topTopic = result.optString("top_topic");
        PreferencesHelper.getInstance().putString("discovery_topics", result.toString());
        PreferencesHelper.getInstance().putString("top_topic", topTopic);
        if (!fragment.isAdded()) {
            return;
        }
        fragment.topTopic = topTopic;
        fragment.headerText.setText("#" + topTopic + "#");
        fragment.loadTopics(result);
    }
}
