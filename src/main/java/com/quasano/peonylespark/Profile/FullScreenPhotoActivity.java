/*
 * Shows photos full screen in a ViewPager with a page counter, previous button, like button, like
 * count, rotate, report and delete. The URL list and optional like counts are handed over through
 * static fields set by createIntent, not through the intent. So the most recent createIntent call
 * decides what opens, and the URL list is saved into instance state for restoring. The type extra
 * controls the mode: values of 0 or below hide likes, and 11 is a single-photo view without album
 * controls. Like state per photo is kept in preferences under "photo_full" plus the photo name.
 * Likes, reports and deletes are posted to the server.
 */
package com.quasano.peonylespark.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.PhotoPagerAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class FullScreenPhotoActivity extends FlurryFragmentActivity {

	/**
	 * Shared with createIntent and overwritten by each call. onCreate restores it from saved state
	 * only when it is null.
	 */
	static List<String> photoUrls = null;
	/**
	 * Parallel to photoUrls by index. It is null when counts are unknown, and the overloads
	 * without counts reset it to null.
	 */
	static ArrayList<Integer> likeCounts;
	private PhotoPagerAdapter pagerAdapter;
	private String userId = null;
	private int type = 0;
	private ImageButton leftButton;
	private ImageButton likeButton; // right button equals likeButton

	private TextView totalCountView;
	private TextView indexView;
	TextView likeCountView; 

	ViewPager viewPager = null;
	boolean singlePhoto = false;
	private ImageButton flagButton;
	
	
	
	/**
	 * Despite the name, this PhotoLikeClickListener is attached when the photo is not liked.
	 */
	private View.OnClickListener unlikeListener = new PhotoLikeClickListener(this);
	
	
	/**
	 * Despite the name, this PhotoDislikeClickListener is attached when the photo is liked.
	 */
	private View.OnClickListener likeListener = new PhotoDislikeClickListener(this);


	/**
	 * Single-URL mode: type is fixed at 11 and no pos is stored, so onCreate reads position 0.
	 */
	public static Intent createIntent(Context context, String url,
			String userId, String nickName) {
		
		
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("nickName", nickName);
		bundle.putInt("type", 11);
		Intent intent = new Intent(context, FullScreenPhotoActivity.class);
		intent.putExtras(bundle);
		FullScreenPhotoActivity.photoUrls = new ArrayList();
		FullScreenPhotoActivity.photoUrls.add(url);
		likeCounts = null;
		return intent;
	}

	/**
	 * The caller's list is stored itself, so later changes to it show in the pager.
	 */
	public static Intent createIntent(Context context, ArrayList urls,
			String userId, String nickName, int pos, int type) {
		
		
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("nickName", nickName);
		bundle.putInt("pos", pos);
		bundle.putInt("type", type);
		Intent intent = new Intent(context, FullScreenPhotoActivity.class);
		intent.putExtras(bundle);
		FullScreenPhotoActivity.photoUrls = urls;
		likeCounts = null;
		return intent;
	}

	public static Intent createIntent(Context context, ArrayList likeCounts,
			ArrayList urls, String userId, String nickName, int pos, int type) {
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("nickName", nickName);
		bundle.putInt("pos", pos);
		bundle.putInt("type", type);
		Intent intent = new Intent(context, FullScreenPhotoActivity.class);
		intent.putExtras(bundle);
		FullScreenPhotoActivity.photoUrls = urls;
		FullScreenPhotoActivity.likeCounts = likeCounts;
		return intent;
	}

	final void likePhoto(String picId) {
		setLike(picId, 0);
	}

	/**
	 * Sends type as is_delete, so likePhoto's 0 marks a like.
	 */
	final void setLike(String picId, int type) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("pic", picId);
		params.put("user_id", userId);
		params.put("is_delete", String.valueOf(type));
		HttpClient.post("like_album", params, new SubJsonHttpResponseHandler(
				this));
	}

	/**
	 * Finds the page by view id equal to its position, so this works only if page views carry
	 * their position as id.
	 */
	final View currentView() {
		return viewPager.findViewById(viewPager.getCurrentItem());
	}

	

	/**
	 * Index is 1-based. With 3 photos on item 2, index is 3, so a toast appears and the counter
	 * reads "3" and "/3". The left button is hidden on the first photo.
	 */
	final void updateIndicator()
	{
		int totalCount = pagerAdapter.getCount();
		int index = viewPager.getCurrentItem() + 1;	
		
		if (totalCount > 1) {
			if (index == totalCount) {
				HttpClient.toastMsg(getString(R.string.slide_left));
			}
		}

		indexView.setText(String.valueOf(index));
		totalCountView.setText("/" + String.valueOf(totalCount));
		if (leftButton != null) {
			if (index <= 1) {
				leftButton.setVisibility(View.INVISIBLE);
			} else {
				leftButton.setVisibility(View.VISIBLE);
			}
		}

		updateLikeButton();
	}
	
	/**
	 * With a stored like of 1 and a known count of 0 for this photo, the stored flag is reset to 0
	 * and the unliked icon is shown.
	 */
	final void updateLikeButton() {
		if (type <= 0)
			return;
		
		int pos = viewPager.getCurrentItem();
		String picId = ImageHelper.getPicNameFromUrl((String)photoUrls.get(pos));
		
		int isLiked = PreferencesHelper.getInstance().getInt("photo_full" + picId );
		// A like stored on the device is kept only while the photo's count is nonzero or unknown;
		// otherwise the stored flag is cleared to 0.
		if (isLiked > 0 && (likeCounts == null || ((Integer)likeCounts.get(pos)).intValue() != 0)) {
			likeButton.setOnClickListener(likeListener);
			likeButton.setBackgroundResource(R.drawable.ic_full_like);
		} else {
			if(isLiked > 0) {
				PreferencesHelper.getInstance().putInt("photo_full" + picId, 0);
			}
			likeButton.setOnClickListener(unlikeListener);
			likeButton.setBackgroundResource(R.drawable.ic_full_unlike);
		}
	}
	
	
	/**
	 * Flags the current photo as an album item with reason_type "1". PhotoErrorResponseHandler
	 * receives the response.
	 */
	final void reportPhoto()
	{
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		int pos = viewPager.getCurrentItem();
		String photoId = ImageHelper
				.getPicNameFromUrl((String) photoUrls.get(pos));

		params.put("FlagID", photoId);
		params.put("FlagType", "album");
		params.put("reason_type", "1");

		params.put("user_id", userId);
		HttpClient.post("flag", params,
				new PhotoErrorResponseHandler(this, this));
	}

	private int rotation = 0;

	/**
	 * Cycles rotation through 1, 2, 3 and 0 and returns the total angle from the original
	 * orientation, not a step. Calls return -90, -180, 90, then 0.
	 */
	final int rotatePhoto() {
		rotation = (++rotation % 4);
		int angle = 0;
		switch (rotation) {

		case 1:
			angle = -90;
			break;
		case 2:
			angle = -180;
			break;
		case 3:
			angle = 90;
			break;
		case 0:
			break;
		}
		return angle;
	}

	/**
	 * Case-insensitive match with the current user's id. A null or empty userId is never the
	 * owner.
	 */
	private boolean isOwner() {
		return userId != null && !userId.isEmpty()
				&& userId.equalsIgnoreCase(User.getCurrent().UserID);
	}

	/**
	 * Deletes through route album/<photo name> with the mode type. The handler receives the URL
	 * and position so it can act on that page.
	 */
	private synchronized void deletePhoto() {
		int pos = viewPager.getCurrentItem();
		String filename = (String) photoUrls.get(pos);

		String photoId = ImageHelper.getPicNameFromUrl(filename);
		
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("type", String.valueOf(type));
		String route = String.format("album/%s", photoId);
		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.loading), true, false);
		HttpClient.delete(route, params, new PhotoDeleteResponseHandler(this,
				filename, pos, pd));
		
		
	}

	/**
	 * Owners delete at once. Others see a confirm dialog whose listener handles the outcome.
	 */
	public void OnClickDelete(View view) {

		if (isOwner()) {
			deletePhoto();
		} else {
			UIHelper.showConfirmDialog(this, R.string.general_confirm_cancel,
					new FullScreenConfirmListener(this));
		}
	}

	public void OnClickLeft(View view) {
		if (viewPager.getCurrentItem() > 0) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
		}
	}


	public void OnClickRight(View view) {
		if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_full_screen_photo);
		totalCountView = (TextView) findViewById(R.id.photo_total_count);
		indexView = (TextView) findViewById(R.id.cur_photo_index);
		// The layout must use HackyViewPager for this cast to succeed.
		viewPager = (HackyViewPager) findViewById(R.id.fullscreen_photo_pager);
		leftButton = (ImageButton) findViewById(R.id.move_left_btn);
		likeButton = (ImageButton) findViewById(R.id.move_right_btn);
		likeCountView = (TextView) findViewById(R.id.photo_like_count);
		ImageView rotateButton = (ImageView) findViewById(R.id.fullscreen_photo_rotate);

		Bundle extras = getIntent().getExtras();
		// Used when the static list was lost but saved state exists.
		if (photoUrls == null && savedInstanceState != null) {
			photoUrls = savedInstanceState.getStringArrayList("photoUrls");
		}

		
		// Reads the static photoUrls, set by createIntent or restored from the saved state.
		pagerAdapter = new PhotoPagerAdapter(this, photoUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnLongClickListener(new PhotoLongClickListener(this));
		
		
		// getExtras() is assumed non-null, which holds for every createIntent overload.
		userId = extras.getString("userId");
		type = extras.getInt("type");

		if (type > 0) {
			likeButton.setVisibility(View.VISIBLE);
		}
		if (type == 11) { // single photo view without album controls
			findViewById(2131558755).setVisibility(View.GONE);
			findViewById(2131558754).setVisibility(View.GONE);
			findViewById(R.id.photo_separator).setVisibility(View.GONE);
			likeButton.setVisibility(View.GONE);
			likeCountView.setVisibility(View.GONE);
		}
		// Like controls and counts are off for type 0 or below.
		singlePhoto = type <= 0;

		// Missing pos defaults to 0.
		int pos = extras.getInt("pos");
		rotateButton.setOnClickListener(new PhotoRotateClickListener(this));
		
		if (singlePhoto) {
			likeCountView.setVisibility(View.GONE);
		} else {
			// Pads with zeros so that get() cannot run past the end for pos or any photo. Size 2
			// and pos 4 adds three zeros, giving size 5.
			if (likeCounts != null) {
				int count = likeCounts.size();
				while (count <= pos || count < photoUrls.size()) {
					likeCounts.add(0);
					count++;
				}
				likeCountView.setText(((Integer) likeCounts.get(pos))
						.toString());
			}
		}
		// HackyViewPager.setAdapter already reset the pager to page 0. The page listener is
		// attached after this jump, so updateIndicator is called directly instead.
		viewPager.setCurrentItem(pos);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));

		updateIndicator();

		flagButton = (ImageButton) findViewById(R.id.move_flag_btn);
		// Non-owners see a report icon on the flag button.
		if(!isOwner())
			flagButton.setBackgroundResource(R.drawable.ic_full_report);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		// Returning false shows no menu, so non-owners get no delete item.
		boolean visible = false;
		if (!isOwner()) {
			return visible;
		}

		com.actionbarsherlock.view.MenuItem item;
		item = menu.addSubMenu(R.string.delete).getItem();

		item.setShowAsAction(6);
		item.setOnMenuItemClickListener(new com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem menuItem) {
				deletePhoto();
				return true;
			}
		});
		visible = true;

		return visible;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoUrls != null) {
			// Copied into a new ArrayList because putStringArrayList requires that type.
			outState.putStringArrayList("photoUrls", new ArrayList<String>(photoUrls));
		}
	}

	

}
