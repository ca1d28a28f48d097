package com.quasano.peonylespark.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.DirtyBaseAdapter;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.Recommend.RecListActivity;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.TagRow;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.discovery.DiscoveryFragment;
import com.quasano.peonylespark.discovery.QueersActivity;
import com.quasano.peonylespark.discovery.RecommendMainActivity;
import com.quasano.peonylespark.discovery.SearchActivity;
import com.quasano.peonylespark.discovery.SquareActivity;
import com.quasano.peonylespark.feeds.AppSession;
import com.quasano.peonylespark.feeds.BaseFeedsActivity;
import com.quasano.peonylespark.feeds.NearbyFeedsActivity;
import com.quasano.peonylespark.grid.UserByTagActivity;
import com.quasano.peonylespark.menu.MenuFragment;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.FlurryFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Discovery, search and recommendations against the stand-in backend, logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private AppSession app;
    private JSONObject me;
    /** A name and a place of this test's own: the server's users outlive each test. */
    private final String name = "Q" + System.nanoTime() % 1000000;
    private final double x = Math.random() * 300 - 150;
    private final double y = Math.random() * 120 - 60;

    @Before
    public void logIn() throws Exception {
        app = new AppSession();
        me = app.logIn("Bea");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A user registered and standing metres east of this test's place. */
    private JSONObject userAt(String nickname, int metres) throws Exception {
        JSONObject user = app.register(nickname, "secret1");
        app.call("GET", "user/new?x=" + (x + metres / 100000.0) + "&y=" + y, user);
        return user;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ResponsiveUIActivity openMain() {
        ResponsiveUIActivity main = Robolectric.buildActivity(ResponsiveUIActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen's page at the menu's position (3 search, 4 recommendations). */
    private static Fragment select(ResponsiveUIActivity main, int position) {
        ((MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).selectItem(position, -1);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void discoveryShowsTheTopicsAndOpensEachEntry() throws Exception {
        app.call("POST", "posts", me, "content", "walk #" + name + "#");
        DiscoveryFragment fragment = new DiscoveryFragment();
        FlurryFragmentActivity activity = Robolectric.buildActivity(FlurryFragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager banners = fragment.getView().findViewById(R.id.banner_pager);
        AppSession.waitFor(() -> banners.getAdapter() != null);

        JSONObject topics = app.call("GET", "discovery?counts=10", me).getJSONObject("data");
        assertTrue(topics.getJSONArray("topic_list").toString().contains("\"" + name + "\""));
        assertEquals(topics.getJSONArray("topic_list").length(), banners.getAdapter().getCount());
        assertEquals("#" + topics.getString("top_topic") + "#",
                ((TextView) fragment.getView().findViewById(R.id.header_content_text)).getText().toString());
        fragment.getView().findViewById(R.id.layout_one).performClick();
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseFeedsActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("tag_feed?tag=" + URLEncoder.encode(topics.getString("top_topic"), "UTF-8"), feed.getStringExtra("url"));
        banners.getChildAt(0).performClick();
        String first = topics.getJSONArray("topic_list").getJSONObject(0).getString("data");
        assertEquals("tag_feed?tag=" + URLEncoder.encode(first, "UTF-8"), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        int[] tiles = {R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.layout_five, R.id.layout_six};
        Class<?>[] screens = {SquareActivity.class, NearbyFeedsActivity.class, QueersActivity.class, SearchActivity.class,
            RecommendMainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            fragment.getView().findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void queersListNearbyUsersOnceAndKeepsThem() throws Exception {
        java.lang.reflect.Field cache = QueersActivity.class.getDeclaredField("queersList");
        cache.setAccessible(true);
        cache.set(null, null);
        userAt(name, 10);
        User.getCurrent().setLongitude(x);
        User.getCurrent().setLatitude(y);
        QueersActivity queers = Robolectric.buildActivity(QueersActivity.class).setup().get();
        ListView list = queers.findViewById(R.id.list);
        AppSession.waitFor(() -> list.getAdapter().getCount() > 0);

        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.nickname);
        assertEquals(name, first.getText().toString());
        // A second opening shows the same users without asking again.
        userAt(name + "b", 5);
        ListView again = Robolectric.buildActivity(QueersActivity.class).setup().get().findViewById(R.id.list);
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(list.getAdapter().getCount(), again.getAdapter().getCount());
        assertEquals(name, ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.nickname)).getText());
    }

    @Test
    public void squareListsTheHotTopics() throws Exception {
        app.call("POST", "posts", me, "content", "walk #" + name + "#");
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        ListView list = square.findViewById(R.id.lst_feeds);
        AppSession.waitFor(() -> list.getAdapter().getCount() > 1);

        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            shown |= item instanceof com.quasano.peonylespark.beans.FeedTag
                    && name.equals(((com.quasano.peonylespark.beans.FeedTag) item).data);
        }
        assertTrue(shown);
    }

    @Test
    public void discoverySearchFindsAUser() throws Exception {
        JSONObject ann = app.register(name, "secret1");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchMain search = (SearchMain) activity.getSupportFragmentManager().findFragmentById(R.id.searchMainFragmentId);
        BaseUserSearchFragment users = tab(search, BaseUserSearchFragment.class);
        AppSession.waitFor(() -> !users.loading);
        assertTrue(search.onQueryTextSubmit(name));
        AppSession.waitFor(() -> !users.loading);

        assertEquals(List.of(ann.getString("user_id")), ids(users.adapter));
    }

    private static <T extends BaseSearchFragment> T tab(SearchMain search, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The main screen's search page with words typed into the action bar's search field on a tab; that tab. */
    private static <T extends BaseSearchFragment> T search(int page, Class<T> type, String words) throws Exception {
        SearchMain search = (SearchMain) select(openMain(), 3);
        ((ViewPager) search.getView().findViewById(R.id.vPager)).setCurrentItem(page);
        T tab = tab(search, type);
        AppSession.waitFor(() -> !tab.loading);
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(search.getActivity());
        search.getActivity().onCreateOptionsMenu(menu);
        View field = menu.getItem(0).getActionView();
        ((TextView) field.findViewById(R.id.abs__search_src_text)).setText(words);
        field.findViewById(R.id.abs__search_commit).performClick();
        AppSession.waitFor(() -> !tab.loading);
        return tab;
    }

    @Test
    public void searchFindsUsersByNameOrIdAndOpensTheProfile() throws Exception {
        JSONObject ann = app.register(name + "a", "secret1");
        JSONObject bea = app.register(name + "b", "secret1");
        BaseUserSearchFragment byName = search(0, BaseUserSearchFragment.class, name.toLowerCase());
        // The list asks for the page after the last one shown until a page comes back empty.
        AppSession.waitFor(() -> !((FriendAdapter) byName.adapter).hasMore);

        assertEquals(List.of(ann.getString("user_id"), bea.getString("user_id")), ids(byName.adapter));
        ListView list = byName.getView().findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        Intent profile = shadowOf(byName.getActivity()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.getString("user_id"), profile.getStringExtra("userId"));
        BaseUserSearchFragment byId = search(0, BaseUserSearchFragment.class, ann.getString("user_id"));
        assertEquals(List.of(ann.getString("user_id")), ids(byId.adapter));
    }

    private static List<String> ids(DirtyBaseAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ids.add(((Member) adapter.getItem(i)).UserID);
        }
        return ids;
    }

    @Test
    public void emptyOrUnmatchedQueryShowsNoUsers() throws Exception {
        SearchMain search = (SearchMain) select(openMain(), 3);
        BaseUserSearchFragment users = tab(search, BaseUserSearchFragment.class);
        AppSession.waitFor(() -> !users.loading);
        assertFalse(search.onQueryTextSubmit(""));
        assertFalse(users.loading);
        BaseUserSearchFragment none = search(0, BaseUserSearchFragment.class, name + "zz");
        assertEquals(0, none.adapter.getCount());
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
    }

    @Test
    public void searchFindsATagAndOpensItsUsers() throws Exception {
        JSONObject ann = app.register(name, "secret1");
        app.call("POST", "tags", ann, "tags", "hiking" + name + ",books");
        TagsFragment tags = search(1, TagsFragment.class, "king" + name);
        AppSession.waitFor(() -> tags.adapter.getCount() > 0);

        assertEquals("hiking" + name, ((TagRow) tags.adapter.getItem(0)).tagName);
        ListView list = tags.getView().findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        UserByTagActivity byTag = open(tags.getActivity(), UserByTagActivity.class);
        assertEquals("hiking" + name, byTag.tag);
        android.widget.GridView users = byTag.findViewById(R.id.grid);
        AppSession.waitFor(() -> users.getAdapter().getCount() > 0);
        assertEquals(1, users.getAdapter().getCount());
        assertEquals(ann.getString("user_id"), ((Member) users.getAdapter().getItem(0)).UserID);
    }

    /** The recommendations page of the main screen with this test's users nearest; it has loaded. */
    private Fragment recommendations() throws Exception {
        ResponsiveUIActivity main = openMain();
        // Once the main screen has sent the device's place, this test's place is the caller's.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        app.call("GET", "user/new?x=" + x + "&y=" + y, me);
        Fragment page = select(main, 4);
        TextView info = page.getView().findViewById(R.id.empty_view);
        AppSession.waitFor(() -> info.getText().length() > 0);
        return page;
    }

    /** Whom the shown photo's profile is (a click on it opens the profile). */
    private static String shown(Fragment page) {
        for (int id : new int[] {R.id.photoImageView, R.id.photoImageView2, R.id.photoImageView3}) {
            View photo = page.getView().findViewById(id);
            if (photo.getVisibility() == View.VISIBLE) {
                photo.performClick();
                return shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("userId");
            }
        }
        return null;
    }

    /** The caller's recommendations on the server once it holds scores of so many users (ten seconds at most). */
    private JSONObject recommended(JSONObject user, int scores) throws Exception {
        JSONObject data = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            data = app.call("GET", "recommend2", user).getJSONObject("data");
            if (data.getInt("cost") >= scores) {
                break;
            }
        }
        return data;
    }

    @Test
    public void aScoreIsRecordedAndTheNextUserServed() throws Exception {
        JSONObject ann = userAt(name + "a", 10);
        JSONObject cat = userAt(name + "c", 20);
        Fragment page = recommendations();

        assertEquals(ann.getString("user_id"), shown(page));
        page.getView().findViewById(R.id.next_button).performClick();
        assertEquals(cat.getString("user_id"), shown(page));
        JSONObject next = recommended(me, 1);
        assertEquals(1, next.getInt("cost"));
        assertEquals(cat.getString("user_id"), next.getJSONArray("users").getJSONObject(0).getString("user_id"));
        assertFalse(next.toString().contains("\"" + ann.getString("user_id") + "\""));
    }

    @Test
    public void likeDislikeAndSkipScoreOncePerTapAndOnlyLikesMatch() throws Exception {
        JSONObject ann = userAt(name + "a", 10);
        JSONObject cat = userAt(name + "c", 20);
        JSONObject dee = userAt(name + "d", 30);
        Fragment page = recommendations();
        page.getView().findViewById(R.id.next_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notify_you_once_), ShadowToast.getTextOfLatestToast());
        // A second tap within half a second is dropped.
        page.getView().findViewById(R.id.next_button).performClick();
        assertEquals(cat.getString("user_id"), shown(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.getView().findViewById(R.id.prev_button).performClick();
        assertEquals(dee.getString("user_id"), shown(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.getView().findViewById(R.id.skip_button).performClick();
        assertEquals(3, recommended(me, 3).getInt("cost"));

        for (JSONObject user : new JSONObject[] {ann, cat, dee}) {
            app.call("POST", "recommend2", user, "user_id", me.getString("user_id"), "score", "1");
        }
        JSONArray matched = app.call("GET", "recommend_success", me).getJSONObject("data").getJSONArray("user_list");
        assertEquals(1, matched.length());
        assertEquals(ann.getString("user_id"), matched.getJSONObject(0).getString("user_id"));
    }

    @Test
    public void recommendationEntryShowsTheNearestUser() throws Exception {
        JSONObject ann = userAt(name, 10);
        app.call("GET", "user/new?x=" + x + "&y=" + y, me);
        RecommendMainActivity activity = Robolectric.buildActivity(RecommendMainActivity.class).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("recommend");
        TextView info = page.getView().findViewById(R.id.empty_view);
        AppSession.waitFor(() -> info.getText().length() > 0);

        assertEquals(ann.getString("user_id"), shown(page));
    }

    @Test
    public void mutualLikesAreListedAndOpenForVipsOnly() throws Exception {
        JSONObject ann = app.register(name, "secret1");
        app.call("POST", "recommend2", me, "user_id", ann.getString("user_id"), "score", "1");
        app.call("POST", "recommend2", ann, "user_id", me.getString("user_id"), "score", "1");
        RecListActivity list = Robolectric.buildActivity(RecListActivity.class).setup().get();
        ListView view = list.findViewById(R.id.listview);
        AppSession.waitFor(() -> view.getAdapter().getCount() > 1);

        assertEquals(ann.getString("user_id"), ((Member) view.getAdapter().getItem(1)).UserID);
        shadowOf(list).clearNextStartedActivities();
        view.performItemClick(null, 1, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        User.getCurrent().IsVip = 1;
        RecListActivity vip = Robolectric.buildActivity(RecListActivity.class).setup().get();
        ((ListView) vip.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals(ann.getString("user_id"), shadowOf(vip).getNextStartedActivity().getStringExtra("userId"));
    }
}
