/*
 * Handles a choice from a feed's post menu: share, delete or report. Delete only opens a
 * confirmation, and ConfirmDeleteListener reads the feed and context back from this listener.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.util.UIHelper;

final class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final FeedBean feed;
    final Context context;

    PostMenuItemClickListener(FeedBean feed, Context context) {
        this.feed = feed;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.post_share:
                // A missing feed or author shares the app. Only a post whose author id matches the
                // signed-in user's id (ignoring case) shares the post itself, by feed id. Any
                // other author's post shares the app.
                if (feed == null || feed.userId == null) {
                    SettingsFragment.shareApp(context);
                } else {
                    boolean result = feed.userId.equalsIgnoreCase(User.getCurrent().UserID);
                    if (result) {
                        SettingsFragment.shareText(context, feed.feedId);
                    } else {
                        SettingsFragment.shareApp(context);
                    }
                }
                break;
            case R.id.post_delete:
                UIHelper.showConfirmDialog(context, R.string.delete_confirm, new ConfirmDeleteListener(this));
                break;
            case R.id.post_report:
                // Reporting uses the feed's id with no null check, unlike the share branch.
                FeedAdapter.flag(feed.feedId, context);
                break;
        }
        // Every item, including ids not handled above, is reported as handled.
        return true;
    }

}
