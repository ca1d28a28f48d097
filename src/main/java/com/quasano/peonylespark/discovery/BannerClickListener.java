package com.quasano.peonylespark.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.FeedTag;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.BaseFeedsActivity;
import com.quasano.peonylespark.feeds.NearbyFeedsActivity;
import com.quasano.peonylespark.messages.WebReadActivity;

import java.net.URLEncoder;

/**
 * A banner opens what its topic points at: a tag's feed, a web page, or the feed of a place.
 */
class BannerClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;
    final FeedTag tag;
    final Context context;

    BannerClickListener(DiscoveryFragment fragment, FeedTag tag, Context context) {
        this.fragment = fragment;
        this.tag = tag;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (tag.data == null || tag.data.isEmpty() || tag.type == null) {
            return;
        }
        try {
            Intent intent;
            switch (tag.type) {
                case TAG:
                    intent = BaseFeedsActivity.createIntent(context, User.getCurrent().UserID,
                            "tag_feed?tag=" + URLEncoder.encode(tag.data, "UTF-8"));
                    break;
                case URL:
                    intent = WebReadActivity.createIntent(context, tag.data);
                    break;
                default:
                    intent = NearbyFeedsActivity.createIntent(context, User.getCurrent().UserID,
                            "sns_feed?tag=" + URLEncoder.encode(tag.data, "UTF-8"), tag.content, tag.data);
                    break;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
