/*
 * Routes a tap on a feed tag by its kind, each for the current user: a tag opens a tag feed query,
 * a URL opens a web reader and a locale opens the nearby feed. A tag with no data does nothing,
 * and any exception is logged rather than thrown.
 */
package com.quasano.peonylespark.adapter;

import android.content.Intent;
import android.view.View;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.FeedTag;
import com.quasano.peonylespark.beans.ResourceKind;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.BaseFeedsActivity;
import com.quasano.peonylespark.feeds.NearbyFeedsActivity;
import com.quasano.peonylespark.messages.WebReadActivity;

import java.net.URLEncoder;

class SquareFeedClickListener implements View.OnClickListener {

	final SquareFeedAdapter adapter;
	final FeedTag tag;
	
	SquareFeedClickListener(SquareFeedAdapter adapter, FeedTag tag) {
		this.adapter = adapter;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		try {
			// Empty data leaves nothing to open; kinds other than these three also fall through
			// with no action.
			if(tag.data == null || tag.data.isEmpty()) {
				return;
			}
			else if(tag.type == ResourceKind.TAG) {
				String tagName = tag.data;
				// Encoding as UTF-8 keeps spaces and non-ASCII tag text intact in the query
				// string; for example, "a b" becomes "a+b".
				tagName = URLEncoder.encode(tagName, "UTF-8");
				String queryString = "tag_feed?" + "tag=" + tagName; 
				Intent intent = BaseFeedsActivity.createIntent(adapter.context, User.getCurrent().UserID, queryString);
				adapter.context.startActivity(intent);	
			}
			else if (tag.type == ResourceKind.URL) {
				String url = tag.data;
								
				Intent intent = WebReadActivity.createIntent(adapter.context, url);
				adapter.context.startActivity(intent);	
			}
			else if (tag.type == ResourceKind.LOCALE) {
				// The locale query uses the encoded data, while the raw content and data are also
				// passed on.
				Intent intent = NearbyFeedsActivity.createIntent(adapter.context, User.getCurrent().UserID, "sns_feed?tag=" + URLEncoder.encode(tag.data, "UTF-8"), tag.content, tag.data); 
				adapter.context.startActivity(intent);
			}
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}
}
