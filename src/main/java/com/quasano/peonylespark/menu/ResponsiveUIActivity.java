/*
 * Hosts the app's main screen, a left sliding menu beside a content frame whose fragment changes
 * as sections are chosen. onCreate sends a user without a valid account to FirstActivity.
 * Otherwise it installs the menu, picks the first content fragment from the launch intent or saved
 * state, registers for push, requests online and check-in status, and posts a delayed update
 * check. currentSection and contentFragment are the shared state: switchFragment changes both, and
 * onCreateOptionsMenu builds action-bar items from currentSection. Back presses, saved state and
 * activity results are routed by the runtime type of contentFragment.
 */
package com.quasano.peonylespark.menu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.quasano.peonylespark.Profile.UserProfileFragment;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Recommend.RecMainFragment;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.billing.BillingFragment;
import com.quasano.peonylespark.grid.FirstPage;
import com.quasano.peonylespark.messages.WebReadFragment;
import com.quasano.peonylespark.notificationmanager.PushPayload;
import com.quasano.peonylespark.search.SearchMain;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;
import com.tencent.android.tpush.XGPushManager;

public class ResponsiveUIActivity extends SlidingFragmentActivity {

    /**
     * Index of the section on screen. switchFragment compares against it to avoid reloading the
     * same section, and onCreateOptionsMenu chooses its items from it. It starts at 1, the index
     * that back navigation uses for FirstPage.
     */
    private int currentSection = 1;
    private MenuFragment menuFragment = null;

    /**
     * Written by getSectionFromIntent and read straight afterwards by selectInitialFragment. It is
     * true only when the launch intent carried a "section" extra.
     */
    private boolean hasSectionExtra = false;

    /**
     * Checked in onStart. While true, the next start of this activity opens a store or billing
     * fragment as section 6 and then clears the flag. Being static, it is shared by all instances
     * rather than tied to one.
     */
    public static boolean purchaseRequested = false;

    /**
     * The fragment currently in R.id.content_frame. onSaveInstanceState saves it under "mContent",
     * the same key that restoreContentFragment reads back.
     */
    Fragment contentFragment;

    /**
     * Read by showCheckInDialog: pointsEarned fills the dialog title, and bonusPoints is the first
     * number highlighted in the message.
     */
    int pointsEarned = 0;
    int bonusPoints = 0;

    int unusedCount = 0;
    /**
     * streakDays and rewardDays are the two day counts that showCheckInDialog inserts into the
     * message and highlights.
     */
    int streakDays = 0;
    int rewardDays = 0;
    int extraDays = 0;

    /**
     * Replaced by a new Dialog on every showCheckInDialog call.
     */
    Dialog checkInDialog = null;
    private Dialog unusedDialog = null;

    /**
     * Set by the first back press on FirstPage. A second back press while it is still true lets
     * the activity close.
     */
    boolean exitPending = false;
    /**
     * Stays null until the options menu has been built for section 3. updateSearchHint and
     * clearSearch do nothing while it is null.
     */
    private SearchView searchView = null;

    /**
     * Picks the first content fragment. With no "section" extra, it restores the saved fragment or
     * falls back to FirstPage. A mapped section of 4 creates RecMainFragment, and any other
     * section restores. For example, a launch with section=14 maps to 4, so RecMainFragment is
     * shown and currentSection becomes 4; section=7 maps to 1 and restores.
     */
    private void selectInitialFragment(Bundle savedInstanceState) {
        int requested = getSectionFromIntent();
        if (!hasSectionExtra) {
            restoreContentFragment(savedInstanceState);
        }
        else {
            switch (requested) {
                case 4:
                    contentFragment = new RecMainFragment();
                    break;
                default:
                    restoreContentFragment(savedInstanceState);
                    break;
            }
        }
        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // which a plain commit would.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commitAllowingStateLoss();
        // Recorded after the fragment is in place, so the options menu built later matches the
        // shown section.
        currentSection = requested;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For an invalid account the activity only launches FirstActivity and finishes. No layout,
        // fragments, push registration or requests are set up.
        if (!User.getCurrent().hasValidAccount()) {
            Intent intent = new Intent(this, FirstActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            setContentView(R.layout.responsive_content_frame);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // set the Behind View
            setBehindContentView(R.layout.menu_frame);
            UIHelper.setUnifiedStatusBarStyle(this);
            // customize the SlidingMenu
            SlidingMenu sm = getSlidingMenu();
            sm.setSlidingEnabled(true);
            // Margin touch mode lets a swipe open the menu only from the screen edge, so
            // horizontal gestures inside the content stay with the content.
            sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
            sm.setMode(SlidingMenu.LEFT);
            sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            sm.setShadowWidthRes(R.dimen.shadow_width);
            sm.setShadowDrawable(R.drawable.shadow);
            sm.setBehindScrollScale(0.25f);
            sm.setFadeDegree(0.25f);
            sm.setOnOpenListener(new MenuOpenListener(this));
            menuFragment = new MenuFragment();
            // The menu fragment is committed before the content fragment. ensureMenuFragment later
            // checks that this slot still holds a MenuFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commitAllowingStateLoss();
            selectInitialFragment(savedInstanceState);
            registerPush();
            loadOnlineStatus();
            loadCheckInStatus();
            // Runs the update check 3000 ms after creation, on the main thread.
            new Handler(getMainLooper()).postDelayed(new UpdateCheckRunnable(this),3000);
        }
    }

    private void registerPush() {
        // Registers for push under the current user's ID, with a callback that holds this
        // activity.
        XGPushManager.registerPush(getApplicationContext(),User.getCurrent().UserID, new PushRegisterCallback(this));
    }

    /**
     * Called on every resume. It installs a new MenuFragment only when the menu frame is empty or
     * holds a fragment of another type, so repeated resumes keep the existing menu.
     */
    private void ensureMenuFragment() {
        Fragment getMenuSample = getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        if (getMenuSample == null || !(getMenuSample instanceof MenuFragment)) {
            menuFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns currentSection when there is no "section" extra. With one, it returns 4 for an extra
     * of 14 and 1 for any other value. As a side effect it sets hasSectionExtra, so it must run
     * before that field is read.
     */
    private int getSectionFromIntent() {
        int retval = currentSection;
        hasSectionExtra = false;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                if(b.containsKey("section")) {
                    int tmp = b.getInt("section");
                    hasSectionExtra = true;
                    // a launch section other than 14 falls back to the first page
                    retval = 1;
                    switch (tmp) {
                        case 14:
                            retval = 4;
                            break;
                    }
                    b.remove("section");
                }
            }
        }
        return retval;
    }

    /**
     * Keeps any non-null contentFragment when there is no saved state. FirstPage is only the
     * fallback when neither the field nor the saved state supplies a fragment.
     */
    private void restoreContentFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            contentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }
        if (contentFragment == null) {

            contentFragment = new FirstPage();
        }
    }

    /**
     * Page 0 gets the female hint and any other page the male hint. The hint colour is reset on
     * every call.
     */
    public void updateSearchHint(int page) {
        if(searchView != null) {
            TextView textView = (TextView) searchView.findViewById(R.id.abs__search_src_text);
            textView.setHintTextColor(getResources().getColor(R.color.actionbar_search_text));
            if (page == 0) {
                searchView.setQueryHint(getString(R.string.search_hint_female));
            } else {
                searchView.setQueryHint(getString(R.string.search_hint_male));
            }
        }
    }

    /**
     * Posts ActivityTaskRunnable 100 ms later on the main looper. The push log-out event in
     * onImageAvailable calls this.
     */
    private void scheduleRestart() {
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTaskRunnable(this), 100);
    }

    private void loadOnlineStatus() {
        // Sends a GET to "online", and BannerConfigHandler handles the reply with this activity.
        HttpClient.get("online", null, new BannerConfigHandler(this));
    }
    /**
     * Builds the check-in result dialog. The message is one string, and its spans are located by
     * adding up the lengths of the pieces before each number. For example, if the prefix is 5
     * characters and bonusPoints is 20, the red span covers 5 to 7. Then with an extra prefix of 3
     * and middle1 of 4, streakDays starts at 5+2+3+4=14. With streakDays of 7 and middle2 of 6,
     * rewardDays starts at 14+1+6=21.
     */
    void showCheckInDialog() {
        checkInDialog = new Dialog(this, R.style.dialog);
        View content = View.inflate(this, R.layout.check_in_result, null);
        TextView titleView = (TextView) content.findViewById(R.id.txt_title);
        TextView messageView = (TextView) content.findViewById(R.id.txt_content);
        TextView ackView = (TextView) content.findViewById(R.id.txt_ack);
        titleView.setText(String.format(getString(R.string.check_in_success_title), pointsEarned));
        int pointsPrefixLength = getString(R.string.check_in_success_prefix).length();
        int pointsLength = String.valueOf(bonusPoints).length();
        int bonusDaysLength = String.valueOf(streakDays).length();
        int extraDaysLength = String.valueOf(rewardDays).length();
        int bonusPrefixLength = getString(R.string.check_in_success_extra_prefix).length();
        int extraPrefixLength = getString(R.string.check_in_success_extra_middle1).length();
        int extraMiddleLength = getString(R.string.check_in_success_extra_middle2).length();
        // The offset of streakDays is the sum of every piece that comes before it. If the order or
        // number of pieces in text changes, these sums must change to match, or the spans will
        // land on the wrong characters.
        int bonusDaysPosition = pointsPrefixLength + pointsLength + bonusPrefixLength +
                extraPrefixLength;
        int extraDaysPosition = bonusDaysPosition + bonusDaysLength + extraMiddleLength;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = getString(R.string.check_in_success_prefix) + bonusPoints +
                getString(R.string.check_in_success_extra_prefix) + String.format
                        (getString(R.string.check_in_success_extra_middle1) + streakDays +
                                getString(R.string.check_in_success_extra_middle2) + rewardDays +
                                getString(R.string.check_in_success_extra_tail));
        builder.append(text);
        // The bonus points are coloured red at 1.6x size. Both day counts below are coloured and
        // shown at 1.4x.
        builder.setSpan(new ForegroundColorSpan(Color.RED), pointsPrefixLength,
                pointsPrefixLength + pointsLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.6F), pointsPrefixLength,
                pointsPrefixLength + pointsLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#44CEF8")), bonusDaysPosition,
                bonusDaysPosition + bonusDaysLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.4F), bonusDaysPosition,
                bonusDaysPosition + bonusDaysLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#44CEF8")), extraDaysPosition,
                extraDaysPosition + extraDaysLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.4F), extraDaysPosition,
                extraDaysPosition + extraDaysLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ackView.setText(getString(R.string.dlg_ack));
        ackView.setOnClickListener(new DismissDialogClickListener(this));
        checkInDialog.setContentView(content);
        // The dialog can't be dismissed with back or an outside touch, so only the ack view's
        // listener closes it.
        checkInDialog.setCancelable(false);
        checkInDialog.setCanceledOnTouchOutside(false);
        checkInDialog.show();
        // Window attributes are set after show(), so they apply to the window that is now
        // displayed. The width is 80% of the screen, for example 864 px on a 1080 px wide screen.
        Window window = checkInDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = UIHelper.getScreenWidth();
        int width = (int) (screenWidth * 0.8);
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dur_scaleaction);
    }

    private void loadCheckInStatus() {
        // Sends a GET to "check_in". submitCheckIn sends a POST to the same endpoint with a
        // different handler.
        HttpClient.get("check_in", null, new DrawStatusHandler(this));
    }

    void submitCheckIn() {
        HttpClient.post("check_in", null, new CheckInResponseHandler(this));
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing FirstActivity in the task.
     * This activity then finishes itself.
     */
    public void returnToStart() {
        final Intent intent = new Intent(this, FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void clearSearch() {
        if(searchView != null) {
            // The false argument empties the query without submitting it.
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "mContent", contentFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureMenuFragment();
        // Rebuilds the action-bar items for whatever section is current on return.
        invalidateOptionsMenu();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes this activity's @Subscribe methods to the shared bus. The matching unregister
        // is in onDestroy.
        ShareApplication.getSingleBus().register(this);
        String user_id = User.getCurrent().UserID;
        // The analytics user ID is set only for a non-null, non-empty ID. The session is started
        // either way.
        if(user_id!=null && !user_id.isEmpty()) {
            FlurryAgent.setUserId(user_id);
        }
        FlurryAgent.onStartSession(this, getString(R.string.FLURRY_APIKEY));
        if(purchaseRequested) {
            // Uses StoreFragment when the configuration locale's country is "CN" and
            // BillingFragment otherwise. Either one is shown as section 6, and the flag is reset
            // so this happens only once.
            if(getResources().getConfiguration().locale.getCountry().equals("CN")) {
                contentFragment = new StoreFragment();
            }
            else {
                contentFragment = new BillingFragment();
            }
            switchFragment(contentFragment,6);
            purchaseRequested = false;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
    /**
     * If index equals currentSection, the fragment argument is ignored and only
     * ShowContentRunnable is posted after 40 ms. Otherwise it records the section and fragment,
     * replaces the content frame, posts ShowContentSecondRunnable after 40 ms and rebuilds the
     * options menu. For example, calling switchFragment(new FirstPage(), 1) twice replaces the
     * fragment once and only posts the first runnable on the second call.
     */
    public void switchFragment(android.support.v4.app.Fragment fragment,final int index) {
        // The no-argument Handler binds to the calling thread's looper, so this method must be
        // called on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        if (currentSection == index) {
            handler.postDelayed(new ShowContentRunnable(this),40);
        }
        else  {
            currentSection = index;
            contentFragment = fragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
            handler.postDelayed(new ShowContentSecondRunnable(this),40);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void showMenu() {
        getSlidingMenu().showMenu();
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // WebReadFragment gets the first chance to consume the back press.
        if(contentFragment instanceof WebReadFragment) {
            handled = ((WebReadFragment)(contentFragment)).handleBackPressed();
        }
        if (!handled) {
            // A back press on any section other than FirstPage returns to FirstPage as section 1
            // instead of leaving.
            if(!(contentFragment instanceof FirstPage)) {
                switchFragment(new FirstPage(),1);
            }
            else {
                if(!exitPending) {
                    exitPending = true;
                    HttpClient.toastMsg(R.string.exit_confirm);
                    // ResetFlagRunnable is posted 2000 ms after the exit toast is shown.
                    new Handler().postDelayed(new ResetFlagRunnable(this),2000);
                }
                else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The hardware menu key toggles the sliding menu and is reported as consumed. All other
        // keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            if(getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().showContent();
            }
            else {
                getSlidingMenu().showMenu();
            }
            result = true;
        }
        else {
            result = super.onKeyDown(keyCode,event);
        }
        return result;
    }

    /**
     * Clears the menu and adds items only for sections 0, 3, 4, 5 and 6. Any other section gets an
     * empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        menu.clear();
        if(currentSection == 0) {
            com.actionbarsherlock.view.MenuItem item = menu.add(getString(R.string.album_upload_button_text));
            item.setShowAsAction(10);
            item.setOnMenuItemClickListener(new ProfileMenuItemListener(this));
        }
        else if(currentSection == 3) {
            // A new SearchView is created on every rebuild for section 3, and the field is
            // replaced. updateSearchHint and clearSearch therefore always act on the newest one.
            searchView = new SearchView(getSupportActionBar().getThemedContext());
            final TextView searchText = (TextView) searchView.findViewById(R.id.abs__search_src_text);

            ImageView commitView = (ImageView) searchView.findViewById(R.id.abs__search_commit);
            commitView.setOnClickListener(new SearchClickListener(this,searchText));
            searchText.setHintTextColor(getResources().getColor(R.color.actionbar_shadow));
            searchView.setQueryHint(getString(R.string.search_hint_female));
            searchView.setIconifiedByDefault(false);
            searchView.setIconified(false);
            // This cast requires contentFragment to be a SearchMain whenever currentSection is 3,
            // or it throws ClassCastException.
            SearchMain parentFragment = (SearchMain)contentFragment;
            searchView.setOnQueryTextListener(parentFragment);
            com.actionbarsherlock.view.MenuItem item = menu.add("");
            item.setActionView(searchView).setShowAsAction(2);
            // The search field stays expanded but starts without focus.
            searchView.clearFocus();
        }
        else if(currentSection == 4) {
            com.actionbarsherlock.view.MenuItem item = menu.add(getString(R.string.main_menu_recommend));
            item.setShowAsAction(10);
            item.setOnMenuItemClickListener(new RecommendListMenuListener(this));
        }
        else if(currentSection == 5) {
            com.actionbarsherlock.view.MenuItem item = menu.add(getString(R.string.webread_upload_title));
            item.setIcon(R.drawable.ic_upload);
            item.setShowAsAction(10);
            item.setOnMenuItemClickListener(new WebReadFirstActionListener(this));
            com.actionbarsherlock.view.MenuItem item2 = menu.add(getString(R.string.unread_status_button_text));
            item2.setIcon(R.drawable.ic_note);
            item2.setShowAsAction(10);
            item2.setOnMenuItemClickListener(new WebReadSecondActionListener(this));
        }
        else if(currentSection == 6) {
            com.actionbarsherlock.view.MenuItem item = menu.add(getString(R.string.recommend_list_edit_title));
            item.setShowAsAction(10);
            item.setOnMenuItemClickListener(new RecommendMenuListener(this));
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home icon toggles the sliding menu, and the event is still passed to the
                // superclass.
                toggle();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assumes that menuInfo is an AdapterContextMenuInfo and that the target view's tag is a
     * FeedBean. Every post gets a share item, the current user's own posts get delete, and other
     * posts get report. The item IDs must match the cases in onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        View target = info.targetView;
        FeedBean feedBean = (FeedBean)(target.getTag());
        menu.setHeaderTitle(R.string.operation_title);
        menu.add(0,125231,0,getString(R.string.share));
        // The comparison ignores case and requires feedBean.userId to be non-null.
        if(feedBean.userId.equalsIgnoreCase(User.getCurrent().UserID)) {
            menu.add(0,526332,1,getString(R.string.delete_wc));
        }
        else {
            menu.add(0, 126332, 1, getString(R.string.message_report));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menu) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menu.getMenuInfo();
        int id = menu.getItemId();
        View target = info.targetView;
        FeedBean feedBean = (FeedBean)(target.getTag());
        switch (id) {
            case 125231:
                // Own or official posts share their feed ID. Any other post, or a missing bean,
                // shares the app itself.
                if((feedBean != null) && (feedBean.isSelf() || feedBean.isFromOfficial(this))) {
                    SettingsFragment.shareText(this, feedBean.feedId);
                }
                else {
                    SettingsFragment.shareApp(this);
                }
                break;
            case 126332:
                // Report asks for confirmation first, and FeedDialogClickListener receives the
                // bean. Delete, below, acts immediately.
                UIHelper.showConfirmDialog(this, R.string.profile_report, new FeedDialogClickListener(this, feedBean));
                break;
            case 526332:
                FeedAdapter.deletePost(feedBean.feedId,this);
                break;
        }

        return super.onContextItemSelected(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An activity finished inside onCreate skips onStart and was never registered. The catch
        // logs any exception from unregistering instead of letting it escape onDestroy.
        try {
            ShareApplication.getSingleBus().unregister(this);
        }
        catch(Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded only to the content fragment's type that uses it. super is
        // called afterwards in every case.
        if (contentFragment != null && contentFragment instanceof UserProfileFragment) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(contentFragment != null && contentFragment instanceof SettingsFragment) {
            SettingsFragment.updateLanguageLabel(this);
        }
        if(contentFragment != null && contentFragment instanceof  BillingFragment) {
            BillingFragment parent = (BillingFragment)contentFragment;
            if(parent.billingHelper != null && !parent.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // the billing helper did not handle this result
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @com.squareup.otto.Subscribe
    public void onImageAvailable(PushPayload payload) {
        if(payload != null) {
            // payload.key must be non-null, because a switch on a null String throws. Keys other
            // than these two are ignored.
            switch (payload.key) {
                case "com.quasano.peonypark.notificationmanager.mqtt.log.out":
                    scheduleRestart();
                    break;
                case "LOCATION_EVENT":
                    invalidateOptionsMenu();
                    break;
            }
        }

    }

    /**
     * Posts the given token together with HttpClient.device_id to "update_token". Because it is
     * static, it needs no activity instance.
     */
    public static void uploadDeviceToken(String token) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("device_token",token);
        params.put("device_id", HttpClient.device_id);
        HttpClient.post("update_token", params, new SubJsonHttpResponseHandler());
    }

}
