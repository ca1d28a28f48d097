/*
 * Shows a paged, pull-to-refresh list of members fetched from the recommend_success endpoint.
 * Every load goes through loadRecommendations, which sends pageSize and, when continuing, the
 * last_id cursor, and hands the reply to RecListLoadHandler. That handler appends items, stores
 * the new cursor, and clears the loading flag in onFinish. A swipe reloads from the top, while the
 * adapter's refresh callback continues from the cursor. Non-VIP users see an upsell header, and
 * tapping any row gives them the VIP offer instead of a profile.
 */
package com.quasano.peonylespark.Recommend;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.LoadMoreFriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class RecListActivity extends FlurryFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, DataRefreshListener {

  protected LoadMoreFriendAdapter friendAdapter;
  protected ListView listView;
  /**
   * Paging cursor returned by the server; null means the next request starts from the top.
   */
  protected String lastId = null;
  protected int pageSize = 30;
  public SwipeRefreshLayout refreshLayout = null;
  protected ProgressDialog progressDialog = null;
  /**
   * Guards against overlapping requests: it is set once a request is sent and cleared by the load
   * handler's onFinish.
   */
  protected Boolean loading = false;
  TextView emptyView;

  public static Intent createIntent(Context context) {
    return new Intent(context, RecListActivity.class);
  }

  @Override
  public void onRefresh() {
    reload();
  }

  protected void loadRecommendations(boolean fromTop) {
    // A call made while a request is in flight is dropped, not queued, even if it asks for a
    // from-top load.
    if (loading) {
      return;
    }
    RequestParams params = new RequestParams();
    params.put("counts", String.valueOf(pageSize));
    // The cursor is sent only when continuing; a from-top load leaves it out even when one is
    // stored.
    if (lastId != null && !fromTop) {
      params.put("last_id", lastId);
    }
    HttpClient.get("recommend_success", params, new RecListLoadHandler(this, this, fromTop));
    loading = true;
  }

  protected void reload() {
    // The activity's cursor and the adapter's copy are both cleared before the request, so neither
    // still points into the old list.
    lastId = null;
    friendAdapter.setLastId(null);
    loadRecommendations(true);
  }

  protected void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.hide();
    }
  }

  @Override
  public void refresh() {
    // Registered as the adapter's refreshListener, so this path continues from the stored cursor
    // rather than starting over.
    loadRecommendations(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.refresh_list_fragment);
    emptyView = (TextView) findViewById(R.id.empty_view);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.menu_my_rec);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
    listView = (ListView) findViewById(R.id.listview);
    listView.setOnItemClickListener(this);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
    // Non-VIP users get a header row, which shifts list positions by one; onItemClick subtracts
    // the header count to compensate.
    if (User.getCurrent().IsVip <= 0) {
      listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_recommend_go_vip, null));
    }
    friendAdapter = new LoadMoreFriendAdapter(this, "recommend_success");
    friendAdapter.refreshListener = this;
    listView.setAdapter(friendAdapter);
    // A request is sent here only when the new adapter is empty or reports itself dirty.
    if (friendAdapter.getCount() <= 0 || friendAdapter.isDirty()) {
      // The dialog is skipped if the activity is already finishing, but the reload still runs.
      if (!isFinishing()) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true);
      }
      reload();
    }
  }

  /**
   * The VIP offer for a non-VIP user; confirming opens the store in the main screen.
   */
  static void buildVIPLimit(final Context context) {
    UIHelper.showConfirmDialog(context, R.string.error_403_content, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The purchase request travels as a static flag rather than an intent extra, and it is set
        // before the activity is started.
        ResponsiveUIActivity.purchaseRequested = true;
        Intent intent = new Intent(context, ResponsiveUIActivity.class);
        // If a ResponsiveUIActivity is already in the task, CLEAR_TOP finishes the activities
        // above it, this list included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A non-VIP user gets the VIP offer whichever row is tapped, the header included.
    if (User.getCurrent().IsVip <= 0) {
      buildVIPLimit(this);
    } else {

      // positions include the optional header view
      Member user = (Member) parent.getAdapter().getItem(position - listView.getHeaderViewsCount());
      // For VIP users no header was added, so the subtracted count is zero and positions map
      // directly; a null item is skipped.
      if (user != null) {
        startActivity(UserProfileActivity.createIntent(this, user.UserID, user.Nickname, user.Avatar));
      }
    }

  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = false;
    switch (item.getItemId()) {
      case android.R.id.home:
        // The action-bar up arrow only closes this screen.
        finish();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  @Override
  public void onPause() {
    // The field is not cleared here, so a later dismissProgressDialog call finds the dialog not
    // showing and does nothing.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onPause();
  }
}
