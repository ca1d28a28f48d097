package com.quasano.peonylespark.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gusturelock.LockActivity;
import com.gusturelock.LockPatternView;
import com.gusturelock.LockSetupActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.discovery.QueersActivity;
import com.quasano.peonylespark.feeds.AppSession;
import com.quasano.peonylespark.feeds.PostFeedSetActivity;
import com.quasano.peonylespark.menu.MenuFragment;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.messages.MessageActivity;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.start.Logon;
import com.quasano.peonylespark.start.ResetPasswordActivity;
import com.quasano.peonylespark.start.SplashActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonypark.util.PasswordUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/** The settings screen and the screens it opens, against the stand-in backend, logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppSession app;
    private JSONObject me;

    @Before
    public void logIn() throws Exception {
        app = new AppSession();
        me = app.logIn("Ann");
    }

    @After
    public void stop() {
        app.stop();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The settings page of the main screen, chosen in its menu. */
    private SettingsFragment openSettings() throws InterruptedException {
        ResponsiveUIActivity main = Robolectric.buildActivity(ResponsiveUIActivity.class).setup().get();
        // The main screen's pages load before the menu is used (leaving a page cancels its load).
        AppSession.waitFor(() -> ((ThreadPoolExecutor) HttpClient.client.getThreadPool()).getActiveCount() == 0);
        ((MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).selectItem(8, -1);
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The screen that a click on the settings item opens. */
    private <T extends Activity> T openFromSettings(int item, Class<T> screen) throws InterruptedException {
        SettingsFragment settings = openSettings();
        settings.getView().findViewById(item).performClick();
        Intent intent = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private ChangePasswordActivity changePassword(String old, String password, String again) throws InterruptedException {
        ChangePasswordActivity screen = openFromSettings(R.id.settings_change_password_area, ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.old_password_input)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password_input)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password_input)).setText(again);
        screen.findViewById(R.id.save_password_btn).performClick();
        return screen;
    }

    private int logInOnServer(String password) throws Exception {
        String email = me.getString("email");
        return app.call("POST", "login", null, "email", email, "password", password,
                "sequence", new PasswordUtil().getToken(email, password)).getInt("error");
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        ChangePasswordActivity screen = changePassword("secret1", "secret2", "secret2");
        AppSession.waitFor(screen::isFinishing);

        assertEquals(string(R.string.operate_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, logInOnServer("secret2"));
        assertEquals(4003, logInOnServer("secret1"));
    }

    @Test
    public void wrongOldOrShortNewPasswordIsRefused() throws Exception {
        ChangePasswordActivity screen = changePassword("secret9", "secret2", "secret2");
        AppSession.waitFor(() -> string(R.string.error_4003).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(string(R.string.error_4003), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        changePassword("secret1", "abc", "abc");
        AppSession.waitFor(() -> string(R.string.error_400).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.error_400), ShadowToast.getTextOfLatestToast());
        assertEquals(0, logInOnServer("secret1"));
    }

    @Test
    public void passwordRulesAreCheckedBeforeSending() throws Exception {
        changePassword("secret1", "secret2", "secret3");
        assertEquals(string(R.string.password_matching), ShadowToast.getTextOfLatestToast());
        changePassword("secret1", "", "");
        assertEquals(string(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        changePassword("secret1", "a23456789012345678901", "a23456789012345678901");
        assertEquals(string(R.string.password_morethan_eightteen), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, logInOnServer("secret1"));
    }

    @Test
    public void blackListListsBlockedUsersAndUnblocks() throws Exception {
        JSONObject bea = app.register("Bea", "secret1");
        app.call("GET", "friendship/block/" + me.getString("user_id") + "/" + bea.getString("user_id"), me);
        BlackListActivity blackList = openFromSettings(R.id.settings_my_invite_code_item, BlackListActivity.class);
        ListView list = blackList.findViewById(R.id.listView);
        AppSession.waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(bea.getString("user_id"), ((Member) list.getAdapter().getItem(0)).UserID);
        list.performItemClick(null, 0, 0);
        assertEquals(bea.getString("user_id"), shadowOf(blackList).getNextStartedActivity().getStringExtra("userId"));
        // The profile's unblock item, then a pull to refresh.
        MessageActivity.unblockUser(bea.getString("user_id"));
        AppSession.waitFor(() -> string(R.string.user_unblocked).equals(ShadowToast.getTextOfLatestToast()));
        blackList.onRefresh();
        AppSession.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, blackList.findViewById(R.id.emptyView).getVisibility());
    }

    /** The caller's fields as a new log-in on the server gives them. */
    private JSONObject logInAgain() throws Exception {
        String email = me.getString("email");
        return app.call("POST", "login", null, "email", email, "password", "secret1",
                "sequence", new PasswordUtil().getToken(email, "secret1")).getJSONObject("data");
    }

    /** Waits until a new log-in gives the field this value. */
    private void waitForField(String field, int value) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; logInAgain().optInt(field, -1) != value
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(value, logInAgain().optInt(field, -1));
    }

    @Test
    public void notificationSettingsAreStoredAndShownAgain() throws Exception {
        NotificationSettingActivity screen = openFromSettings(R.id.settings_notification_area, NotificationSettingActivity.class);
        screen.findViewById(R.id.push_flag_8).performClick();
        screen.findViewById(R.id.notify_with_sound).performClick();

        assertEquals(8, User.getCurrent().PushSettingCount);
        assertFalse(User.getCurrent().Sound);
        waitForField("noticeSettingCount", 8);
        NotificationSettingActivity again = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        int[] boxes = {R.id.push_flag_1, R.id.push_flag_2, R.id.push_flag_4, R.id.push_flag_8, R.id.push_flag_16,
            R.id.notify_with_sound, R.id.notify_with_vibrate};
        boolean[] checked = {false, false, false, true, false, false, true};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(checked[i], ((CheckBox) again.findViewById(boxes[i])).isChecked());
        }
    }

    @Test
    public void chatSettingIsStored() throws Exception {
        PostFeedSetActivity screen = openFromSettings(R.id.settings_set_post_lang_area, PostFeedSetActivity.class);
        screen.findViewById(R.id.feed_pc_third_relative_layout).performClick();
        AppSession.waitFor(() -> screen.isFinishing() && User.getCurrent().chat == 1);

        assertEquals(1, User.getCurrent().chat);
        waitForField("chat", 1);
    }

    @Test
    public void hiddenLocationShowsOthersNoDistance() throws Exception {
        SettingsFragment settings = openSettings();
        JSONObject bea = app.register("Bea", "secret1");
        app.call("GET", "user/new?x=2.35&y=48.85", me);
        app.call("GET", "user/new?x=2.36&y=48.86", bea);
        String search = "search?kw=" + me.getString("user_id");
        assertTrue(app.call("GET", search, bea).toString().contains("distance"));
        RadioGroup choice = settings.getView().findViewById(R.id.hide_location_preference);
        choice.getChildAt(1).performClick();

        assertEquals(1, User.getCurrent().HideLocation);
        for (long end = System.currentTimeMillis() + 10000; app.call("GET", search, bea).toString().contains("distance")
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(app.call("GET", search, bea).toString().contains("distance"));
    }

    @Test
    public void gridPreferenceShowsTheQueersAsAGrid() throws Exception {
        RadioGroup choice = openSettings().getView().findViewById(R.id.grid_preference);
        choice.getChildAt(1).performClick();

        assertEquals(1, User.getCurrent().GridPreference);
        QueersActivity queers = Robolectric.buildActivity(QueersActivity.class).setup().get();
        assertNull(((ListView) queers.findViewById(R.id.list)).getAdapter());
        assertNotNull(((GridView) queers.findViewById(R.id.gridview)).getAdapter());
    }

    @Test
    public void styleScreenStoresTheChoice() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.selectStyleCell).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        StyleActivity style = Robolectric.buildActivity(StyleActivity.class, intent).setup().get();
        style.findViewById(R.id.green_av).performClick();

        assertTrue(style.isFinishing());
        assertEquals(2, User.getCurrent().actionbarStyle);
        // the account loaded again (as after a restart) keeps the style
        assertEquals(2, new User().actionbarStyle);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags across the dots (0 to 8, row by row) of the screen's pattern view. */
    private static void draw(Activity screen, int... cells) {
        shadowOf(Looper.getMainLooper()).idle();
        LockPatternView view = find(screen.getWindow().getDecorView(), LockPatternView.class);
        float side = view.getWidth() / 3f;
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % 3 + 0.5f) * side, (cell / 3 + 0.5f) * side, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private LockSetupActivity openLockSetup() throws InterruptedException {
        SettingsFragment settings = openSettings();
        settings.getView().findViewById(R.id.has_pattern).performClick();
        Intent intent = shadowOf(settings.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(LockSetupActivity.class, intent).setup().visible().get();
    }

    /** The screen the launcher's splash screen moves on to (after its ad callback). */
    private static Intent startApp() throws InterruptedException {
        PeonylesparkRequestDomain.server = HttpClient.BasicURl.replaceAll("/$", "");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).clearNextStartedActivities();
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void gestureLockIsAskedForAtTheNextStart() throws Exception {
        LockSetupActivity setup = openLockSetup();
        draw(setup, 0, 1, 2, 5);
        draw(setup, 0, 1, 2, 5);
        assertTrue(setup.isFinishing());

        Intent next = startApp();
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, next).setup().visible().get();
        shadowOf(lock).clearNextStartedActivities();
        draw(lock, 0, 1, 2);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(FirstActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockNeedsFourDotsTwiceAndClears() throws Exception {
        LockSetupActivity setup = openLockSetup();
        draw(setup, 0, 1, 2);
        draw(setup, 3, 4, 5, 8);
        draw(setup, 0, 4, 8, 7);
        assertFalse(setup.isFinishing());
        assertNull(LockActivity.getPattern());
        draw(setup, 0, 4, 8, 7);
        draw(setup, 0, 4, 8, 7);
        assertEquals("0487", LockActivity.getPattern());

        openSettings().getView().findViewById(R.id.no_pattern).performClick();
        assertNull(LockActivity.getPattern());
        assertEquals(FirstActivity.class.getName(), startApp().getComponent().getClassName());
    }

    private AccountBoundActivity openAccounts() throws InterruptedException {
        AccountBoundActivity screen = openFromSettings(R.id.settings_account_item, AccountBoundActivity.class);
        AppSession.waitFor(() -> screen.findViewById(R.id.rl_bound1).hasOnClickListeners());
        return screen;
    }

    /** Where the row lies on the laid-out screen (x, y); fails unless all of it shows there. */
    private static int[] shown(Activity screen, int row) {
        View root = screen.getWindow().getDecorView(), view = screen.findViewById(row);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        assertTrue(view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= rootAt[1] + root.getHeight());
        return new int[] {at[0] - rootAt[0], at[1] - rootAt[1]};
    }

    /** A finger's tap on the laid-out screen, x pixels into the row (-1: its middle), at the row's middle height. */
    private static void tapRow(Activity screen, int row, int x) {
        View root = screen.getWindow().getDecorView(), view = screen.findViewById(row);
        int[] at = shown(screen, row);
        float tapX = at[0] + (x < 0 ? view.getWidth() / 2f : x), tapY = at[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tapX, tapY, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tapX, tapY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the account screen's row (0 phone, 1 Facebook) shows the network bound. */
    private static void waitForBound(AccountBoundActivity screen, int row) throws InterruptedException {
        TextView state = screen.findViewById(screen.getResources().getIdentifier("text" + row, "id", screen.getPackageName()));
        AppSession.waitFor(() -> string(R.string.bound).equals(state.getText().toString()));
        assertEquals(string(R.string.bound), state.getText().toString());
    }

    /** Types the number on the SMS page the app showed and confirms it. */
    private static void enterPhone(String phone) {
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) page.findViewById(android.R.id.text2)).setText(phone);
        page.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The log-in screen's reset by SMS for the phone, with the new password submitted. */
    private static ResetPasswordActivity resetBySms(String phone, String password) {
        Logon logon = Robolectric.buildActivity(Logon.class).setup().get();
        logon.findViewById(R.id.forget_password).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.lv);
        shadowOf(options).performItemClick(0);
        enterPhone(phone);
        Intent intent = shadowOf(logon).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.new_password)).setText(password);
        ((EditText) reset.findViewById(R.id.confirm_password)).setText(password);
        reset.findViewById(R.id.submit).performClick();
        return reset;
    }

    @Test
    public void accountIsBoundAndLogsInThroughTheNetwork() throws Exception {
        AccountBoundActivity screen = openAccounts();
        shown(screen, R.id.rl_bound0);
        // Facebook, Twitter and WeChat each bind their own network only; Weibo last.
        for (int row : new int[] {1, 2, 4, 3}) {
            assertEquals(string(R.string.not_bound), ((TextView) screen.findViewById(R.id.text3)).getText().toString());
            tapRow(screen, screen.getResources().getIdentifier("rl_bound" + row, "id", screen.getPackageName()), -1);
            waitForBound(screen, row);
        }

        // Facebook's sign-in now logs in to this user.
        User.logout();
        Logon logon = Robolectric.buildActivity(Logon.class).setup().get();
        logon.findViewById(R.id.facebook).performClick();
        AppSession.waitFor(() -> User.getCurrent().hasValidAccount());
        assertEquals(me.getString("user_id"), User.getCurrent().UserID);
    }

    @Test
    public void boundPhoneResetsThePasswordBySms() throws Exception {
        AccountBoundActivity screen = openAccounts();
        tapRow(screen, R.id.rl_bound0, 2); // in the row's edge, off its texts
        enterPhone("5550100");
        waitForBound(screen, 0);
        assertEquals(string(R.string.not_bound), ((TextView) screen.findViewById(R.id.text3)).getText().toString());

        ResetPasswordActivity reset = resetBySms("5550100", "secret2");
        AppSession.waitFor(reset::isFinishing);
        assertTrue(reset.isFinishing());
        assertEquals(0, logInOnServer("secret2"));
        assertEquals(4003, logInOnServer("secret1"));
    }

    @Test
    public void resetForAnUnknownPhoneIsRefused() throws Exception {
        ResetPasswordActivity reset = resetBySms("5550199", "secret2");
        AppSession.waitFor(() -> string(R.string.error_4013).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(string(R.string.error_4013), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        assertEquals(0, logInOnServer("secret1"));
    }

    /** Yes on the dialog the app shows last. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screens the activity started, as class names. */
    private static String started(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.append(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void logOutSignsOutHereAndOnTheServer() throws Exception {
        SettingsFragment settings = openSettings();
        JSONObject device = new JSONObject().put("user_id", User.getCurrent().UserID).put("token", User.getCurrent().Token);
        settings.getView().findViewById(R.id.setting_logout_button).performClick();
        confirm();
        AppSession.waitFor(() -> !User.getCurrent().hasValidAccount());

        assertFalse(User.getCurrent().hasValidAccount());
        assertTrue(started(settings.getActivity()).contains(FirstActivity.class.getName()));
        assertEquals(405, app.call("GET", "invite_code", device).getInt("error"));
        assertEquals(0, logInOnServer("secret1"));
    }

    @Test
    public void closedAccountLogsInNoMore() throws Exception {
        CloseAccountActivity screen = openFromSettings(R.id.settings_closeaccount_area, CloseAccountActivity.class);
        screen.findViewById(R.id.close_account_confirm).performClick();
        confirm();
        AppSession.waitFor(() -> screen.isFinishing() && !User.getCurrent().hasValidAccount());

        assertFalse(User.getCurrent().hasValidAccount());
        assertTrue(started(screen).contains(FirstActivity.class.getName()));
        assertEquals(4003, logInOnServer("secret1"));
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        FeedbackActivity screen = openFromSettings(R.id.settings_feedback, FeedbackActivity.class);
        assertFalse(new FeedbackSubmitListener(screen).onMenuItemClick(null));
        screen.feedbackInput.setText("The map opens slowly");
        assertTrue(new FeedbackSubmitListener(screen).onMenuItemClick(null));
        AppSession.waitFor(screen::isFinishing);

        assertEquals(string(R.string.operate_success), ShadowToast.getTextOfLatestToast());
    }

    private RecommendFragment openInvites() throws InterruptedException {
        RecommendActivity screen = openFromSettings(R.id.settings_button_share_item, RecommendActivity.class);
        RecommendFragment page = (RecommendFragment) screen.getSupportFragmentManager().findFragmentByTag("recommend");
        AppSession.waitFor(() -> page.rewardList.getAdapter() != null && User.getCurrent().RecCode != null);
        return page;
    }

    @Test
    public void inviteCodesGiveVipDaysOnceAndNotForOnesOwn() throws Exception {
        RecommendFragment page = openInvites();
        String code = page.myCodeText.getText().toString();
        assertEquals(code, User.getCurrent().RecCode);
        page.inviteCodeInput.setText(code);
        page.submitButton.performClick();
        AppSession.waitFor(() -> string(R.string.error_400).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.error_400), ShadowToast.getTextOfLatestToast());

        JSONObject bea = app.register("Bea", "secret1");
        assertEquals(0, app.call("POST", "invite_code", bea, "code", code).getInt("error"));
        assertEquals(400, app.call("POST", "invite_code", bea, "code", code).getInt("error"));
        page = openInvites();
        ListView list = page.rewardList;
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.r_button).performClick();
        AppSession.waitFor(() -> User.getCurrent().IsVip == 1);
        assertEquals(1, User.getCurrent().IsVip);
        assertEquals(400, app.call("POST", "invite_exchange", me, "level", "7").getInt("error"));
    }

    @Test
    public void rateShareAndPolicyRowsOpenTheirPages() throws Exception {
        SettingsFragment settings = openSettings();
        started(settings.getActivity());
        settings.getView().findViewById(R.id.settings_button_rate).performClick();
        Intent page = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(WebReadActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("user_id=" + User.getCurrent().UserID));
        settings.getView().findViewById(R.id.settings_share_item).performClick();
        settings.getView().findViewById(R.id.app_name).performClick();
        assertEquals(WebReadActivity.class.getName() + " " + Intent.ACTION_CHOOSER + " ", started(settings.getActivity()));
    }

    @Test
    public void helpPagesFollowTheDeviceLanguage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.miiniCell).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.helpBtn).performClick();
        assertTrue(shadowOf(help).getNextStartedActivity().getStringExtra("url").startsWith(string(R.string.help_url) + "?locale="));
        help.findViewById(R.id.faqBtn).performClick();
        assertEquals(string(R.string.faq_url), shadowOf(help).getNextStartedActivity().getStringExtra("url"));
        help.findViewById(R.id.contactBtn).performClick();
        assertTrue(started(help).startsWith(FeedbackActivity.class.getName()));
    }

    @Test
    public void updateCheckReportsTheTimeOut() throws Exception {
        new UpdateCheckClickListener(openSettings()).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.update_timeout), ShadowToast.getTextOfLatestToast());
    }
}
