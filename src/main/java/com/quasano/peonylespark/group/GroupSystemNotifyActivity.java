/*
 * Lists group system notifications with pull-to-refresh. onCreate wires the views, then setupList
 * creates the adapter and loads the first page if it is empty. Paging uses lastId, which falls
 * back to the adapter's cursor, and refresh clears both cursors before loading again, unless the
 * loading flag is set.
 */
package com.quasano.peonylespark.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

/**
 * group system notification view
 */
public class GroupSystemNotifyActivity extends FlurryFragmentActivity {
	GroupSystemNotifyAdapter notifyAdapter;
	protected ListView listView;
	protected SwipeRefreshLayout refreshLayout;
	protected TextView emptyView;
	boolean loading;
	String lastId;
	protected String notifyUrl = "group/notify";
	int unreadCount = 0;

	/**
	 * The unread count is read back in onCreate and defaults to 0.
	 */
	public static Intent createIntent(Context ctx, int unreadCount) {
		Intent i = new Intent(ctx, GroupSystemNotifyActivity.class);
		i.putExtra("unread_count", unreadCount);
		return i;
	}

	protected BaseAdapter createAdapter() {
		GroupSystemNotifyAdapter adapter = new GroupSystemNotifyAdapter(this, notifyUrl);
		// Item clicks are handled through the adapter's listener field.
		adapter.itemClickListener = new NotifyItemClickListener(this);
		return adapter;
	}

	protected synchronized void loadNotifications(boolean forceRefresh) {
		com.loopj.android.http.RequestParams params = buildRequestParams();
		HttpClient.get(this.notifyUrl, params, new NotifyPageResponse(this, forceRefresh));
	}

	protected void setupList() {
		// The cast relies on createAdapter returning a GroupSystemNotifyAdapter, so an override
		// must return that type too.
		notifyAdapter = (GroupSystemNotifyAdapter) createAdapter();
		listView.setAdapter(notifyAdapter);

		// first launch
		if (notifyAdapter.getCount() <= 0 && !this.isFinishing()) {
			loadNotifications(false);
		}
	}

	protected void refresh() {
		// Does nothing while loading is true, so a pull during a load starts no second request.
		if (!loading) {
			lastId = null;
			notifyAdapter.setLastId(null);
			loadNotifications(true);
		}
	}

	public com.loopj.android.http.RequestParams buildRequestParams() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// Page size is fixed at 30 items.
		params.put("count", String.valueOf(30));

		// Uses the adapter's cursor when none is held; a null result sends no last_id, asking for
		// the first page.
		if (lastId == null) {
			lastId = notifyAdapter.getLastId();
		}

		if (lastId != null) {
			params.put("last_id", lastId);
		}

		params.put("page", notifyAdapter.getPage().toString());

		return params;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_group_notify_list);
		unreadCount = this.getIntent().getIntExtra("unread_count", 0);
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(this.getString(R.string.messages_grey));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		listView = (ListView) findViewById(R.id.main_list_view);
		emptyView = (TextView) findViewById(R.id.empty_view);

		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Runs last because setupList sets the adapter on listView, which must already be found.
		setupList();
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem paramMenuItem) {
		boolean rs = false;
		switch (paramMenuItem.getItemId()) {
		case android.R.id.home:
			rs = true;
			finish();
			break;
		default:
			rs = super.onOptionsItemSelected(paramMenuItem);
			break;
		}

		return rs;
	}

}
