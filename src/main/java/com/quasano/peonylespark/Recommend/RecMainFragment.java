/*
 * Shows recommended members one at a time and lets the user score each one -1, 0 or 1. loadMembers
 * fetches a batch, and RecommendResponseHandler appends it to members and sets index, cost and
 * total before calling loadPhotos and showNext. Each score posts to the server, then advances
 * index and cost and redraws the current member and the cost/total title. Five image views are
 * reused in rotation, and a half-second throttle blocks scoring until ResetThrottleRunnable
 * re-enables it.
 */
package com.quasano.peonylespark.Recommend;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class RecMainFragment extends CancelableFragment {

  private ImageButton prevButton;
  private ImageButton nextButton;
  private ImageButton skipButton;
  private TextView infoText;
  /**
   * Id of the member currently shown; it is null once the list runs out, which turns submitScore
   * into a no-op.
   */
  private String userId;
  /**
   * cost counts scores given and starts from the server's value; total is that value plus what the
   * server reports as left; index points into members.
   */
  int cost;
  int total;
  int index;
  ProgressDialog progressDialog = null;
  List<Member> members = new ArrayList<Member>();
  /**
   * Makes every photo view a square as wide as the screen, so a 1080-pixel-wide display gives
   * 1080x1080 views; all the views share one LayoutParams object.
   */
  private void resizePhotos() {
    DisplayMetrics metrics = new DisplayMetrics();
    getSherlockActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int side = metrics.widthPixels;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(side, side);
    for (ImageView i : photoViews) {
      i.setLayoutParams(layoutParams);
    }
  }
  private List<ImageView> photoViews = new ArrayList<ImageView>();
  void submitScore(int score) {
    // Scores are dropped while no member is shown or before any members have loaded.
    if (userId == null || userId.isEmpty() || members == null || members.size() <= 0) {
      return;
    }
    // When index has run past the list, the end state is redrawn and nothing is sent.
    if (index >= members.size()) {
      showNoMoreMembers();
    } else {
      if (canScore) {
        // ignore further scores until the delay has passed
        Handler h = new Handler();
        ResetThrottleRunnable r = new ResetThrottleRunnable(this);
        // Clicks arrive on the UI thread, so the Handler posts the reset to that same thread,
        // which is also where canScore is read.
        h.postDelayed(r, 500);
        canScore = false;
        // Only the first score of 1 in this fragment's lifetime shows the toast.
        if (score == 1 && !toastShown) {
          Toast toast = Toast.makeText(getSherlockActivity(), 2131231132, Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.TOP, 0, 180);
          toast.show();
          toastShown = true;
        }

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("score", String.valueOf(score));
        HttpClient.post("recommend2", params, new ScoreResponseHandler(this));
        // The counters advance as soon as the request is sent, without waiting for the server's
        // reply.
        ++cost;
        ++index;
        showNext();
      }
    }

  }
  private boolean toastShown = false;
  boolean canScore = true;
  /**
   * Sizes the base photo the same way resizePhotos does, but with its own LayoutParams.
   */
  private void resizePhoto(ImageView photoView) {
    DisplayMetrics metrics = new DisplayMetrics();
    getSherlockActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int side = metrics.widthPixels;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(side, side);
    photoView.setLayoutParams(layoutParams);
  }
  /**
   * For example, cost 4 and total 20 give the title "4/20".
   */
  private void updateTitle() {
    String fmt = "%d/%d";
    String title = String.format(fmt, cost, total);
    getSherlockActivity().getSupportActionBar().setTitle(title);
  }
  /**
   * Hides every photo view, then shows the one slotted for index; it returns null, leaving all
   * views hidden, once index is past the list.
   */
  private ImageView showCurrentPhoto() {
    ImageView ret = null;
    for (ImageView i : photoViews) {
      i.setVisibility(View.INVISIBLE);
    }
    if (index >= members.size()) {
      return ret;
    }
    // photo views are reused in rotation
    int antiIndex = index % photoViews.size();
    ret = photoViews.get(antiIndex);
    ret.setVisibility(View.VISIBLE);

    // From the sixth member on, the reused view still holds an earlier member's image, so the
    // current avatar is loaded now; for example, index 7 uses view 2, which first held member 2.
    if (index >= photoViews.size() && index < members.size()) {
      int lookAheadIndex = index % photoViews.size();
      Member user = members.get(index);
      ImageView imageView = photoViews.get(lookAheadIndex);
      ImageHelper.displayImage(user.Avatar, imageView);
    }
    return ret;
  }

  /**
   * Fills the views with up to the first five avatars in order and leaves only the first visible.
   * It calls get(0), so onCreateView must have filled photoViews first.
   */
  final void loadPhotos() {
    for (ImageView i : photoViews) {
      i.setVisibility(View.INVISIBLE);
    }
    photoViews.get(0).setVisibility(View.VISIBLE);
    for (int i = 0; i < members.size() && i < photoViews.size(); ++i) {
      Member user = members.get(i);
      ImageView imageView = photoViews.get(i);
      ImageHelper.displayImage(user.Avatar, imageView);
    }
  }
  private void showCurrentMember() {
    if (index >= members.size()) {
      showNoMoreMembers();
    } else {
      // Setting userId here is what lets submitScore send a score for this member.
      userId = members.get(index).UserID;
      Member user = members.get(index);

      if (user != null) {
        ImageView i = showCurrentPhoto();
        if (i != null) {
          // A fresh listener is attached each time because the rotated view may have belonged to
          // another member.
          i.setOnClickListener(new ProfileClickListener(this, user));
        }
        // The rec_override format receives age, converted height, converted weight and role, in
        // that order.
        CharSequence s = String.format(getString(R.string.rec_override), user.Age, DistanceHelper.ConvertHeight(user.Height), DistanceHelper.ConvertWeight(user.Weight), user.Role);
        infoText.setText(s);
        infoText.setVisibility(View.VISIBLE);

      }
    }
  }
  /**
   * showCurrentPhoto hides every view once index is past the list, and clearing userId blocks any
   * further scores.
   */
  final void showNoMoreMembers() {
    showCurrentPhoto();
    userId = null;
    infoText.setVisibility(View.VISIBLE);
    infoText.setText(R.string.rec_no_more);
  }

  final void showNext() {
    showCurrentMember();
    updateTitle();
  }

  private void loadMembers() {
    requestHandle = HttpClient.get("recommend2", null, new RecommendResponseHandler(this));
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_rec_main, container, false);
    prevButton = ((ImageButton) view.findViewById(R.id.prev_button));
    prevButton.setOnClickListener(new PrevClickListener(this));
    nextButton = ((ImageButton) view.findViewById(R.id.next_button));
    nextButton.setOnClickListener(new NextClickListener(this));
    skipButton = ((ImageButton) view.findViewById(R.id.skip_button));
    skipButton.setOnClickListener(new ZeroScoreClickListener(this));
    infoText = ((TextView) view.findViewById(R.id.empty_view));

    // The order of these views fixes the rotation: member index i uses the view at i % 5.
    photoViews.add((ImageView) view.findViewById(R.id.photoImageView));
    photoViews.add((ImageView) view.findViewById(R.id.photoImageView2));
    photoViews.add((ImageView) view.findViewById(R.id.photoImageView3));
    photoViews.add((ImageView) view.findViewById(R.id.photoImageView4));
    photoViews.add((ImageView) view.findViewById(R.id.photoImageView5));
    resizePhotos();

    resizePhoto(((ImageView) view.findViewById(R.id.base_photo)));
    // RecommendResponseHandler.onFinish closes this dialog.
    progressDialog = ProgressDialog.show(getSherlockActivity(), "", getString(R.string.loading), true, true);
    loadMembers();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    String[] subtitles = getResources().getStringArray(R.array.responsive_ui_subtitles);
    // Sets the fourth entry of responsive_ui_subtitles as the title, which overwrites any count
    // title whenever the fragment starts again.
    String title = subtitles[3];
    getSherlockActivity().getSupportActionBar().setTitle(title);

  }

}
