/*
 * Shows a pull-to-refresh list of feed posts loaded from the feed_list endpoint. reload starts
 * over without a last_id, and refresh keeps lastId so it is sent as last_id. Both go through
 * loadFeeds, which the loading flag limits to one request at a time, and the response goes to
 * SquareTopicsLoadHandler. The adapter holds this fragment as its refresh listener, and a
 * ScrollToTopEvent on the shared bus jumps the list to its top.
 */
package com.quasano.peonylespark.feeds;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.LoadMoreSquareFeedAdapter;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;

import java.util.Locale;

public class SquareFeedsFragment extends CancelableFragment implements OnRefreshListener, DataRefreshListener {
    public SwipeRefreshLayout refreshLayout = null;
    protected ListView feedList;
    protected LoadMoreSquareFeedAdapter feedAdapter;
    protected String lastId = null;
    /**
     * True once a request has been started; while set, loadFeeds does nothing.
     */
    protected Boolean loading = false;
    private final String feedPath = "feed_list";

    public SquareFeedsFragment() {
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_feeds_fragment_layout, container, false);

        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
        feedList = (ListView)view.findViewById(R.id.lst_feeds);

        feedAdapter = new LoadMoreSquareFeedAdapter(getSherlockActivity());
        // Lets the adapter call refresh on this fragment to load more.
        feedAdapter.refreshListener = this;
        feedList.setAdapter(feedAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Loads the first page as soon as the view exists.
        reload();

        return view;
    }

    /**
     * last_id is sent only when set. lang comes from HttpClient.langProxy applied to the default
     * locale's country and language, and locale carries the country alone.
     */
    public void fillParams(com.loopj.android.http.RequestParams params) {
        if (lastId != null) {
            params.put("last_id", lastId);
        }
        Locale locale = Locale.getDefault();
        params.put("lang", HttpClient.langProxy(locale.getCountry(), locale.getLanguage()));
        params.put("locale", locale.getCountry());
    }

    /**
     * refreshAll goes to the response handler: reload passes true and refresh passes false. The
     * request handle is kept in requestHandle, inherited from CancelableFragment.
     */
    protected void loadFeeds(boolean refreshAll) {
        if (!loading) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            fillParams(params);
            requestHandle = HttpClient.get(feedPath, params, new SquareTopicsLoadHandler(this, getSherlockActivity(), refreshAll));
            loading = true;
        }
    }

    public void reload() {
        // Clearing lastId drops last_id from the request, so the list starts from the beginning.
        lastId = null;
        loadFeeds(true);
    }

    @Override
    public void refresh() {
        loadFeeds(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy; a failure such as never having been registered is
        // only logged.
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
    public void upToTop(ScrollToTopEvent refreshAll) {
        // Reacts only to value 1, which FeedsMainFragment sends when the pager's tab at index 1 is
        // visible.
        if (refreshAll != null && refreshAll.value == 1) {
            if (feedList != null) {
                feedList.requestFocus();
                feedList.setSelection(0);
            }
        }
    }
}
