/*
 * Parses the batch reply for RecMainFragment and drives its first display. With error 0 and a data
 * object holding a non-empty users array, it appends each user to the fragment's members, resets
 * index to 0, takes cost from the reply, and sets total to left plus cost. It then loads the first
 * photos and shows the first member. An empty array shows the end state, any nonzero error is
 * handled by its code, and onFinish closes the loading dialog.
 */
package com.quasano.peonylespark.Recommend;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class RecommendResponseHandler extends SubJsonHttpResponseHandler {
  final RecMainFragment fragment;
  RecommendResponseHandler(RecMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    if (fragment.progressDialog != null) {
      fragment.progressDialog.dismiss();
    }
  }
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    try {

      // A reply without an error field counts as a failure.
      if (response.has("error")) {
        if (response.getInt("error") == 0) {
          if (response.has("data")) {
            Object d = response.get("data");

            // If "data" is not an object, the cast throws and is caught by the outer catch, which
            // reports it as a failure.
            JSONObject data = (JSONObject) d;
            try {

              // getJSONArray throws when users is missing, and the inner catch reports that as a
              // server error.
              JSONArray users = data.getJSONArray("users");
              if (users != null && users.length() > 0) {
                for (int count = 0; count < users.length(); ++count) {

                  JSONObject jsonUser = users.getJSONObject(count);
                  Member user = new Member();
                  user.updateFromJson(jsonUser);
                  fragment.members.add(user);
                }
                int left = data.getInt("left");
                fragment.index = 0;
                fragment.cost = data.getInt("cost");
                // For example, left 12 and cost 3 give a total of 15, so the title starts at 3/15.
                fragment.total = left + fragment.cost;
                // loadPhotos has to run before showNext, because showCurrentPhoto loads avatars
                // only from the sixth member on.
                fragment.loadPhotos();
                fragment.showNext();
              } else {
                fragment.showNoMoreMembers();
              }
            } catch (Exception e) {
              Log.e("recommend", e.toString(), e);
              onFailure(10212, null, "Server error", e);
            }
          } else {
            onErrorCodeSuccess(null);
          }
        } else {
          // fail() runs first, then the code picks the follow-up: 403 brings the VIP offer, 3001
          // asks the user to complete their profile, and any other code is logged and its msg is
          // shown as a toast.
          fail();
          if (response.getInt("error") == 403) {
            buildVIPLimit();
          } else if (response.getInt("error") == 3001) {
            UIHelper.showConfirmDialog(fragment.getSherlockActivity(), R.string.toast_complete_profile, new ProfileMenuDialogListener(this));
          } else {
            Log.e("server back", response.toString());
            HttpClient.toastMsg(fragment.getSherlockActivity(), response.getString("msg"));
          }
        }
      } else {
        fail();
      }
    } catch (Exception e) {
      onFailure(10212, null, "Server error", e);
    }
  }
}
