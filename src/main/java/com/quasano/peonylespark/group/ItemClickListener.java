package com.quasano.peonylespark.group;

import android.view.View;
import android.widget.AdapterView;

import com.activeandroid.Model;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.notificationmanager.MessageCountChangedEvent;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

/**
 * A tap on a notice marks the group notices read (the unread highlight goes) and hands the row to
 * the adapter's item listener, which opens it.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final GroupSystemNotifyActivity activity;

    ItemClickListener(GroupSystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationBean bean = NotificationBean.getInstance();
        if (bean.GroupSystemMessageCnt > 0) {
            bean.GroupSystemMessageCnt = 0;
            UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{bean});
            ShareApplication.getSingleBus().post(new MessageCountChangedEvent("update_msg_count"));
            activity.notifyAdapter.notifyDataSetChanged();
        }
        if (activity.notifyAdapter.itemClickListener != null) {
            activity.notifyAdapter.itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
