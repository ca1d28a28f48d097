/*
 * Main settings screen. onCreateView inflates the layout and attaches one listener object per row.
 * Each listener holds this fragment and calls back into it, or into the static helpers that share,
 * open screens and relaunch after logout. The grid-view and location-hiding radio groups are set
 * from the current User by child index, and the gesture-lock group is re-synced from LockActivity
 * on every resume. logout shows a dialog and posts setting/logout, and restartAfterLogout resets
 * the app-wide session state and starts a given activity.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gusturelock.LockActivity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.grid.HomeFragment;
import com.quasano.peonylespark.layout.UnReaderBadge;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsFragment extends com.actionbarsherlock.app.SherlockFragment {

    /**
     * Static so that the static updateLanguageLabel can reach it. It holds the view from the
     * latest onCreateView, so updateLanguageLabel requires onCreateView to have run at least once.
     */
    private static TextView languageText;
    /**
     * Set by logout and dismissed in onDestroy if present.
     */
    ProgressDialog progressDialog = null;
    SharedPreferences.Editor settingsEditor;
    private SharedPreferences settingsPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView versionTexView = (TextView) rootView.findViewById(R.id.app_name);
        languageText = (TextView) rootView.findViewById(R.id.language_summary);
        versionTexView.setTextColor(getSherlockActivity().getResources().getColor(R.color.grid_item_text));
        // The version line is the app name followed by HttpClient.getVersionName(), then fixed
        // text.
        versionTexView.setText(String.format("%s %s ©2014 app.example", getResources().getString(R.string.app_name), HttpClient.getVersionName()));
        versionTexView.setOnClickListener(new SettingsWebClickListener(this));
        // Depends on languageText, which is assigned just above.
        updateLanguageLabel(getSherlockActivity());
        setupLogoutButton(rootView);
        setupMarketItem(rootView);
        setupShareItem(rootView);
        setupBadgeItem(rootView);
        setupFeedbackItem(rootView);
        setupRateItem(rootView);
        setupGridItem(rootView);
        setupHideLocation(rootView);
        setupRecommendItem(rootView);
        setupLockMode(rootView);
        setupAccountItem(rootView);

        rootView.findViewById(R.id.settings_set_post_lang_area).setOnClickListener(new PostFeedSetClickListener(this));
        rootView.findViewById(R.id.settings_closeaccount_area).setOnClickListener(new CloseAccountClickListener(this));
        // The prefs must be loaded before setupQueersItem runs, because it reads the
        // download_queers key from them.
        settingsPrefs = getSherlockActivity().getSharedPreferences("setting", 0);
        settingsEditor = settingsPrefs.edit();
        setupQueersItem(rootView);

        // The change-password row is wired only for accounts with an email. Otherwise it is
        // removed from the layout with GONE.
        if (User.getCurrent().Email != null) {
            rootView.findViewById(R.id.settings_change_password_area).setOnClickListener(new ChangePasswordClickListener(this));
        } else {
            rootView.findViewById(R.id.settings_change_password_area).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.settings_notification_area).setOnClickListener(new NotificationSettingClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so that a logout dialog still showing is not left
        // attached to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void setupLogoutButton(View rootView) {
        ((Button) rootView.findViewById(R.id.setting_logout_button)).setOnClickListener(new LogoutDialogClickListener(this));
    }

    private void setupMarketItem(View rootView) {
        rootView.findViewById(R.id.settings_item_market).setOnClickListener(new MarketClickListener(this));
    }

    private void setupShareItem(View rootView) {
        rootView.findViewById(R.id.settings_share_item).setOnClickListener(new ShareClickListener(this));
    }

    private void setupFeedbackItem(View rootView) {
        rootView.findViewById(R.id.settings_feedback).setOnClickListener(new FeedbackClickListener(this));
    }

    private void setupBadgeItem(View rootView) {
        // The layout's own badge is given the text Hot but hidden. The visible Hot badge is a
        // BadgeView attached to the share row, and tapping that row opens RecommendActivity.
        UnReaderBadge unReaderBadge = (UnReaderBadge) rootView.findViewById(R.id.settings_notification_badge);
        unReaderBadge.setText("Hot");
        unReaderBadge.setVisibility(View.GONE);
        RelativeLayout area = (RelativeLayout) rootView.findViewById(R.id.settings_button_share_item);
        BadgeView badgeView = new BadgeView(getSherlockActivity(), area);
        badgeView.setBadgeMargin(64, 13);
        badgeView.setText("Hot");
        badgeView.show();
        rootView.findViewById(R.id.settings_button_share_item).setOnClickListener(new RecommendClickListener(this));
    }

    private void setupQueersItem(View rootView) {
        RelativeLayout area = (RelativeLayout) rootView.findViewById(R.id.settings_back_button_queers);
        // The badge shows when the other app's package is not installed or download_queers is not
        // 1. It disappears only when both conditions are met.
        boolean installed = UIHelper.isParkInstalled(getSherlockActivity(), "com.legendpark.queers");
        if (!installed || settingsPrefs.getInt("download_queers", 0) != 1) {
            BadgeView badgeView = new BadgeView(getSherlockActivity(), area);
            badgeView.setBadgeMargin(64, 13);
            badgeView.setText("Hot");
            badgeView.show();
        }

        // If the package is installed, a tap opens it through OpenAppClickListener. Otherwise
        // RateAppClickListener receives the same package name.
        if (installed) {
            area.setOnClickListener(new OpenAppClickListener(this, "com.legendpark.queers"));
        } else {
            area.setOnClickListener(new RateAppClickListener(this, "com.legendpark.queers"));
        }
    }

    private void setupRateItem(View rootView) {
        rootView.findViewById(R.id.settings_button_rate).setOnClickListener(new VersionWebClickListener(this));
    }

    private void setupGridItem(View rootView) {
        RadioGroup gridPreference = (RadioGroup) rootView.findViewById(R.id.grid_preference);
        // GridPreference is used directly as a child index, so it must name an existing button.
        // GridPreferenceListener only ever stores 0 or 1.
        RadioButton selectedPreference = (RadioButton) gridPreference.getChildAt(User.getCurrent().GridPreference);
        selectedPreference.setChecked(true);
        gridPreference.setOnCheckedChangeListener(new GridPreferenceListener(this));
    }

    private void setupRecommendItem(View rootView) {
        rootView.findViewById(R.id.settings_my_invite_code_item).setOnClickListener(new BlackListClickListener(this));
    }

    private void setupHideLocation(View rootView) {

        RadioGroup gridPreference = (RadioGroup) rootView.findViewById(R.id.hide_location_preference);
        // HideLocation is likewise a child index of this group. HideLocationChangeListener
        // receives this fragment and can reach setHideStatus.
        RadioButton selectedPreference = (RadioButton) gridPreference.getChildAt(User.getCurrent().HideLocation);
        selectedPreference.setChecked(true);
        gridPreference.setOnCheckedChangeListener(new HideLocationChangeListener(this));
    }

    void setHideStatus(int status) {
        // Posts is_hide as a decimal string, and SettingsBaseHandler receives this fragment for
        // the response.
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("is_hide", String.valueOf(status));
        HttpClient.post("setting/hide", params, new SettingsBaseHandler(this));
    }

    private RadioGroup refreshLockMode(View container) {
        RadioGroup gesturePattern = (RadioGroup) container.findViewById(R.id.gesture_pattern);
        String pattern = LockActivity.getPattern();
        // A null pattern and an empty pattern both count as no lock.
        boolean havePattern = pattern != null && !pattern.isEmpty();

        ((RadioButton) gesturePattern.getChildAt(0)).setChecked(!havePattern);
        ((RadioButton) gesturePattern.getChildAt(1)).setChecked(havePattern);
        return gesturePattern;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back after setting or clearing a pattern shows the
        // current state. It uses getView(), so the view must already exist.
        refreshLockMode(getView());
        super.onResume();
    }

    private void setupLockMode(View rootView) {
        RadioGroup gesturePattern = (RadioGroup) rootView.findViewById(R.id.gesture_pattern);
        RadioButton nonePatternButton = (RadioButton) rootView.findViewById(R.id.no_pattern);
        RadioButton yesPatternButton = (RadioButton) rootView.findViewById(R.id.has_pattern);
        // These are click listeners, not a checked-change listener, so refreshLockMode's
        // setChecked calls don't trigger them. Only taps do.
        nonePatternButton.setOnClickListener(new GestureLockClearClickListener(this));
        yesPatternButton.setOnClickListener(new GestureLockSetupClickListener(this));
    }

    private void setupAccountItem(View rootView) {
        rootView.findViewById(R.id.settings_account_item).setOnClickListener(new AccountBoundClickListener(this));
    }

    public static void shareApp(Context context) {
        shareText(context, null);
    }

    public static void shareText(Context context, String name) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        String url = context.getString(R.string.lespark_site);
        // Example: name "abc" gives BasicURl followed by "p/abc". A null name falls back to the
        // lespark_site string.
        String link = (name != null) ? String.format("%sp/%s", HttpClient.BasicURl, name) : url;
        String shareText = String.format(context.getString(R.string.share_text_format), context.getString(R.string.app_name), link);
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        i.setType("text/plain");
        context.startActivity(Intent.createChooser(i, context.getText(R.string.share_app)));
    }

    public static void openRecommend(Context context) {
        context.startActivity(new Intent(context, RecommendActivity.class));
    }

    public static void openFeedback(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    final void logout() {
        // Not cancelable, so the dialog stays until code dismisses it, at the latest in onDestroy.
        progressDialog = ProgressDialog.show(getSherlockActivity(), "", getString(R.string.logouting), true, false);
        HttpClient.post("setting/logout", null, new LogoutResponseHandler(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is the entry at index 7 of drawer_menu_items, so that entry must stay at that
        // position in the array.
        String title = getResources().getStringArray(R.array.drawer_menu_items)[7];
        getSherlockActivity().getSupportActionBar().setTitle(title);

    }

    public static void updateLanguageLabel(Context context) {
        // A suffix appears only for chat values 1 to 3: chat 2 gives the title plus "(" +
        // postanfeed_title[2] + ")", while 0 or 4 and up show the bare title.
        languageText.setText(context.getString(R.string.title_activity_set_post_lang) + ((User.getCurrent().chat > 0 && User.getCurrent().chat < 4) ? "(" + context.getResources().getStringArray(R.array.postanfeed_title)[User.getCurrent().chat] + ")" : ""));
    }

    public static void restartAfterLogout(Context context, Class activityClass) {
        // All session state is reset before the restart intent is sent: push registration, lock
        // pattern, notifications, user, last location, friend caches and recent contacts. The
        // started activity therefore sees a logged-out app.
        XGPushManager.unregisterPush(context);

        LockActivity.clearPattern();
        NotificationBean.clearInstance();
        User.logout();
        HomeFragment.lastLocation = null;
        FriendAdapter.clearCaches();
        RecentContactAdapter.contacts = new ArrayList<>();
        RecentContactAdapter.contactsByUid = new HashMap<>();
        UIHelper.sendLogoutMessage();
        Intent intent = new Intent(context, activityClass);
        // If an instance of activityClass is already in the task, the activities above it are
        // finished and it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
