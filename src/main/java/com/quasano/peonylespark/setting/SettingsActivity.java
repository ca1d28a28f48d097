/*
 * Runs the settings screen and also holds static helpers that other screens call to log out, share
 * the app or open feedback. onCreate inflates the layout, fills the version and
 * relationship-status lines, and then attaches one listener object per row, each given the
 * activity. postHideSetting and logout are package-visible, so code in the same package can call
 * them. The status TextView is kept in a static field so updateStatusText can run with only a
 * Context, which needs onCreate to have assigned it first. The activity registers on the shared
 * event bus in onStart and unregisters in onDestroy.
 */
package com.quasano.peonylespark.setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.gusturelock.LockActivity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.events.LogoutEvent;
import com.quasano.peonylespark.grid.HomeFragment;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsActivity extends FlurryActivity {
	private static TextView statusText;
	/**
	 * Opened in onCreate after the rows are set up; setupDownloadBanner reads it, so it must be
	 * called after that assignment.
	 */
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Dialog dialog;
	ProgressDialog progressDialog = null;
	
	private void setupBackButton() {
		findViewById(R.id.backBtn).setOnClickListener(new BackButtonListener(this));
	}
	
	/**
	 * Sends the value as a string parameter; for example, 1 posts is_hide=1 to setting/hide, and
	 * the response goes to HideSettingResponseHandler.
	 */
	void postHideSetting(int value) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("is_hide", String.valueOf(value));
		HttpClient.post("setting/hide", params, new HideSettingResponseHandler(this));
	}
	
	/**
	 * Adds a status name only for Marriage values 1 to 3, used directly as the index into
	 * status_array; 0, negatives or values of 4 and up give the bare label. For example, Marriage
	 * 2 shows the label followed by the array's third entry in parentheses.
	 */
	public static void updateStatusText(Context c) {
		statusText.setText(c.getString(R.string.relationship_status)
				+ (User.getCurrent().Marriage > 0 && User.getCurrent().Marriage < 4
						? "(" + c.getResources().getStringArray(R.array.status_array)[User.getCurrent().Marriage]
								+ ")" : ""));
	}

	/**
	 * Full logout: passes true, so the saved password and cached profile are also cleared.
	 */
	public static void logoutAndRestart(final Context c, final Class restartC) {
		clearSessionAndRestart(c, restartC, true);
	}
	
	/**
	 * @param clearCredentials
	 *            if true, clearCredentials else just logout from easemob
	 */
	public static void clearSessionAndRestart(final Context c,
			final Class restartC, final boolean clearCredentials) {
		XGPushManager.unregisterPush(c);
		LockActivity.clearPassword();
		NotificationBean.clearInstance();
		User.logout();
		UIHelper.clearAllNotify(ShareApplication.getInstance());
		PreferencesHelper.getInstance().putInt("audio_verify", 0);
		PreferencesHelper.getInstance().putInt("video_verify", 0);
		PreferencesHelper.getInstance().putInt("real_verify", 0);
		// With clearCredentials, the saved password and cached profile become empty strings, which
		// MyselfFragment treats as no cache; otherwise only the chat session is logged out and
		// stored credentials stay.
		if (clearCredentials) {
			// Remove last user data
			PreferencesHelper.getInstance().putString("user_password", "");
			PreferencesHelper.getInstance().putString("simple_profile", "");
		} else {
			EMChatManager.getInstance().logout();
		}
		// Static caches shared across screens are replaced with new empty objects, so nothing from
		// the previous account is reused by the next one.
		HomeFragment.lastLocation = null;
		FriendAdapter.clearCaches();
		RecentContactAdapter.contacts = new ArrayList<>();
		RecentContactAdapter.contactsByUid = new HashMap<>();
		EMRecentContactAdapter.recentContacts = new ArrayList<>();
		EMRecentContactAdapter.contactMap = new HashMap<>();
		// Other parts of the app learn of the logout through UIHelper.sendLogoutMessage and a
		// LogoutEvent on the shared bus, both sent before the restart activity starts.
		UIHelper.sendLogoutMessage();
		ShareApplication.getSingleBus().post(new LogoutEvent());

		Intent intent = new Intent(c, restartC);
		// When an instance of restartC is already in the task, the activities above it are
		// finished and it is brought to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		c.startActivity(intent);
	}
	
	public static void shareApp(Context c, String twitterHandle) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// By default the link comes from a fixed string resource; with a handle it becomes
		// BasicURl plus "p/" plus the handle, so "abc" gives BasicURl + "p/abc".
		String app_url = c.getString(2131230948);
		if (twitterHandle != null) {
			app_url = String.format("%sp/%s", HttpClient.BasicURl, twitterHandle);
		}
		// share_default is formatted with the app name first and the link second.
		intent.putExtra(Intent.EXTRA_TEXT, String.format(
				c.getString(R.string.share_default), c.getString(R.string.app_name), app_url));
		
		intent.setType("text/plain");
		c.startActivity(Intent.createChooser(intent,
						c.getText(R.string.share_dialog_title)));
	}
	
	private void setupDownloadBanner() {
		RelativeLayout downloadQueersView = (RelativeLayout) this
				.findViewById(R.id.downloadQueersView);
		String queerPackageName = "com.legendpark.queers";
		boolean queerInstalledFlag = UIHelper
				.isParkInstalled(this, queerPackageName);
		// The "Hot" badge is shown unless the package is installed and the download preference
		// equals 1, so when the package is not installed the badge always appears.
		if (!(queerInstalledFlag == true && prefs.getInt("download_queers", 0) == 1)) {
			BadgeView queerDownloadBadge = new BadgeView(this,
					downloadQueersView);
			queerDownloadBadge.setBadgeMargin(64, 13);
			queerDownloadBadge.setText("Hot");
			queerDownloadBadge.show();
		}

		// The banner gets a different listener depending on whether the package is already
		// installed.
		if (queerInstalledFlag == true) {
			downloadQueersView.setOnClickListener(new DownloadBannerListener(this, queerPackageName));
		} else {
			downloadQueersView.setOnClickListener(new DownloadBannerInstallListener(this, queerPackageName));
		}
	}
	
	public static void shareDefault(Context c) {
		shareApp(c, null);
	}
	
	private void setupFeedback() {
		findViewById(R.id.aboutCell).setOnClickListener(new FeedbackListener(this));
	}
	
	public static void openFeedback(final Context c) {
		Intent myIntent = new Intent(c, FeedbackActivity.class);
		c.startActivity(myIntent);
	}

	private void setupHideLocation() {
		// HideLocation is used directly as the child index, so it must be a valid radio button
		// position in this group.
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.hideLocationGroup);
		((RadioButton) radioGroup.getChildAt(User.getCurrent().HideLocation))
				.setChecked(true);

		radioGroup.setOnCheckedChangeListener(new HideLocationListener(this));
	}
	
	
	private void setupLockOptions() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.lockOptionGroup);
		RadioButton rbNone = (RadioButton) findViewById(R.id.lockOptionNone);
		RadioButton rbSetting = (RadioButton) findViewById(R.id.lockOptionSetting);

		rbNone.setOnClickListener(new NoLockOptionListener(this));
		rbSetting.setOnClickListener(new LockSetupOptionListener(this));

	}

	/**
	 * A null or empty lock password checks the first option, and any other value checks the
	 * second. onResume calls this, so the choice matches a password set or cleared on another
	 * screen.
	 */
	private RadioGroup refreshLockOptions() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.lockOptionGroup);

		String lockPwd = LockActivity.getPassword();
		boolean lockFlag = (lockPwd != null && !lockPwd.isEmpty()) ? true : false;
		((RadioButton) radioGroup.getChildAt(0)).setChecked(!lockFlag);
		((RadioButton) radioGroup.getChildAt(1)).setChecked(lockFlag);

		return radioGroup;
	}
	
	private void setupAccountItem() {
		findViewById(R.id.myAccountCell).setOnClickListener(new AccountListener(this));
	}
	
	private void setupNotifyItem() {
		findViewById(R.id.allFriendCell).setOnClickListener(new NotifyListener(this));
	}
	
	private void setupPrivacyItem() {
		findViewById(R.id.aboutCellTwo).setOnClickListener(new PrivacyListener(this));
	}
	
	private void setupThemeItem() {
		findViewById(R.id.miiniCellOne).setOnClickListener(new ThemeListener(this));
	}
	
	private void setupGridPreference() {
		// GridPreference is used directly as the child index, so it has to match a radio button
		// position in the group.
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.gridPreference);
		((RadioButton) radioGroup.getChildAt(User.getCurrent().GridPreference)).setChecked(true);
		radioGroup.setOnCheckedChangeListener(new GridListener(this));
	}
	
	private void setupSpeakerOption() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.soundOptionGroup);

		// Only the speaker case is set here; otherwise the group keeps whichever button the layout
		// checks by default.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
		}

		radioGroup.setOnCheckedChangeListener(new SpeakerListener(this));
	}
	
	private void setupStatusBar() {
		if (Build.VERSION.SDK_INT >= 19) {
		}
	}
	
	private void setupLogoutButton() {
		Button logoutBtn = (Button) findViewById(R.id.logoutBtn);
		logoutBtn.setOnClickListener(new LogoutListener(this));
	}
	
	final void logout() {
		// The last argument makes the dialog non-cancelable, so the user waits for the
		// setting/logout request; onDestroy dismisses it if the activity goes away first.
		progressDialog = ProgressDialog.show(this, "",
				getString(R.string.logouting), true, false);
		HttpClient.post("setting/logout", null, new ActivityLogoutResponseHandler(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes the status line after any started activity returns, since the relationship
		// status may have changed there.
		updateStatusText(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		findViewById(R.id.statusBarView).setVisibility(View.VISIBLE);
		findViewById(R.id.statusBarView).setOnClickListener(new StatusBarListener(this));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView versionText = (TextView) findViewById(R.id.versionText);
		statusText = (TextView) findViewById(R.id.statusText);
		versionText.setTextColor(getResources().getColor(R.color.light_gray_star));
		versionText.setText(String.format("%s %s \u00a92014 chatapp.example", getResources().getString(R.string.app_name), HttpClient.getVersionName()));
		
		versionText.setOnClickListener(new VersionTextListener(this));

		// statusText was assigned just above, which this call needs because updateStatusText
		// writes through the static field.
		updateStatusText(this);
		
		setupLogoutButton();
		setupPrivacyItem();
		setupNotifyItem();
		setupThemeItem();
		setupAccountItem();
		setupGridPreference();
		setupHideLocation();
		setupFeedback();
		setupLockOptions();
		setupSpeakerOption();
		setupBackButton();
		setupStatusBar();
		
		findViewById(R.id.profile_cell).setOnClickListener(new ProfileCellListener(this));
		findViewById(R.id.miiniCell).setOnClickListener(new MiniCellListener(this));
		prefs = this.getSharedPreferences("setting", 0);
		prefsEditor = prefs.edit();
		setupDownloadBanner();

		// The email row is hidden for accounts with no email instead of getting a listener.
		if (User.getCurrent().Email != null) {
			findViewById(R.id.allPokeCell).setOnClickListener(new EmailListener(this));
		} else {
			findViewById(R.id.allPokeCell).setVisibility(View.GONE);
		}
		findViewById(R.id.selectStyleCell).setOnClickListener(new StyleCellListener(this));
	}
	
	
	@Override
	public void onDestroy() {
		// Dismissing the dialog before the activity is destroyed keeps Android from reporting a
		// leaked window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ShareApplication.getSingleBus().unregister(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
	
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		// Both refreshes run on every resume, so lock and status changes made on other screens
		// show up when the user returns.
		refreshLockOptions();
		updateStatusText(this);
		UIHelper.setUnifiedStatusBarStyle(this);
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ShareApplication.getSingleBus().register(this);
		String[] actionBarTitles = getResources().getStringArray(
				R.array.actionbar_title_array);
		// The title is taken from index 3, so the array needs at least four entries.
		getSupportActionBar().setTitle(actionBarTitles[3]);		
	}

	
}
