/*
 * Base fragment for the group list tabs. It shows groups in a swipe-to-refresh ListView and pages
 * through them from the endpoint given by the "url" argument. initList fetches the first page when
 * the adapter is empty, and the load-more footer and the swipe gesture feed back into refresh and
 * requestData. Each request carries the page size, the last id, the current user's coordinates and
 * the adapter's page number. Replies go to GroupListResponseHandler.
 */
package com.quasano.peonylespark.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.AnalysisFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.umeng.analytics.MobclickAgent;

public class GroupListBaseFragment extends AnalysisFragment{
	
	protected ListView listView; 
	
	protected GroupListAdapter adapter;
	
	protected  SwipeRefreshLayout refreshLayout;
	
	protected TextView emptyView;	

	/**
	 * Both arguments are read back in onCreate, so fragments made here know their endpoint and tab
	 * index before onCreateView.
	 */
	public static Fragment newInstance(String url, int index) {
        Fragment fragment = new GroupListBaseFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("index", index);
        fragment.setArguments(args);

        return fragment;
    }
	
	protected String url;
	protected int index;

	/**
	 * A non-null value here wins over the adapter's value when building the next request; refresh
	 * sets both back to null.
	 */
	protected String lastId;

	protected boolean loading = false;
	/**
	 * Once true, refresh does nothing at all, including pull-to-refresh.
	 */
	protected boolean finished = false;
	
	public int pageSize = 30;
	
    /**
     * Keys sent: "count", "last_id" when known, "y" as latitude, "x" as longitude and "page". The
     * log line runs before "page" is added, so it never shows the page.
     */
    public com.loopj.android.http.RequestParams buildRequestParams() {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.put("count", String.valueOf(pageSize));
        
        if (lastId == null) {
            lastId = adapter.getLastId();
        }

        if (lastId != null) {
            requestParams.put("last_id", lastId);
        }
        

        requestParams.put("y", Double.valueOf(User.getCurrent().getLatitude()));
        requestParams.put("x", Double.valueOf(User.getCurrent().getLongitude()));
        Log.e("Group List ______"+requestParams.toString());
        
        // This is the adapter's page counter, which refresh sets back to 0.
        requestParams.put("page", adapter.getPage().toString());
        
        return requestParams;
    }
    
    protected synchronized void requestData(boolean refresh) {
        com.loopj.android.http.RequestParams requestParams = buildRequestParams();
        // The refresh flag goes along with the request, so the response handler can tell a reload
        // from a next-page load.
        HttpClient.get(url, requestParams, new GroupListResponseHandler(this,refresh));
    }
    /**
     * Needs listView from onCreateView. The first fetch is skipped if the adapter already has rows
     * or the activity is gone or finishing.
     */
    protected void initList() {
        adapter = (GroupListAdapter) createAdapter();
        listView.setAdapter(adapter);
        if (adapter.getCount() <= 0) {
            if (getSherlockActivity()!= null && !getSherlockActivity().isFinishing()) {
                refresh();
            }
        }
    }
    
    /**
     * Setting lastId and the page to their start values on both the fragment and the adapter makes
     * the next request ask for the first page.
     */
    protected void refresh() {
        if (!finished) {
			lastId = null;
			adapter.setLastId(null);
			adapter.setPage(0);
			requestData(true);
        }
    }
	
	protected BaseAdapter createAdapter() {
        GroupListAdapter adapter = new GroupListAdapter(getSherlockActivity(),url);
        // The load-more footer reaches this fragment through LoadMoreAction.
        adapter.listener = new LoadMoreAction(this);
        return adapter;
    }
	
	@Override
	public String getCurrentPage(int step) {
		if(step ==0){
			String pageName = "GroupList";
			switch (index) {
			case 0:
				pageName = "GroupNearBy"; break;
			case 1:
				pageName = "GroupHot"; break;
			case 2:
				pageName = "GroupInvolved"; break;
			}
			
			MobclickAgent.onEvent(getSherlockActivity(), pageName);
		}
		return "_"+url+"_"+index;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
            index = getArguments().getInt("index");
            url = getArguments().getString("url");
        }
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_group_list, container, false);
		refreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.swiperefresh);
		listView  = (ListView)v.findViewById(R.id.listview);
		emptyView = (TextView)v.findViewById(R.id.empty);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		
		listView.setOnItemClickListener(new GroupListItemClickListener(this));
		refreshLayout.setOnRefreshListener(new GroupListRefreshListener(this));
		// Runs last, after the list view and both listeners exist.
		initList();
		return v;
	}




}
