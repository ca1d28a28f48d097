/*
 * The list form of a home page: a swipe-to-refresh ListView of members backed by a
 * MembersFriendAdapter and optionally topped by an image header. onCreateView builds the list,
 * header and adapter and starts a first search when needed. This page listens for scroll-to-top
 * events on the bus from onStart to onDestroy. Header rows shift list positions, so getMember
 * subtracts them before asking the adapter.
 */
package com.quasano.peonylespark.grid;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.activeandroid.util.Log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.MembersFriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.event.ScrollToTopEvent;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.ShareApplication;

public class ListHomeFragment extends HomeFragment implements DataRefreshListener {

	@Override
	public void refresh() {
		// The adapter holds this fragment as its refreshListener, set in setupAdapter.
		loadUsers(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here because onCreateView inflates layoutId.
		layoutId = R.layout.fragment_home_fragment;
		pageSize = 30;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId, container, false);

		refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.fmToRefreshLayout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(this);

		listView = (AbsListView)view.findViewById(R.id.news_listview);
		listView.setOnItemClickListener(this);
		
		View headerView = inflater.inflate(R.layout.home_header, null);
		
		// The header is added only while no dismissal has set loaded and there is a label image to
		// show.
		if(!NotificationBean.getInstance().loaded && NotificationBean.getInstance().label != null) {
			setupHeader(headerView);
			((ListView)listView).addHeaderView(headerView);
		}
		
		setupAdapter();

		// An adapter count of 0 or 1 starts the first search.
		if(adapter.getCount() <= 1){
			searchUsers(null);
		}

		return view;
	}
	
	@Override
	public void onDestroy() {
		try {
			ShareApplication.getSingleBus().unregister(this);
		} catch(Exception e) {
			Log.e(e.toString());
		}
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ShareApplication.getSingleBus().register(this);
	}

	@com.squareup.otto.Subscribe
	public void upToTop(ScrollToTopEvent eventJ) {
		// HomeMain posts the pager's current position, so only the visible page scrolls.
		if (eventJ != null && eventJ.value == index) {
			if(listView != null) {
				listView.requestFocus();
				listView.setSelection(0);
			}
		}
	}

	@Override
	protected Member getMember(int position) {
		// With one header, list position 1 maps to adapter item 0.
		return (Member)adapter.getItem(position - ((ListView)(listView)).getHeaderViewsCount());
	}

	@Override
	protected void setOnlineStatus(int count) {
		// hasMore stays true only while the last response held at least one member.
		if(adapter != null){
			((MembersFriendAdapter)adapter).hasMore = count > 0;
		}
	}

	@Override
	protected void setupAdapter() {
		// onlineOnly is appended straight onto requestUrl to form the adapter's URL.
		adapter = new MembersFriendAdapter(getSherlockActivity(), requestUrl+onlineOnly );
		((MembersFriendAdapter)adapter).refreshListener = this;
		listView.setAdapter(adapter);
	}
	
	/**
	 * Loads the label image into the header, opens the link on a tap on the header and removes the
	 * header through the close icon. RGB_565 with in-sample scaling keeps the decoded bitmap
	 * small.
	 */
	protected void setupHeader( View view ) {
		ImageView headerImage = (ImageView) view.findViewById(R.id.home_header_image);
		headerImage.setVisibility(View.VISIBLE);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(false).build();
		ImageHelper.displayImage(NotificationBean.getInstance().label, headerImage, options, null);

		view.setOnClickListener(new OpenLinkListener(this));

		ImageView headerClose = (ImageView) view.findViewById(R.id.home_header_close);
		headerClose.setOnClickListener(new DismissHeaderListener(this, view));		
	}
}
