package com.quasano.peonylespark.group;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail of a notice, with its type and its group.
 */
class NotifyItemClickListener implements AdapterView.OnItemClickListener {
    final GroupSystemNotifyActivity activity;

    NotifyItemClickListener(GroupSystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.notifyAdapter.getItem(position);
        if (item instanceof GroupNotifyItem) {
            GroupNotifyItem notice = (GroupNotifyItem) item;
            activity.startActivity(GroupSystemNotifyDetailActivity.createIntent(activity, notice, notice.type,
                    notice.groupId));
        }
    }
}
