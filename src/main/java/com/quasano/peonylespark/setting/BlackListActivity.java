/*
 * Shows the user's block list in a swipe-to-refresh list, and tapping a member opens their
 * profile. loadBlackList requests "black_list" with a page size, an optional last_id cursor and a
 * page value from the adapter. It hands the reply to BlackListLoadHandler, and the loading flag
 * blocks overlapping requests. refresh clears both cursors and reloads from the start. Both the
 * swipe gesture and first creation go through it.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.LoadMoreFriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.HttpClient;

public class BlackListActivity
        extends SherlockActivity
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, DataRefreshListener
{
    protected ListView	listView;
    protected LoadMoreFriendAdapter adapter;
    TextView emptyView;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, BlackListActivity.class);
    }

    /**
     * The next-page cursor. It is sent only on loads that are not refreshes.
     */
    protected String lastId = null;
    /**
     * Sent under the "counts" key, so each request asks for 30 rows.
     */
    protected int pageSize = 30;
    public SwipeRefreshLayout refreshLayout = null;
    protected ProgressDialog progressDialog = null;
    /**
     * Boxed Boolean, so loading == false compares unboxed values.
     */
    protected Boolean loading = false;

    @Override
    public void onRefresh() {
        refresh();
    }

    protected void loadBlackList(boolean refresh) {

        if (loading == false) {
            RequestParams params = new RequestParams();
            params.put("counts", String.valueOf(pageSize));

            // A refresh leaves the cursor out even when one is set, so the first page comes back.
            if (lastId != null && refresh == false) {
                params.put("last_id", lastId);
            }
            String page = adapter.getDefaultId().toString();
            params.put("page", page);
            HttpClient.get("black_list", params, new BlackListLoadHandler(this, this, refresh));
            loading = true;
        }

    }

    public void refresh() {
        lastId = null;
        // The adapter's copy of the cursor is cleared too, so no stale value survives the refresh.
        adapter.setLastId((String) null);
        loadBlackList(true);
    }

    /**
     * Load-more callbacks from the adapter start no request here. The list grows only through
     * refresh.
     */
    public void onLoadMore() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocklist);
        emptyView = (TextView) findViewById(R.id.emptyView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar()
                .setTitle(R.string.blocklist);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(this);
        adapter = new LoadMoreFriendAdapter(this,"black_list");
        adapter.refreshListener = this;
        listView.setAdapter(adapter);

        // The fresh adapter starts with hasMore false before any reply arrives.
        adapter.hasMore = false;
        // The dialog is cancelable and is skipped while the activity is finishing. The refresh
        // runs either way.
        if (adapter.getCount() <= 0 || adapter.isDirty()) {
            if (!isFinishing())
                progressDialog = ProgressDialog.show(
                        this, "", getString(R.string.post_refresh),
                        true, true);
            refresh();
        }
    }
    protected void hideProgress() {
        // This hides the dialog without dismissing it. onPause dismisses it.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
    }

    @Override
    public void onPause() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // A dialog still showing is dismissed before pausing, so its window does not outlive
            // the activity.
            progressDialog.dismiss();
        }
        super.onPause();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The cast needs the adapter to hold Member rows. The profile intent gets the member's
        // UserID, Nickname and Avatar.
        Member item = (Member) adapter.getItem(position);
        if (item != null)
            startActivity(UserProfileActivity.createIntent(this, item.UserID, item.Nickname, item.Avatar));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
