/*
 * A swipe-to-refresh list fragment whose content is chosen by its url argument, such as "viewed"
 * or "fans_view", and paged with a last_id cursor. Every request goes through fetchPage, which
 * sends nothing while the loading flag is true; refreshIfIdle clears the cursors first, while the
 * adapter's refresh() callback appends. Between onStart and onDestroy it listens on the shared
 * Otto bus for refresh, delete, scroll-to-top, banner and push events. On the "viewed" list, taps
 * and long presses drive a multi-select action mode.
 */
package com.quasano.peonylespark.friends;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.DirtyBaseAdapter;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.adapter.SubFriendAdapter;
import com.quasano.peonylespark.av.PeonylesparkLayout;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.RefreshFriendsEvent;
import com.quasano.peonylespark.event.DeleteEvent;
import com.quasano.peonylespark.event.RefreshMenuEvent;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.events.CancelDeleteEvent;
import com.quasano.peonylespark.memberflag.HeaderClosedEvent;
import com.quasano.peonylespark.notificationmanager.PushPayload;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;

public class BaseFriendFragment extends CancelableFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, DataRefreshListener {
    /**
     * Built by createAdapter. Selection and cursor calls cast it to FriendAdapter, so an override
     * must return something that is both a DirtyBaseAdapter and a FriendAdapter, or the casts
     * fail.
     */
    public DirtyBaseAdapter adapter;
    /**
     * Non-null only while the multi-select mode is open.
     */
    com.actionbarsherlock.view.ActionMode actionMode;
    public TextView emptyView;
    protected ListView listView;
    /**
     * Cursor sent as last_id. When it is null, addParams first tries the adapter's stored last id;
     * if that is also null, no last_id is sent.
     */
    public String lastId = null;
    protected int pageSize = 30;
    public SwipeRefreshLayout refreshLayout = null;
    /**
     * Boxed flag; while it is true, fetchPage sends no request.
     */
    public Boolean loading = false;
    protected String url = null;
    /**
     * This list's index among the pager tabs, compared with ScrollToTopEvent values; -1 when no
     * index argument was given.
     */
    protected int tabIndex = -1;
    protected boolean noHeader = false;
    boolean refreshRequested = false;
    int page = 0;
    /**
     * Mirrors setUserVisibleHint, so push updates reload only the tab the user is looking at.
     */
    boolean visible = false;

    /**
     * Stores url and tab index as fragment arguments, which onCreate reads back; arguments survive
     * fragment recreation, unlike fields set on the instance.
     */
    public static BaseFriendFragment newInstance(String url, int index) {
        BaseFriendFragment fragment = new BaseFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts the given uids to "viewed"; ViewedResponseHandler takes no action on the reply.
     */
    void markViewed(String uids) {
        RequestParams params = new RequestParams();
        params.put("uids", uids);
        HttpClient.post("viewed", params, new ViewedResponseHandler(this, getSherlockActivity()));
    }

    /**
     * When the adapter already holds clean rows, only the delayed count check is scheduled.
     * Otherwise a full refresh runs, but only while the activity exists and is not finishing.
     */
    private void initAdapter() {
        this.adapter = ((DirtyBaseAdapter) createAdapter());
        this.listView.setAdapter(this.adapter);
        if ((this.adapter.getCount() > 0) && (!this.adapter.isDirty())) {
            scheduleLoad();
        } else if ((getSherlockActivity() != null) && (!getSherlockActivity().isFinishing())) {
            refreshIfIdle();
        }
    }

    /**
     * After 600 ms on the main thread, ReloadRunnable refreshes only if this list's unread count
     * is above zero.
     */
    private void scheduleLoad() {
        new Handler(Looper.getMainLooper()).postDelayed(new ReloadRunnable(this), 600L);
    }

    @Override
    public void onRefresh() {
        // page is reset only when a refresh actually started. If a load is in flight, the pull
        // does nothing beyond setting the flag.
        this.refreshRequested = true;
        if (refreshIfIdle()) {
            this.page = 0;
        }
    }

    /**
     * A position of 0 or more toggles that row. The mode should be open when the position is
     * negative or at least one row stays selected. So -1 opens or retitles the mode without
     * touching rows, while toggling off the last selected row gives a count of 0 and finishes the
     * mode.
     */
    public void updateSelection(int position) {
        boolean flag;
        if (position >= 0) {
            ((FriendAdapter) this.adapter).toggleSelected(position);
        }
        if ((position >= 0) && (((FriendAdapter) this.adapter).getSelectedCount() <= 0)) {
            flag = false;
        } else {
            flag = true;
        }
        if ((flag) && (this.actionMode == null))
            this.actionMode = getSherlockActivity().startActionMode(new FriendActionModeCallback(this));
        else if ((!flag) && (this.actionMode != null))
            this.actionMode.finish();
        // The title string is formatted with the current selected count.
        if (this.actionMode != null)
            this.actionMode.setTitle(getString(2131231149, String.valueOf(((FriendAdapter) this.adapter).getSelectedCount())));
    }

    /**
     * counts is pageSize (30 by default), last_id is added only when a cursor exists, and page
     * comes from the adapter's default id.
     */
    public void addParams(RequestParams params) {
        params.put("counts", String.valueOf(this.pageSize));
        if (this.lastId == null) {
            this.lastId = ((FriendAdapter) this.adapter).getLastId();
        }
        if (this.lastId != null)
            params.put("last_id", this.lastId);
        params.put("page", this.adapter.getDefaultId().toString());
    }

    /**
     * Both synchronized and guarded by loading, so overlapping calls send at most one request. The
     * handle is kept in requestHandle inherited from CancelableFragment.
     */
    protected synchronized void fetchPage(boolean isRefresh) {
        if (!this.loading) {
            RequestParams params = new RequestParams();
            addParams(params);
            this.requestHandle = HttpClient.get(this.url, params, new FriendListResponseHandler(this, getSherlockActivity(), isRefresh));
            this.loading = true;
        }
    }

    /**
     * The adapter gets this fragment as its refreshListener; that listener's refresh() fetches the
     * next page without clearing the cursor.
     */
    protected BaseAdapter createAdapter() {
        SubFriendAdapter subFriendAdapter = new SubFriendAdapter(getSherlockActivity(), this.url);
        subFriendAdapter.refreshListener = this;
        return subFriendAdapter;
    }

    /**
     * Returns false and does nothing while a load runs. Otherwise it clears both the fragment's
     * and the adapter's cursor, so the request starts from the beginning, and returns true.
     */
    protected boolean refreshIfIdle() {
        if (this.loading) {
            return false;
        }
        this.lastId = null;
        ((FriendAdapter) this.adapter).setLastId((String) null);
        fetchPage(true);
        return true;
    }

    @Override
    public void refresh() {
        fetchPage(false);
    }

    /** The main screen's refresh-friends menu item reloads the friend lists as a pull would. */
    @com.squareup.otto.Subscribe
    public void onRefresh(RefreshFriendsEvent event) {
        onRefresh();
    }

    public void finishActionMode() {
        if (this.actionMode != null) {
            this.actionMode.finish();
            this.actionMode = null;
        }
    }

    @com.squareup.otto.Subscribe
    public void onCancelDelete(CancelDeleteEvent event) {
        if ((event != null) && (this.actionMode != null))
            this.actionMode.finish();
    }

    @com.squareup.otto.Subscribe
    public void onCloseBanner(HeaderClosedEvent event) {
        if ((event != null) && (this.adapter != null))
            this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments url becomes "", so the url.equals checks elsewhere never run on null.
        if (getArguments() != null)
            this.url = getArguments().getString("url");
        else
            this.url = "";
        if (getArguments() != null && getArguments().containsKey("index"))
            this.tabIndex = getArguments().getInt("index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903112, container, false);
        this.emptyView = ((TextView) view.findViewById(2131558526));
        this.refreshLayout = ((SwipeRefreshLayout) view.findViewById(2131558491));
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(new int[]{
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light
        });
        this.listView = ((ListView) view.findViewById(2131558492));
        // Non-VIP users get an extra header row. It shifts list positions, which is why the click
        // handlers adjust by getHeaderViewsCount.
        if ((User.getCurrent().IsVip <= 0) && (!noHeader))
            this.listView.addHeaderView(inflater.inflate(2130903222, null));

        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(new FriendLongClickListener(this));
        // Runs last because initAdapter needs listView and refreshLayout to be set.
        initAdapter();
        return view;
    }

    @com.squareup.otto.Subscribe
    public void onDelete(DeleteEvent event) {
        // Only the "viewed" list reacts. Passing -1 toggles no row and only opens or retitles the
        // action mode.
        if ((event != null) && (url.equals("viewed")))
            updateSelection(-1);
    }

    @Override
    public void onDestroy() {
        // Otto throws if the fragment was never registered, so failures here are logged and
        // super.onDestroy still runs.
        try {
            ShareApplication.getSingleBus().unregister(this);
            PeonylesparkLayout.clearCache();
            finishActionMode();
        } catch (Exception e) {
            Log.e(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // While the mode is open on "viewed", a tap changes the selection instead of opening a
        // profile. The index is position minus header count plus one: with one header, position 3
        // gives 3; with none, it gives 4.
        if ((this.url.equals("viewed")) && (this.actionMode != null)) {
            updateSelection(position - this.listView.getHeaderViewsCount() + 1);
            return;
        }
        // Header rows added with addHeaderView(view) carry null data, so tapping the header opens
        // nothing.
        Member member = (Member) parent.getAdapter().getItem(position);
        if (member != null)
            startActivity(UserProfileActivity.createIntent(getSherlockActivity(), member.UserID, member.Nickname, member.Avatar));
    }

    @Override
    public void onPause() {
        finishActionMode();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        ShareApplication.getSingleBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void onVisit(PushPayload payload) {
        // Update pushes trigger the delayed count check only on the visible tab.
        if ((payload != null) && (visible) && (payload.key.equalsIgnoreCase("com.quasano.peonypark.notificationmanager.update.message")))
            scheduleLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every visibility change asks for a menu refresh and ends any open action mode. Becoming
        // visible also schedules the count check.
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        ShareApplication.getSingleBus().post(new RefreshMenuEvent());
        if (this.actionMode != null) {
            this.actionMode.finish();
            this.actionMode = null;
        }
        if (isVisibleToUser) {
            scheduleLoad();
        }
    }

    @com.squareup.otto.Subscribe
    public void upToTop(ScrollToTopEvent event) {
        // Only the tab whose index matches the event's value scrolls to its first row.
        if ((event != null) && (event.value == this.tabIndex) && (this.listView != null)) {
            this.listView.requestFocus();
            this.listView.setSelection(0);
        }
    }
}
