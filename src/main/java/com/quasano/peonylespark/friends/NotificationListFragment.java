/*
 * Lists notifications with swipe-to-refresh. Creating the view first fills the adapter from the
 * local database and then requests "notification" through NotificationListResponseHandler. A
 * DeleteNotificationsEvent from the Otto bus posts a ConfirmDialogRunnable to the main thread. The
 * fragment is registered on the bus from onStart to onDestroy, and each onStart resyncs the empty
 * view, any pending adapter refresh and the action bar title.
 */
package com.quasano.peonylespark.friends;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.adapter.NotificationAdapter;
import com.quasano.peonylespark.av.PeonylesparkLayout;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.DeleteNotificationsEvent;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;

public class NotificationListFragment extends CancelableFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected NotificationAdapter adapter;
    protected ListView listView;
    TextView emptyView;
    public SwipeRefreshLayout refreshLayout = null;
    /**
     * Set true when a request is sent; while true, loadNotifications returns at once, so pulls
     * cannot overlap.
     */
    protected Boolean loading = false;

    private void loadNotifications() {
        if (loading) {
            return;
        }
        loading = true;
        NotificationListResponseHandler handler = new NotificationListResponseHandler(this, getSherlockActivity());
        HttpClient.get("notification", new RequestParams(), handler);
    }

    /**
     * The adapter reads the database before rebuilding its list, so stored rows show before the
     * server replies.
     */
    private void refreshAdapter() {
        adapter.loadFromDb();
        adapter.refreshList();
    }

    @Override
    public void onRefresh() {
        loadNotifications();
    }

    protected NotificationAdapter createAdapter() {
        NotificationAdapter result = new NotificationAdapter(getSherlockActivity());
        return result;
    }

    @com.squareup.otto.Subscribe
    public void delete(DeleteNotificationsEvent event) {
        // Otto delivers on the posting thread, so the dialog work is moved onto the main looper.
        if (event != null)
            new Handler(Looper.getMainLooper()).post(new ConfirmDialogRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903068, container, false);
        getSherlockActivity().invalidateOptionsMenu();
        this.refreshLayout = ((SwipeRefreshLayout) view.findViewById(2131558491));
        this.refreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light});
        this.refreshLayout.setOnRefreshListener(this);
        this.listView = ((ListView) view.findViewById(2131558492));
        // Non-VIP users get a header row above the notifications.
        if (User.getCurrent().IsVip <= 0)
            this.listView.addHeaderView(inflater.inflate(2130903222, null));
        this.emptyView = ((TextView) view.findViewById(2131558494));
        this.adapter = createAdapter();
        this.listView.setAdapter(this.adapter);
        // Local rows are shown first, then the network fetch starts.
        refreshAdapter();
        loadNotifications();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregister or cache failures are logged so super.onDestroy still runs.
        try {
            ShareApplication.getSingleBus().unregister(this);
            PeonylesparkLayout.clearCache();
        } catch (Exception e) {
            Log.e(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped before the view has built the adapter and empty view. The empty view appears
        // when every notification is read, not only when the list is empty.
        if ((this.adapter != null) && (this.emptyView != null)) {
            if (this.adapter.isAllRead())
                this.emptyView.setVisibility(View.VISIBLE);
            else
                this.emptyView.setVisibility(View.GONE);
            this.adapter.refreshIfPending();
        }
        ShareApplication.getSingleBus().register(this);
        String title = getString(2131231207) + "(" + getString(2131231298) + ")";
        getSherlockActivity().getSupportActionBar().setTitle(title);
    }

}
