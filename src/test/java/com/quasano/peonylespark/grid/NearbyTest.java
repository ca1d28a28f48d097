package com.quasano.peonylespark.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.api.location.LocationManagerProxy;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.start.FirstActivity;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.TimeHelper;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The nearby users of the main screen's first page, and users by tag. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends LoggedInTest {
    /** The location stand-in's place when nothing sets another. */
    static final double X = 116.3975;
    static final double Y = 39.9087;

    private static String born(int yearsAgo) {
        return String.valueOf(System.currentTimeMillis() / 1000 - yearsAgo * 31557600L - 86400);
    }

    @Test
    public void nearbyListsTheOtherUsersNearestFirstWithTheirDistance() throws Exception {
        Locale.setDefault(Locale.UK);
        registerAt("Bea", X + 0.0225, Y, "description", "Likes maps");
        registerAt("Cat", X + 0.001, Y);
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> nearby(main).size() == 2 && texts(home(main, 0).listView).size() == 12);

        assertEquals(List.of("Cat 85m", "Bea 1.9km"), nearby(main));
        assertEquals(List.of("Cat", "", "0", "0cm, 0kg", "85m", "Recently", "Bea", "", "0", "Likes maps", "1.9km", "Recently"),
                texts(home(main, 0).listView));
    }

    @Test
    public void tappingAUserOpensTheirProfile() throws Exception {
        JSONObject bea = registerAt("Bea", X + 0.0225, Y);
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> nearby(main).size() == 1);
        ListView list = (ListView) home(main, 0).listView;
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bea.getString("user_id"), profile.getStringExtra("userId"));
        assertEquals("Bea", profile.getStringExtra("nickName"));
    }

    @Test
    public void reachingTheEndOfTheListLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        for (int i = 1; i <= 31; i++) {
            registerAt("U" + i, X + 0.001 * i, Y);
        }
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> nearby(main).size() == 30);
        HomeFragment home = home(main, 0);
        assertEquals("U30", nearby(main).get(29).split(" ")[0]);
        assertEquals(31, home.adapter.getCount());
        assertEquals(Integer.valueOf(1), home.adapter.getDefaultId());

        ((ListView) home.listView).setSelection(30);
        waitFor(() -> nearby(main).size() == 31);
        assertEquals("U31", nearby(main).get(30).split(" ")[0]);
        ((ListView) home.listView).setSelection(31);
        waitFor(() -> home.adapter.getCount() == 31);

        assertEquals(31, nearby(main).size());
        assertEquals(31, home.adapter.getCount());
    }

    @Test
    public void pullingDownReloadsFromTheFirstPage() throws Exception {
        registerAt("Bea", X + 0.0225, Y);
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> nearby(main).size() == 1);
        registerAt("Cat", X + 0.001, Y);
        home(main, 0).onRefresh();
        waitFor(() -> nearby(main).size() == 2);

        assertEquals("Cat", nearby(main).get(0).split(" ")[0]);
        assertEquals(Integer.valueOf(1), home(main, 0).adapter.getDefaultId());
    }

    /** Picks the filter's role (its row in the dialog) and ages, and presses done. */
    private static void filter(ResponsiveUIActivity main, int role, int minAge, int maxAge) {
        shadowOf(main).clickMenuItem(R.id.menu_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.role)).getChildAt(role)).setChecked(true);
        ((WheelView) dialog.findViewById(R.id.min_age)).setCurrentItem(minAge - 17);
        ((WheelView) dialog.findViewById(R.id.max_age)).setCurrentItem(maxAge - 17);
        dialog.findViewById(R.id.done).performClick();
    }

    @Test
    public void filterKeepsTheUsersOfTheRoleAndAges() throws Exception {
        registerAt("Bea", X + 0.001, Y, "new_role", "1", "birthday_int", born(30));
        registerAt("Cat", X + 0.002, Y, "new_role", "0", "birthday_int", born(30));
        registerAt("Dee", X + 0.003, Y, "new_role", "1", "birthday_int", born(50));
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> nearby(main).size() == 3);

        filter(main, 1, 25, 35);
        waitFor(() -> nearby(main).size() == 1);
        assertEquals("Bea", nearby(main).get(0).split(" ")[0]);
        // The dialog's last role is the one sent as role 0.
        filter(main, 3, 20, 40);
        waitFor(() -> nearby(main).size() == 1 && nearby(main).get(0).startsWith("Cat"));
        assertEquals("Cat", nearby(main).get(0).split(" ")[0]);
    }

    @Test
    public void theNextUserToLogInStartsWithoutTheLastOnesFilter() throws Exception {
        registerAt("Bea", X + 0.001, Y, "new_role", "1", "birthday_int", born(30));
        registerAt("Cat", X + 0.002, Y, "new_role", "0", "birthday_int", born(50));
        ResponsiveUIActivity ann = logIn("Ann");
        waitFor(() -> nearby(ann).size() == 2);
        filter(ann, 1, 25, 35);
        waitFor(() -> nearby(ann).size() == 1);

        // Ann logs out (the app's log-out), Bob logs in on the same device.
        SettingsFragment.restartAfterLogout(ann, FirstActivity.class);
        shadowOf(ann).clearNextStartedActivities(); // the first screen it opens; logIn builds its own
        ResponsiveUIActivity bob = logIn("Bob");
        waitFor(() -> nearby(bob).size() == 3);
        List<String> names = new ArrayList<>();
        for (String entry : nearby(bob)) {
            names.add(entry.split(" ")[0]);
        }
        assertEquals(List.of("Ann", "Bea", "Cat"), names);
    }

    @Test
    public void gridPreferenceShowsTheUsersAsAGrid() throws Exception {
        Locale.setDefault(Locale.UK);
        registerAt("Bea", X + 0.0225, Y, "birthday_int", born(30));
        ResponsiveUIActivity main = logIn("Ann");
        waitFor(() -> nearby(main).size() == 1);
        shadowOf(main).clickMenuItem(R.id.menu_near_grid);
        RadioGroup choice = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.grid_preference);
        assertTrue(((RadioButton) choice.getChildAt(0)).isChecked());
        ((RadioButton) choice.getChildAt(1)).setChecked(true);
        waitFor(() -> home(main, 0) instanceof GridHomeFragment && texts(home(main, 0).listView).size() == 2);

        assertEquals(1, User.getCurrent().GridPreference);
        assertEquals(List.of("1.9km", "30"), texts(home(main, 0).listView));
    }

    @Test
    public void usersByTagListsTheTaggedAndAddsTheTagToMine() throws Exception {
        JSONObject bea = registerAt("Bea", X + 0.0225, Y);
        call("tags", bea, "tags", "hiking,books");
        registerAt("Cat", X + 0.001, Y);
        ResponsiveUIActivity main = logIn("Ann");
        Intent intent = new Intent(main, UserByTagActivity.class).putExtra("tag", "hiking");
        UserByTagActivity byTag = Robolectric.buildActivity(UserByTagActivity.class, intent).setup().visible().get();
        BaseUserByTagFragment users = (BaseUserByTagFragment) byTag.getSupportFragmentManager().findFragmentByTag("users_by_tag");
        waitFor(() -> users.adapter.getCount() == 1);

        assertEquals(bea.getString("user_id"), ((Member) users.adapter.getItem(0)).UserID);
        assertTrue(texts(byTag.getWindow().getDecorView()).contains("#hiking"));
        RoboMenu menu = new RoboMenu(byTag);
        byTag.onCreateOptionsMenu(menu);
        byTag.onOptionsItemSelected(menu.findItem(R.id.add_to_me));
        waitFor(() -> User.getCurrent().hasTag("hiking", 0));
        assertTrue(call("search?t=tag&kw=hiking", bea).toString().contains("\"user_id\":\"" + User.getCurrent().UserID + "\""));
        RoboMenu after = new RoboMenu(byTag);
        byTag.onCreateOptionsMenu(after);
        assertNull(after.findItem(R.id.add_to_me));
    }

    @Test
    public void cancellingTheLocationOffDialogOpensTheLocationSettings() {
        // the app's listener, made as the application makes it; the location SDK reports GPS off
        MyLocationListener listener = new MyLocationListener(LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()));
        listener.onProviderDisabled("gps");
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void distanceIsInMetresAndKilometresOutsideTheUsAndInYardsAndMilesThere() {
        Locale.setDefault(Locale.UK);
        assertEquals(List.of("850m", "2.3km", "12km"),
                List.of(DistanceHelper.getDistance(850), DistanceHelper.getDistance(2345), DistanceHelper.getDistance(12345)));
        Locale.setDefault(Locale.US);
        assertEquals(List.of("1094yd", "3.1mi", "12mi"),
                List.of(DistanceHelper.getDistance(1000), DistanceHelper.getDistance(5000), DistanceHelper.getDistance(20000)));
    }

    @Test
    public void lastSeenIsInWholeUnitsAndTheListSaysRecentlyWithinADay() {
        long now = System.currentTimeMillis();
        long hour = 3600000L;
        List<String> full = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (long ago : new long[] {-hour, 20 * 60000L, 5 * hour, 3 * 24 * hour, 40 * 24 * hour}) {
            full.add(TimeHelper.getTimeAgo(now - ago, false, RuntimeEnvironment.getApplication()));
            list.add(TimeHelper.getTimeAgo(now - ago, true, RuntimeEnvironment.getApplication()));
        }
        assertEquals(List.of("Recently", "20 min ago", "5 h ago", "3 d ago", "1 mo ago"), full);
        assertEquals(List.of("Recently", "Recently", "Recently", "3 d ago", "1 mo ago"), list);
    }
}
