/*
 * Lets the current user choose tags of one kind. tagType 0 selects the "tags" routes, and any
 * other value selects the "ftags" routes. onCreate shows the user's chosen tags in a grid and
 * loads the server's tag list, which setupPager turns into pages with one indicator dot per page.
 * addTag and removeTagAt change the tag list held on User.getCurrent() and refresh the grid from
 * it. saveTags posts that list with a progress dialog. onStop posts it again through syncTags when
 * tagsChanged is true.
 */
package com.quasano.peonylespark.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.TagGridViewAdapter;
import com.quasano.peonylespark.adapter.TagPagerAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.CustomBackKeyActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditTagActivity extends CustomBackKeyActivity {

	private ViewPager tagPager;
	private LinearLayout pageIndicator;
	private Button addButton;
	EditText tagInput;
	/**
	 * System tag names handed to TagPagerAdapter. They must be assigned before setupPager runs.
	 */
	String[] tagNames;

	private GridView tagGrid = null;
	/**
	 * One dot per pager page, in page order, so a dot's list index equals its page index.
	 */
	List<ImageView> indicatorViews = new ArrayList<>();
	TagPagerAdapter pagerAdapter = null;
	int tagType;
	boolean fromRegister;

	/**
	 * Reset to false in onCreate. When true, onStop posts the current tags to the server.
	 */
	boolean tagsChanged = false;


	public static Intent createIntent(Context context, boolean fromRegister, int type) {
		Intent intent = new Intent(context,EditTagActivity.class);
		intent.putExtra("fromRegister", fromRegister);
		intent.putExtra("tag_type", type);
		return intent;
	}


	/**
	 * Prepare the myTag Page, User can select tags in this page
	 */
	final void setupPager() {
		pagerAdapter = new TagPagerAdapter(this, tagNames,
				new TagToggleClickListener(this), tagType);
		tagPager.setAdapter(pagerAdapter);

		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			ImageView imageView = new ImageView(this);
			setIndicatorImage(i == 0, imageView);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(15, 15);
			p.leftMargin = 20;
			imageView.setLayoutParams(p);
			imageView.setScaleType(android.widget.ImageView.ScaleType.MATRIX);
			indicatorViews.add(imageView);
			pageIndicator.addView(imageView);
		}
		
		

		tagPager.setOnPageChangeListener(new TagPageChangeListener(this));
		
	}

	/**
	 * Remove the Tag from the user object
	 * @param grid
	 * @param position
	 */
	void removeTagAt(AdapterView grid, int position) {
		TagGridViewAdapter adapter = (TagGridViewAdapter) grid.getAdapter();
		String tag = adapter.getTagAt(position);
		User currentUser = User.getCurrent();
		currentUser.removeTag(tag, tagType);
		adapter.setItems(currentUser.getTags(tagType));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Add the Tag to the user object
	 * @param tag
	 */
	final void addTag(String tag) {
		if (tag == null || tag.isEmpty())
			return;

		if (tag.length() > 14) {
			HttpClient.toastMsg(R.string.complete_tag_too_long);
			return;
		}

		User currentUser = User.getCurrent();

		if (currentUser.hasTag(tag, tagType))
			return;

		currentUser.addTag(tag, tagType);
		refreshGrid();
	}

	/**
	 * White marks the selected page's dot and gray marks every other dot.
	 */
	void setIndicatorImage(boolean selected, ImageView imgView) {
		if (!selected) {
			imgView.setImageResource(R.drawable.photo_select_dot_gray);
		} else {
			imgView.setImageResource(R.drawable.photo_select_dot_white);
		}
	}

	/**
	 * Force the GrideView to display the tag that user has selected in the currentUser object 
	 */
	final void refreshGrid() {
		TagGridViewAdapter customAdapter = (TagGridViewAdapter) tagGrid
				.getAdapter();
		customAdapter.setItems(User.getCurrent().getTags(tagType));
		customAdapter.notifyDataSetChanged();
	}

	/**
	 * Load all tags from the server side which allow user to select
	 */
	private void loadSystemTags() {
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				getString(R.string.loading), true, true);

		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

		User user = User.getCurrent();
		params.put("user_id", user.UserID);

		Locale locale = Locale.getDefault();
		params.put("locale", locale.getCountry());
		params.put("lang",
				HttpClient.langProxy(locale.getCountry(), locale.getLanguage()));

		String url = tagType == 0 ? "system_tags" : "system_ftags";
		HttpClient
				.get(url, params, new TagListResponseHandler(this, progressDialog));
	}

	/**
	 * Save the current user's tags to the server side.
	 */
	final void saveTags() {
		User currentUser = User.getCurrent();
		String strTags = TextUtils.join(",", currentUser.getTags(tagType));

		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("tags", strTags);

		String url = tagType == 0 ? "tags" : "ftags";
		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.loading));
		HttpClient.post(url, params, new TagSaveResponseHandler(this, this, pd));
	}

	/**
	 * Sends the same payload as saveTags but shows no dialog, since it runs from onStop while the
	 * screen is leaving.
	 */
	private void syncTags() {
		User currentUser = User.getCurrent();
		String strTags = TextUtils.join(",", currentUser.getTags(tagType));
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("tags", strTags);
		HttpClient.post(tagType == 0 ? "tags" : "ftags", params, new SubJsonHttpResponseHandler(
				EditTagActivity.this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tagsChanged = false;

		setContentView(R.layout.activity_tag);

		UIHelper.setUnifiedStatusBarStyle(this);
		// getExtras() is assumed non-null. tag_type defaults to 0.
		fromRegister = getIntent().getExtras().getBoolean("fromRegister");
		tagType = getIntent().getIntExtra("tag_type", 0);

		// Outside registration the screen gets an up button and a tags title. During registration
		// it shows "3/3" and no home icon.
		if (!fromRegister) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(R.string.profile_label_tags);
			doubleBackToExitPressedOnce = true;
		} else {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setTitle("3/3");
		}

		tagGrid = (GridView) findViewById(R.id.tag_grid);

		// The grid starts with the current user's tags of this type.
		tagGrid.setAdapter(new TagGridViewAdapter(this, R.layout.tag_item,
				User.getCurrent().getTags(tagType), tagType));
		tagGrid.setOnItemClickListener(new TagItemClickListener(this));
		tagPager = (ViewPager) findViewById(R.id.view_pager);
		pageIndicator = (LinearLayout) findViewById(R.id.tag_page_indicator);

		addButton = (Button) findViewById(R.id.btn_add);
		tagInput = (EditText) findViewById(R.id.tag_edit);

		addButton.setOnClickListener(new TagAddClickListener(this));

		// Runs last, after every view it may use is bound.
		loadSystemTags();
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The save click is handled by EditTagMenuItemListener, not by onOptionsItemSelected.
		com.actionbarsherlock.view.MenuItem item = menu.addSubMenu(R.string.save).getItem();
		item.setShowAsAction(6);
		item.setOnMenuItemClickListener(new EditTagMenuItemListener(this));

		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onStop() {
		// Syncs before super.onStop so that leaving the screen still sends unsaved changes.
		if (tagsChanged) {
			syncTags();
		}
		super.onStop();
	}
}
