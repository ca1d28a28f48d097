/*
 * Builds the user's own profile page. onCreateView inflates the layout, and initViews fills the
 * fixed parts (avatar, nickname, VIP and star badges) from the current User and wires each
 * function button to a listener that receives this fragment. A request to v2/simple_profile is
 * then started with a handler that also gets this fragment. Any profile JSON cached under the
 * "simple_profile" preference is parsed by applyProfile into fields and then drawn by showProfile.
 * showProfile reads only those fields and writes to views found in initViews, so both must run
 * first.
 */
package com.quasano.peonylespark.myself;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyselfFragment extends com.actionbarsherlock.app.SherlockFragment {
	private View rootView;
	private TextView lgidText;
	private TextView postsCountText;
	private TextView groupCountText;
	private TextView verifyText;
	private LinearLayout bindLayout;
	private ImageView bindIconOne;
	private ImageView bindIconTwo;
	private ImageView bindIconThree;
	private ImageView bindIconFour;
	private ImageView bindIconFive;
	
	/**
	 * Holds one flag for each key "0" to "5" of the profile's bind object; showProfile reads only
	 * indexes 0 to 4.
	 */
	private boolean[] bindFlags = new boolean[6];
	
	private int starLevel = 0;
	private int verifyLevel = 0;
	private int vipLevel = 0;
	private int realGroupCount = 0;
	private int postsCount = 0;
	private String lgid = "";
	private String profileJson;
	
	private void loadProfile() {
		HttpClient.get("v2/simple_profile", null, new ProfileResponseHandler(this));
	}
	
	/**
	 * Missing keys take the org.json opt defaults, 0 for numbers and an empty string for lgid, so
	 * a partial response resets absent values instead of keeping the old ones.
	 */
	final void applyProfile(JSONObject result) {
		lgid = result.optString("lgid");
		starLevel = result.optInt("star");
		verifyLevel = result.optInt("verify");
		vipLevel = result.optInt("vip_level");
		realGroupCount = result.optInt("real_group_count");
		postsCount = result.optInt("posts_count");

		JSONObject bindJson = result.optJSONObject("bind");
		// The array is replaced before the loop, so every flag ends false when bind is missing or
		// not an object; for example, {"bind":{"1":true}} sets only bindFlags[1].
		bindFlags = new boolean[6];
		for (int i = 0; i < 6 && bindJson != null; i++) {
			bindFlags[i] = bindJson.optBoolean(String.valueOf(i));
		}
	}
	
	/**
	 * Only switches things on: a VIP level, verify level or bind flag of zero leaves the view as
	 * the layout defined it, so a later call with lower values does not undo earlier changes.
	 */
	final void showProfile() {
		// Appending to an empty string turns the int into text, because setText(int) would instead
		// treat the number as a string resource id.
		postsCountText.setText(postsCount + "");
		groupCountText.setText(realGroupCount + "");
		lgidText.setText(getSherlockActivity().getString(R.string.lgidnumber) + ": " + lgid);
		if (vipLevel > 0) {
			lgidText.setTextColor(getSherlockActivity().getResources().getColor(R.color.light_theme_gold));
		}
		
		// verify
		if (verifyLevel > 0) {
			verifyText.setText(R.string.verified);
		}
		
		if (bindFlags[0]) {
			bindIconOne.setVisibility(View.VISIBLE);
		}

		if (bindFlags[1]) {
			bindIconTwo.setVisibility(View.VISIBLE);
		}

		if (bindFlags[2]) {
			bindIconThree.setVisibility(View.VISIBLE);
		}

		if (bindFlags[3]) {
			bindIconFour.setVisibility(View.VISIBLE);
		}

		if (bindFlags[4]) {
			bindIconFive.setVisibility(View.VISIBLE);
		}
	}
	
	private void initViews() {
		// profile
		ImageView headerView = (ImageView) rootView.findViewById(R.id.headerView);
		// The "?avatar=yes" query is appended to the stored avatar URL; with no avatar the
		// layout's own image stays.
		if (User.getCurrent().Avatar != null) {
			ImageHelper.displayImage(User.getCurrent().Avatar + "?avatar=yes", headerView, 3);
		}
		
		TextView nicknameText = (TextView) rootView.findViewById(R.id.nicknameText);
		nicknameText.setText(User.getCurrent().Nickname);
		
		if (User.getCurrent().IsVip > 0) {
			ImageView vipView = (ImageView) rootView.findViewById(R.id.vipView);
			vipView.setVisibility(View.VISIBLE);
			vipView.setImageResource(ImageHelper.getVipImg(User.getCurrent().IsVip));
		}
		
		postsCountText = (TextView) rootView.findViewById(R.id.postsCountText);
		lgidText = (TextView) rootView.findViewById(R.id.lgidText);
		groupCountText = (TextView) rootView.findViewById(R.id.groupCountText);
		
		
		// verify
		verifyText = (TextView) rootView.findViewById(R.id.verifyText);
		
		
		bindLayout = (LinearLayout) rootView.findViewById(R.id.bindLayout);
		bindIconOne = (ImageView) rootView.findViewById(R.id.bind_one);
		bindIconTwo = (ImageView) rootView.findViewById(R.id.bind_two);
		bindIconThree = (ImageView) rootView.findViewById(R.id.bind_three);
		bindIconFour = (ImageView) rootView.findViewById(R.id.bind_four);
		bindIconFive = (ImageView) rootView.findViewById(R.id.bind_five);
		
		// star
		if (User.getCurrent().Star > 0) {
			ImageView starView = (ImageView) rootView.findViewById(R.id.starView);
			starView.setVisibility(View.VISIBLE);
			starView.setImageResource(ImageHelper
					.getStarTagId(User.getCurrent().Star));
		}
		
		// function buttons
		rootView.findViewById(2131558626).setOnClickListener(new VerifyClickListener(this));
		rootView.findViewById(2131558831).setOnClickListener(new VisitorsClickListener(this));
		rootView.findViewById(R.id.editBtn).setOnClickListener(new ProfileEditorClickListener(this));
		rootView.findViewById(R.id.allbuyStarBtn).setOnClickListener(new StoreClickListener(this));
		rootView.findViewById(2131558832).setOnClickListener(new FreeVipClickListener(this));
		rootView.findViewById(2131558632).setOnClickListener(new SettingsClickListener(this));
		rootView.findViewById(2131558629).setOnClickListener(new BoundAccountsClickListener(this));
		rootView.findViewById(R.id.profileFlow).setOnClickListener(new OwnPostsClickListener(this));
		rootView.findViewById(2131558623).setOnClickListener(new InvolvedGroupsClickListener(this));
		rootView.findViewById(2131558830).setOnClickListener(new FullProfileClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.main_profile, container, false);
		initViews();
		loadProfile();
		
		profileJson = PreferencesHelper.getInstance().getString("simple_profile");
		// An empty string counts as no cache; clearSessionAndRestart writes "" here on a full
		// logout. Malformed JSON is only printed, and showProfile is skipped, so the views keep
		// their defaults.
		if (profileJson != null && !profileJson.isEmpty()) {
			try {
				applyProfile(new JSONObject(profileJson));
				showProfile();				
			} catch (JSONException e) {
				e.printStackTrace();				
			}
		} 
		
		return rootView;		
	}
	
	
}
