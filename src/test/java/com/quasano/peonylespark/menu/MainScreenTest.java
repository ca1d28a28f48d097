package com.quasano.peonylespark.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quasano.peonylespark.Profile.UserProfileFragmentMenu;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Recommend.RecMainFragment;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.billing.BillingFragment;
import com.quasano.peonylespark.grid.FirstPage;
import com.quasano.peonylespark.grid.LoggedInTest;
import com.quasano.peonylespark.messages.WebReadFragment;
import com.quasano.peonylespark.myself.MyselfFragment;
import com.quasano.peonylespark.search.SearchMain;
import com.quasano.peonylespark.setting.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.Server;

/** The main screen after log-in: its side menu and sections, the check-in, the map's place choice and my page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LoggedInTest {

    private static ListView menu(ResponsiveUIActivity main) {
        return ((MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
    }

    /** Taps a row of the side menu as a finger does (in touch mode no row stays selected). */
    private static void tapMenuRow(ResponsiveUIActivity main, int row) throws Exception {
        ListView menu = menu(main);
        menu.performItemClick(menu.getChildAt(row), row, row);
        pause(200);
    }

    @Test
    public void logInOpensTheNearbyPageAndTheMenuNamesTheUserAndTheSections() throws Exception {
        ResponsiveUIActivity main = logIn("Ann");
        ListView menu = menu(main);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            rows.addAll(texts(menu.getAdapter().getView(i, null, menu)));
        }

        assertTrue(main.contentFragment instanceof FirstPage);
        assertFalse(main.getSlidingMenu().isMenuShowing());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.getSlidingMenu().isMenuShowing());
        assertEquals(List.of("Ann", "Nearby", "Star level", "Search", "Recommend", "Reading", "VIP store", "Queers", "Settings"),
                rows);
    }

    @Test
    public void menuRowsSwitchSectionsAndBackReturnsToNearby() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ResponsiveUIActivity main = logIn("Ann");
        Object[][] sections = {{0, UserProfileFragmentMenu.class}, {2, StarLevelVerifyFragment.class},
            {3, SearchMain.class}, {4, RecMainFragment.class}, {5, WebReadFragment.class}, {8, SettingsFragment.class},
            {7, QueersGridFragment.class}, {6, BillingFragment.class}, {1, FirstPage.class}};
        for (Object[] section : sections) {
            tapMenuRow(main, (Integer) section[0]);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(section[1], main.contentFragment.getClass());
            assertEquals(section[1], shown.getClass());
            assertTrue(shown.isResumed() && shown.getView().isShown());
            // Only the own profile hides the action bar; leaving it shows the bar again.
            assertEquals(!section[1].equals(UserProfileFragmentMenu.class), main.getActionBar().isShowing());
        }
        tapMenuRow(main, 7);
        main.onBackPressed();
        waitFor(() -> main.contentFragment instanceof FirstPage);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FirstPage);
        // On the nearby page the first back only warns; the second leaves.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void completeProfileDialogOpensMyPageWithoutTheActionBarAndItsMenuIconOpensTheMenu() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ResponsiveUIActivity main = logIn("Ann");
        View bar = main.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        // the server recommends no one before the profile is complete
        server.route("recommend2", request -> Server.error(3001, "complete your profile"));
        tapMenuRow(main, 4);
        String ask = main.getString(R.string.toast_complete_profile);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ask.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pause(200);

        assertEquals(UserProfileFragmentMenu.class, main.contentFragment.getClass());
        assertEquals(View.GONE, bar.getVisibility());
        // the page's own menu icon opens the side menu in the bar's place
        main.contentFragment.getView().findViewById(R.id.imageViewMenu).performClick();
        pause(200);
        assertTrue(main.getSlidingMenu().isMenuShowing());
        tapMenuRow(main, 3);
        assertEquals(SearchMain.class, main.contentFragment.getClass());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void queersToggleSwapsTheGridForTheListBadgedAsQueersActivity() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ResponsiveUIActivity main = logIn("Ann");
        tapMenuRow(main, 7);
        shadowOf(main).clickMenuItem(R.id.toggle_mode);
        ShadowDialog.getLatestDialog().findViewById(R.id.first).performClick();
        pause(200);
        QueersListFragment list = (QueersListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        QueerUser bea = new QueerUser(list);
        bea.verify = 1;
        bea.isVip = 2;
        View row = new QueersFragment.QueersAdapter(list, List.of(bea)).getView(0, null, (ViewGroup) list.getView());
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.GONE), List.of(row.findViewById(R.id.sexs2).getVisibility(),
                row.findViewById(R.id.sexs1).getVisibility(), row.findViewById(R.id.sexs3).getVisibility(),
                row.findViewById(R.id.status).getVisibility()));
        assertEquals(R.drawable.jiao_vip2_icon,
                shadowOf(((ImageView) row.findViewById(R.id.jiaobiao)).getDrawable()).getCreatedFromResId());
        // The choice holds: the menu's row opens the list from then on.
        tapMenuRow(main, 1);
        tapMenuRow(main, 7);
        assertEquals(QueersListFragment.class, main.contentFragment.getClass());
    }

    @Test
    public void tabsOfTheFirstPageStayOnThePageTapped() throws Exception {
        ResponsiveUIActivity main = logIn("Ann");
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        main.findViewById(R.id.tab_followers).performClick();
        pause(200);

        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_followers)).isChecked());
        main.findViewById(R.id.tab_near).performClick();
        pause(200);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void firstOpeningOfTheDayChecksInAndShowsTheRun() throws Exception {
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() == 3);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(List.of("Check-in streak: 1",
                "You got 1 beans today. Check in 6 more days for 10 extra beans.", "OK"),
                texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.txt_ack).performClick();
        assertFalse(dialog.isShowing());
        // Opened again the same day, the screen finds the check-in done and shows nothing.
        ShadowDialog.reset();
        Robolectric.buildActivity(ResponsiveUIActivity.class).setup();
        pause(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the map from the nearby page's place item, pans it to the point and picks the choice. */
    private GoToMapActivity pickOnMap(ResponsiveUIActivity main, double latitude, double longitude, int choice) throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_near_geo);
        Intent intent = shadowOf(main).getNextStartedActivity();
        GoToMapActivity map = Robolectric.buildActivity(GoToMapActivity.class, intent).setup().visible().get();
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.google_map)).getMap()
                .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
        waitFor(() -> Math.abs(map.longitude - longitude) < 1e-6);
        RoboMenu menu = new RoboMenu(map);
        map.onCreateOptionsMenu(menu);
        assertEquals(map.getString(R.string.goto_loc), menu.getItem(0).getTitle());
        ((RoboMenuItem) menu.getItem(0)).click();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        assertTrue(map.isFinishing());
        return map;
    }

    @Test
    public void stayingAtAPlaceOnTheMapListsUsersFromThere() throws Exception {
        Locale.setDefault(Locale.UK);
        registerAt("Bea", 117.2000, 39.1300);
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> !nearby(main).isEmpty());
        assertEquals(List.of("Bea 111km"), nearby(main));

        GoToMapActivity map = pickOnMap(main, 39.1300, 117.2100, 1);
        waitFor(() -> nearby(main).equals(List.of("Bea 863m")));

        assertEquals(List.of("Bea 863m"), nearby(main));
        assertTrue(User.getCurrent().isAbiding);
        assertEquals(map.latitude, User.getCurrent().getLatitude(), 1e-9);
        assertEquals(map.longitude, User.getCurrent().getLongitude(), 1e-9);
    }

    @Test
    public void backToMyLocationListsUsersFromTheDeviceAgain() throws Exception {
        Locale.setDefault(Locale.UK);
        registerAt("Bea", 117.2000, 39.1300);
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> !nearby(main).isEmpty());
        pickOnMap(main, 39.1300, 117.2100, 1);
        waitFor(() -> nearby(main).equals(List.of("Bea 863m")));

        pickOnMap(main, 30.0, 120.0, 2); // the place on the map plays no part in this choice
        waitFor(() -> nearby(main).equals(List.of("Bea 111km")));

        assertEquals(List.of("Bea 111km"), nearby(main));
        assertFalse(User.getCurrent().isAbiding);
    }

    @Test
    public void myPageShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        ResponsiveUIActivity main = logIn("Ann");
        main.switchFragment(new MyselfFragment(), 0);
        String number = "ID number: " + call("v2/simple_profile?", new org.json.JSONObject().put("user_id",
                User.getCurrent().UserID).put("token", User.getCurrent().Token)).getJSONObject("data").getString("lgid");
        waitFor(() -> texts(main.findViewById(R.id.content_frame)).contains(number));

        List<String> shown = texts(main.findViewById(R.id.content_frame));
        assertEquals(List.of("Ann", number, "Not verified", "My profile", "Edit profile",
                "My posts", "0", "My groups", "0", "Visitors", "Verify", "VIP store", "Get free VIP", "Linked accounts",
                "Settings"), shown);
        String[][] rows = {{"My profile", "Profile.UserProfileActivity"}, {"Edit profile", "start.EditProfileActivity"},
            {"My posts", "feeds.SelfFeedActivity"}, {"My groups", "group.GroupInvolvedActivity"},
            {"Visitors", "messages.VisitorsActivity"}, {"Verify", "verify.VerifyFragmentActivity"},
            {"VIP store", "menu.StoreActivity"}, {"Get free VIP", "setting.RecommendActivity"},
            {"Linked accounts", "setting.AccountBoundActivity"}, {"Settings", "setting.SettingsActivity"}};
        for (String[] row : rows) {
            clickText(main.findViewById(R.id.content_frame), row[0]);
            assertEquals(row[0], "com.quasano.peonylespark." + row[1],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
