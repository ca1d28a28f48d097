package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling to the top of a chat with a user loads its older messages, one page at a time.
 */
class MessageListScrollListener implements AbsListView.OnScrollListener {
    final EMChatActivity activity;

    MessageListScrollListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.scrolling = scrollState != SCROLL_STATE_IDLE;
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && activity.autoLoad
                && !activity.loadingHistory && activity.chatType == 0 && !"-1".equals(activity.oldestMessageTime)) {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.loadHistory(activity.oldestMessageTime);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
