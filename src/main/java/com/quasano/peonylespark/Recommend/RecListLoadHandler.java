/*
 * Handles one page of the recommend_success list for RecListActivity and writes straight into the
 * activity's fields. On a successful reply it stores the server's last_id cursor, appends each
 * user from user_list to the adapter, and shows or hides the empty view. In onFinish it clears the
 * activity's loading flag and stops both progress indicators.
 */
package com.quasano.peonylespark.Recommend;

import android.content.Context;
import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.event.MarkerS;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class RecListLoadHandler extends SubJsonHttpResponseHandler {
  final RecListActivity activity;
  /**
   * True for a from-top load; only then are the adapter's dirty items cleared before the new ones
   * are added.
   */
  final boolean refresh;
  RecListLoadHandler(RecListActivity activity, Context ctx, boolean refresh) {
    super(ctx);
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override
  protected void onErrorCodeSuccess(JSONObject response) {
    try {
      if (refresh) {
        activity.friendAdapter.getDirtyItems().clear();

      }
      // getString throws if last_id is absent, which skips the whole page and lands in the catch
      // below.
      activity.lastId = response.getString("last_id");
      activity.friendAdapter.setLastId(activity.lastId);
      JSONArray users = response.getJSONArray("user_list");

      int count = 0;
      for (count = 0; count < users.length(); ++count) {

        JSONObject jsonUser = users.getJSONObject(count);
        Member user = new Member();
        user.updateFromJson(jsonUser);
        activity.friendAdapter.addItem(user);
      }

      // hasMore turns false only when a page comes back empty, so a short but non-empty page still
      // allows another request.
      activity.friendAdapter.hasMore = count > 0 ? true : false;
      activity.friendAdapter.notifyDataSetChanged();
      if (activity.friendAdapter.getCount() <= 0) {
        activity.emptyView.setVisibility(View.VISIBLE);
      } else {
        activity.emptyView.setVisibility(View.GONE);
      }
      // A pending carousel count is reset to zero and saved in the background, its notification is
      // cleared, and a MarkerS event is posted on the shared bus.
      if (NotificationBean.getInstance().CarouselCnt > 0) {
        NotificationBean.getInstance().CarouselCnt = 0;
        UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{NotificationBean.getInstance()});
        UIHelper.clearNotification(activity, 14);
        ShareApplication.getSingleBus().post(new MarkerS());
      }
    } catch (Exception e) {
      Log.e("REST", "There was an IO Stream related error", e);
      FlurryAgent.onError("REST", e.toString(), e);
    }
  }

  @Override
  public void onFinish() {

    activity.loading = false;
    activity.dismissProgressDialog();
    activity.refreshLayout.setRefreshing(false);
  }
}
