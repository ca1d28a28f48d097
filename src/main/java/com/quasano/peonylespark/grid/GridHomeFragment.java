/*
 * Grid form of HomeFragment: onCreate sets the grid layout and a page size of 60 before the base
 * onCreateView uses them, and setupAdapter creates a MembersGridAdapter whose load-more callback
 * is this fragment's refresh(). setOnlineStatus sets the adapter's hasMore only when the count is
 * positive. The fragment registers with the shared Otto bus on start, unregisters on destroy, and
 * scrolls back to the top when a ScrollToTopEvent carries its tab index.
 */
package com.quasano.peonylespark.grid;

import android.os.Bundle;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.MembersGridAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.util.ShareApplication;

public class GridHomeFragment extends HomeFragment implements DataRefreshListener {

    @Override
    protected void setOnlineStatus(int count) {
        if (adapter != null) {
            ((MembersGridAdapter) adapter).hasMore = (count > 0);
        }
    }

    @Override
    protected Member getMember(int position) {
        return (Member) adapter.getItem(position);
    }

    @Override
    protected void setupAdapter() {
        // The second argument joins requestUrl and the boolean, so "distance" with onlineOnly true
        // gives "distancetrue", which gives each url and online mode a different value.
        adapter = new MembersGridAdapter(getSherlockActivity(), requestUrl + onlineOnly);
        ((MembersGridAdapter) adapter).loadMoreListener = this;
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        loadUsers(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_grid;
        // Must be set in onCreate, because HomeFragment.onCreateView inflates layoutId and
        // requestUsers sends pageSize as count, and both run later.
        pageSize = 60;
    }

    @Override
    public void onDestroy() {
        // Otto throws when unregistering an object that is not registered, so the exception is
        // caught and logged so that super.onDestroy still runs.
        try {
            ShareApplication.getSingleBus().unregister(this);
        } catch (Exception ex) {
            Log.e(ex.toString());
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        ShareApplication.getSingleBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void upToTop(ScrollToTopEvent event) {
        // index comes from the fragment arguments, so only the fragment whose index matches the
        // event responds; setSelection(0) moves to the first item.
        if (event != null && event.value == index && listView != null) {
            listView.requestFocus();
            listView.setSelection(0);
        }
    }
}
