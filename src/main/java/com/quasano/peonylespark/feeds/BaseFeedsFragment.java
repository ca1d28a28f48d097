/*
 * Shows a pull-to-refresh list of feeds fetched page by page from feedUrl, sending a 30-item
 * count, an optional user id and locale, and a "last_id" cursor. A full reload, from a swipe,
 * setUrlAndReload or an empty adapter when the view is built, clears the cursor. refresh(), the
 * DataRefreshListener callback registered on the adapter, loads from the current cursor. loadPage
 * does nothing while loading is true and sets it after each request starts; FeedsResponseHandler
 * receives the result. Between onStart and onDestroy the fragment is on the application bus, so an
 * IntValueU event carrying its index scrolls the list to the top.
 */
package com.quasano.peonylespark.feeds;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.adapter.LoadMoreFeedAdapter;
import com.quasano.peonylespark.event.IntValueU;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;

public class BaseFeedsFragment extends CancelableFragment
	implements SwipeRefreshLayout.OnRefreshListener,DataRefreshListener
{

	/**
	 * onCreate reads the values stored in this bundle; "index" selects which IntValueU events
	 * scroll this list.
	 */
	public static BaseFeedsFragment newInstance(String url, int index,
			String uid, String locale)
	{
		BaseFeedsFragment fragment = new BaseFeedsFragment();

		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("uid", uid);
        bundle.putString("locale", locale);
		bundle.putInt("index", index);

		fragment.setArguments(bundle);

		return fragment;
	}

    @Override
    public void onRefresh() {
        refresh2();
    }

    public void fillRequestParams(com.loopj.android.http.RequestParams params)
    {
        params.put("count", String.valueOf(pageSize));

        // The cursor is copied from the adapter only while unset; setUrlAndReload clears both, so
        // a full reload sends no "last_id" unless the adapter then reports one.
        if (lastId == null || lastId.isEmpty())
        {
            this.lastId = this.adapter.getLastId();
        }

        if (lastId != null) {
            params.put("last_id", lastId);
        }

        // A null or empty user id or locale is left out of the request.
        if (userId != null && !userId.isEmpty())
		{
			params.put("user_id", userId);
		}

        if (locale != null && !locale.isEmpty()) {
            params.put("locale", locale);
        }

	}

    public void setUrlAndReload(String url)
    {
        // A null url keeps the current feed, which is how refresh2 reloads in place.
        if (url != null) {
            feedUrl = url;
        }

        lastId = null;

        adapter.setLastId(null);
        loadPage(true);
    }
    protected String feedUrl;

	protected String lastId = null;
    protected int pageSize = 30;

	protected FeedAdapter adapter;

    public SwipeRefreshLayout refreshLayout = null;

    protected ListView listView;
    protected String userId;

    protected Boolean loading = false;
	private int index;
    protected String locale = null;
    TextView emptyView;

    protected void loadPage(boolean refreshAll)
	{
		// A call made while a request is outstanding is dropped, not queued.
		if (!loading) {
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

			fillRequestParams(params);

			String url = this.feedUrl;
			// The handle is kept in requestHandle; refreshAll tells the handler whether this is a
			// full reload.
			requestHandle = HttpClient.get(url, params, new  FeedsResponseHandler(this,getSherlockActivity(),refreshAll));
			loading = true;
        }
	}

    protected BaseAdapter createAdapter()
	{
		// The adapter key joins the URL and the user id, so "posts" with user "42" gives
		// "posts42", which separates different users' lists on the same URL.
		String key = this.feedUrl;
		if (userId != null) {
			key = this.feedUrl + userId;
		}

        LoadMoreFeedAdapter adapter = new LoadMoreFeedAdapter(getSherlockActivity(),key, locale);
        // Registers this fragment so the adapter can call refresh().
        adapter.refreshListener = this;
        return adapter;
	}

    public void refresh2() {
        setUrlAndReload(null);
    }

	@Override
	public void refresh()
	{
        // Keeps the current cursor, unlike refresh2.
        loadPage(false);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// onAttach runs before onCreate, so values from the host activity are in place first.
		if (activity instanceof BaseFeedsActivity)
		{
			BaseFeedsActivity act = (BaseFeedsActivity) activity;
			this.userId = act.uid;
			this.feedUrl = act.url;
            this.locale = act.locale;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (this.feedUrl == null || feedUrl.isEmpty()) {
			// The arguments' URL is used only when the activity supplied none; without arguments
			// the URL becomes empty.
			this.feedUrl = (this.getArguments() != null ? this.getArguments().getString("url") : "");
		}

		// When arguments exist they override the activity's user id and locale, with null for a
		// missing key.
		if (getArguments() != null) {
			this.index = (this.getArguments().getInt("index"));
			this.userId = this.getArguments().getString("uid");
            this.locale = this.getArguments().getString("locale");
		}

	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		View feedsLayout = inflater.inflate(R.layout.fragment_feeds, container,false);

        emptyView = (TextView) feedsLayout.findViewById(R.id.text_terms);

        this.refreshLayout = (SwipeRefreshLayout) feedsLayout.findViewById(R.id.feed_srl);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

		this.listView = (ListView) feedsLayout.findViewById(R.id.feed_list);

        // The rows' context menu is built and handled by the host activity.
        this.registerForContextMenu(listView);

        // The cast requires createAdapter to return a FeedAdapter.
        adapter = (FeedAdapter) createAdapter();

		this.listView.setAdapter(adapter);


        // The first load happens only when the new adapter has no rows.
        if (adapter.getCount() <=0) {
            this.refresh2();
        }
		return feedsLayout;
	}

	@Override
	public void onDestroy() {
	    try {
	        // Otto throws when unregistering an object that is not registered, so the failure is
	        // logged and destruction goes on.
	        ShareApplication.getSingleBus().unregister(this);
	    } catch (Exception e) {
	        Log.e(e.toString());
	    }

	    super.onDestroy();
	}

    @Override
    public void onStart()
    {
        super.onStart();
        ShareApplication.getSingleBus().register(this);
    }


    /**
     * 收到对应页的事件时，列表回到顶部
     */
    @com.squareup.otto.Subscribe
    public void upToTop(IntValueU event)
    {
        // index is 0 when the fragment was created without arguments.
        if ((event != null) && (event.value == index)) {
            if (listView != null) {
                listView.requestFocus();
                listView.setSelection(0);
            }
        }
    }
}
