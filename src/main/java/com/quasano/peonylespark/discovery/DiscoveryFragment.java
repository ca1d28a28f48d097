/*
 * Builds the discovery screen: six tiles that each get their own click listener, a header showing
 * a stored top topic, and a banner pager filled from topic JSON. onCreateView inflates the layout,
 * computes the banner height and reads cached topic JSON and a topic name from preferences. It
 * then sends a network request whose handler receives this fragment. Each onResume sizes the pager
 * and parses the cached JSON through loadTopics, which rebuilds the dot indicators, the banner
 * image views and the adapter in that order, and then starts a repeating timer that onPause
 * cancels. feedTags, bannerViews and dotViews are parallel lists indexed by banner position.
 */
package com.quasano.peonylespark.discovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.FeedTag;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFragment extends CancelableFragment {
	/**
	 * Tag that requestTopics passes to HttpClient.get for the topics request.
	 */
	private static String requestTag = "discovery";

	private RelativeLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix;
	TextView headerText;
	private View rootView;
	private LinearLayout dotsContainer;
	/**
	 * One indicator ImageView per banner, rebuilt by createDots; selectDot indexes into it by
	 * banner position.
	 */
	private List dotViews = new ArrayList();
	ViewPager bannerPager;
	private int bannerHeight;
	private List bannerViews = new ArrayList();
	/**
	 * Parsed FeedTag objects; index i matches bannerViews index i, which bindBanners relies on.
	 */
	private List feedTags = new ArrayList();
	private BannerPagerAdapter pagerAdapter;
	private Timer slideTimer;
	private TimerTask slideTask; 
	private JSONObject topicsObject;
	private String topicsJson;
	String topTopic, secondTopic;

	int currentPosition = 0;
	/**
	 * Starts at 3 and becomes the topic count only when loadTopics finds at least one topic; an
	 * empty result leaves the previous value in place.
	 */
	int pageCount = 3;
	Handler handler = new BannerHandler(this);

	/**
	 * A missing "topic_list" gives a null array, which the loop condition treats as zero topics,
	 * so the pager is hidden.
	 */
	void loadTopics(JSONObject jsonObject) {
		JSONArray m_jArry = jsonObject.optJSONArray("topic_list");
		feedTags = new ArrayList();
		for (int i = 0; m_jArry != null && i < m_jArry.length(); i++) {
			JSONObject jo_inside = m_jArry.optJSONObject(i);
			FeedTag feedTag = new FeedTag();
			feedTag.updateFromJson(jo_inside);
			feedTags.add(feedTag);
		}

		if (feedTags.size() > 0) {
			bannerPager.setVisibility(View.VISIBLE);
			pageCount = feedTags.size();
			// Order matters: dots, then image views, then binding, because bindBanners calls
			// bannerViews.get(i) for each tag and needs that many views to exist already.
			createDots(feedTags.size());
			createBannerViews(feedTags.size());
			bindBanners(getSherlockActivity());
			pagerAdapter = new BannerPagerAdapter(this, bannerViews);
			bannerPager.setAdapter(pagerAdapter);
		} else {
			bannerPager.setVisibility(View.GONE);

		}
	}
	/**
	 * Unselected dots use the silver image at 60% opacity; the selected dot uses the white image
	 * at full opacity.
	 */
	private void updateDot(boolean isSelected, ImageView dotView) {
		if (!isSelected) {
			dotView.setImageResource(R.drawable.dot_silver);
			// View.setAlpha(float) exists only from API 11, so older devices show the dot image
			// without any fading.
			if (Build.VERSION.SDK_INT > 10) {
				dotView.setAlpha(0.6f);
			}
		} else {
			if (Build.VERSION.SDK_INT > 10) {
				dotView.setAlpha(1.0f);
			}
			dotView.setImageResource(R.drawable.dot_white);

		}
	}
	public void startAutoScroll() {

		// A new Timer is built on every start because a cancelled Timer cannot be scheduled again;
		// stopAutoScroll cancels both objects and clears them.
		slideTimer = new Timer();
		slideTask = new SlideTimerTask(this);
		// The first run comes after 1000 ms and later runs every 3000 ms.
		slideTimer.schedule(slideTask, 1000, 3000);  
	}
	public void createBannerViews(int count) {
		bannerViews = new ArrayList();
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(getSherlockActivity());
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Uses the pixel height computed in onCreateView, so each banner matches the pager
			// height that onResume sets.
			lp1.height = bannerHeight;
			imageView.setLayoutParams(lp1);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerViews.add(imageView);
		}
	}
	public void bindBanners(Context context) {
		for (int i = 0; i < feedTags.size(); i++) {
			FeedTag feedTag = (FeedTag) feedTags.get(i);
			final ImageView imageView = (ImageView) bannerViews.get(i);
			// A tag whose pic fails the validity check keeps a blank view, but the click listener
			// is still attached.
			if (ImageHelper.isValid(feedTag.pic)) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true)
						.resetViewBeforeLoading(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY).build();
				ImageHelper.displayImage(feedTag.pic, imageView, options, null);
			}
			imageView.setOnClickListener(new BannerClickListener(this, feedTag, context));
		}
	}
	public void stopAutoScroll() {
		if (slideTimer != null) {
			slideTimer.cancel();
		}

		if (slideTask != null) {
			slideTask.cancel();
		}

		// Clearing both references makes a second call harmless and lets startAutoScroll create
		// fresh objects.
		slideTask = null;
		slideTimer = null;
	}
	public void createDots(int count) {
		dotsContainer = (LinearLayout) rootView
				.findViewById(R.id.viewGroup);
		// Old dots are removed first, so the loadTopics call on each resume does not stack up
		// extra indicators.
		dotsContainer.removeAllViews();

		dotViews = new ArrayList();
		for (int i = 0; i < count; i++) {
			ImageView dotView = new ImageView(getSherlockActivity());
			if (i == 0) {
				updateDot(true, dotView);

			} else {
				updateDot(false, dotView);
			}

			LinearLayout.LayoutParams dotMargins = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0) {
				// Spacing between neighbouring dots in raw pixels; the first dot has no left
				// margin.
				dotMargins.leftMargin = 20;
			}
			dotView.setLayoutParams(dotMargins);
			dotView.setScaleType(ImageView.ScaleType.MATRIX);
			dotViews.add(dotView);
			dotsContainer.addView(dotView);

		}

		// Reapplies the selection to dot 0, which the loop above already marked as selected.
		selectDot(0);

	}
	public void requestTopics(){
		RequestParams params = new RequestParams();
		// Sends the country code of the device locale, for example "US" for en_US, and asks for 10
		// topics.
		params.put("locale", Locale.getDefault().getCountry());
		params.put("counts", 10);
		HttpClient.get(requestTag, params, new TopicsResponseHandler(this));
	}

	/**
	 * An idx outside 0..size-1 leaves every dot unselected.
	 */
	public void selectDot(int idx) {
		for (int i = 0; i < dotViews.size(); i++) {
			updateDot((i == idx), (ImageView) dotViews.get(i));

		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = View.inflate(getSherlockActivity(),
				R.layout.discovery_fragment, null);
		layoutOne = (RelativeLayout) rootView.findViewById(R.id.layout_one);
		layoutTwo = (RelativeLayout) rootView.findViewById(R.id.layout_two);
		layoutThree = (RelativeLayout) rootView.findViewById(R.id.layout_three);
		layoutFour = (RelativeLayout) rootView.findViewById(R.id.layout_four);
		layoutFive = (RelativeLayout) rootView.findViewById(R.id.layout_five);
		layoutSix = (RelativeLayout) rootView.findViewById(R.id.layout_six);
		headerText = (TextView) rootView.findViewById(R.id.header_content_text);
		bannerPager = (ViewPager) rootView.findViewById(R.id.banner_pager);
		// Banner height is 26/75 of the screen width: a 750 px wide screen gives (int)(750 × 26 /
		// 75) = 260 px.
		bannerHeight = (int) (UIHelper.getScreenWidth() * (26.0/75.0));
		topTopic = PreferencesHelper.getInstance().getString("top_topic");
		topicsJson = PreferencesHelper.getInstance().getString("discovery_topics");
		headerText.setText("#" + topTopic + "#");

		layoutOne.setOnClickListener(new TopTopicTileClickListener(this));
		layoutTwo.setOnClickListener(new SquareTileClickListener(this));
		layoutThree.setOnClickListener(new NearbyTileClickListener(this));
		layoutFour.setOnClickListener(new QueersTileClickListener(this));
		layoutFive.setOnClickListener(new SearchTileClickListener(this));
		layoutSix.setOnClickListener(new RecommendTileClickListener(this));

		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

		// The response handler gets this fragment; on this pass the banners are built from the
		// cached JSON in onResume.
		requestTopics();

		return rootView;
	}



	@Override
	public void onPause() {
		super.onPause();
		// Stops the slide timer so it does not keep firing while the fragment is paused; onResume
		// starts a new one.
		stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The pager height is set to bannerHeight before the banners are rebuilt.
		ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
		params.height = bannerHeight;
		bannerPager.setLayoutParams(params);
		// Only the JSON cached in onCreateView is parsed here; a parse error is printed and
		// loadTopics is skipped, so the earlier banners stay.
		if(topicsJson != null && !topicsJson.isEmpty()){
			try {
				topicsObject = new JSONObject(topicsJson);
				loadTopics(topicsObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Starts even when no topics were loaded.
		startAutoScroll();

	}
}
