package com.quasano.peonylespark.friends;

import static com.quasano.peonylespark.feeds.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.Noti;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.feeds.AppSession;
import com.quasano.peonylespark.feeds.CommentsActivity;
import com.quasano.peonylespark.grid.FirstPage;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Friend lists and notifications against the stand-in backend, from the main screen's friends tab and menu. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private AppSession app;

    @Before
    public void start() throws Exception {
        app = new AppSession();
        NotificationBean.getInstance().PostsCnt = 0;
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The friends tab's list at index (0 visitors, 1 followers, 2 following), once loaded. */
    private static BaseFriendFragment friendsPage(int index) throws Exception {
        FriendsMainFragment main = AppSession.openTab(R.id.tab_contacts, FriendsMainFragment.class);
        ((android.support.v4.view.ViewPager) main.getView().findViewById(R.id.pager)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof BaseFriendFragment && f.getArguments().getInt("index") == index) {
                return loaded((BaseFriendFragment) f);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static BaseFriendFragment loaded(BaseFriendFragment page) throws InterruptedException {
        waitFor(() -> !page.loading && ((FriendAdapter) page.adapter).getLastId() != null);
        return page;
    }

    /** Picks an item of the main screen's menu while the friend list is showing. */
    private static void menu(BaseFriendFragment list, int item) {
        ((FirstPage) list.getParentFragment().getParentFragment())
                .onOptionsItemSelected(new com.actionbarsherlock.view.MenuItem(new RoboMenuItem(item)));
    }

    private static List<String> names(List<?> members) {
        List<String> out = new ArrayList<>();
        for (Object m : members) {
            out.add(((Member) m).Nickname);
        }
        return out;
    }

    private int visitorCount(JSONObject user) {
        try {
            return app.call("GET", "viewed", user).getJSONObject("data").getJSONArray("user_list").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void follow(JSONObject fan, JSONObject user, boolean on) throws Exception {
        app.call("GET", "friendship/" + (on ? "follow/" : "unfollow/") + fan.getString("user_id") + "/" + user.getString("user_id"), fan);
    }

    @Test
    public void followersAndFollowingFollowTheServerAndAreStored() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject bob = app.register("Bob", "secret2");
        JSONObject cat = app.register("Cat", "secret3");
        JSONObject dan = app.register("Dan", "secret4");
        follow(bob, me, true);
        follow(me, cat, true);
        follow(me, dan, true);

        UIHelper.NotifyPush(RuntimeEnvironment.getApplication(), 1, null);
        BaseFriendFragment followers = friendsPage(1);
        assertEquals(List.of("Bob"), names(followers.adapter.getDirtyItems()));
        // the new follower's push count marks that many rows as new, then clears
        assertEquals(1, ((FriendAdapter) followers.adapter).viewedCount);
        assertEquals(0, NotificationBean.getInstance().FollowCnt);
        BaseFriendFragment following = friendsPage(2);
        assertEquals(2, following.adapter.getDirtyItems().size());

        // an unfollow made on the profile shows after the menu's refresh, and the stored list follows it
        follow(me, cat, false);
        menu(following, R.id.menu_refresh_friends);
        loaded(following);
        assertEquals(List.of("Dan"), names(following.adapter.getDirtyItems()));
        waitFor(() -> FriendAdapter.loadMembers(2).size() == 1);
        assertEquals(List.of("Dan"), names(FriendAdapter.loadMembers(2)));
        assertEquals(List.of("Bob"), names(FriendAdapter.loadMembers(1)));
    }

    @Test
    public void aRefreshThatFindsNoFriendsEmptiesTheStoredList() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject cat = app.register("Cat", "secret3");
        follow(me, cat, true);
        BaseFriendFragment following = friendsPage(2);
        assertEquals(List.of("Cat"), names(following.adapter.getDirtyItems()));
        waitFor(() -> FriendAdapter.loadMembers(2).size() == 1);

        // the last one unfollowed elsewhere: the refresh shows none, and so does the list the app reopens from its store
        follow(me, cat, false);
        menu(following, R.id.menu_refresh_friends);
        loaded(following);
        assertEquals(List.of(), names(following.adapter.getDirtyItems()));
        waitFor(() -> FriendAdapter.loadMembers(2).isEmpty());
        FriendAdapter.clearCaches(); // as when the app starts again
        assertEquals(List.of(), names(friendsPage(2).adapter.getDirtyItems()));
    }

    @Test
    public void visitorsLongPressSelectsAndDeletes() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject bob = app.register("Bob", "secret2");
        app.call("GET", "profile?user_id=" + me.getString("user_id"), bob);
        BaseFriendFragment visitors = friendsPage(0);
        assertEquals(List.of("Bob"), names(visitors.adapter.getDirtyItems()));

        menu(visitors, R.id.menu_pick_roles);
        assertNotNull(visitors.actionMode);
        int row = visitors.listView.getHeaderViewsCount();
        visitors.listView.getOnItemLongClickListener().onItemLongClick(visitors.listView, null, row, row);
        assertEquals(1, ((FriendAdapter) visitors.adapter).getSelectedCount());
        assertNotNull(visitors.actionMode);
        new FriendActionModeCallback(visitors).onActionItemClicked(visitors.actionMode, null);
        assertEquals(0, visitors.adapter.getDirtyItems().size());
        assertEquals(0, ((FriendAdapter) visitors.adapter).getSelectedCount());
        waitFor(() -> visitorCount(me) == 0);
        assertEquals(0, visitorCount(me));
    }

    @Test
    public void notificationsListedViewedDeletedAndTheBadgeClears() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject bob = app.register("Bob", "secret2");
        String first = app.call("POST", "posts", me, "content", "first").getJSONObject("data").getString("post_id");
        String second = app.call("POST", "posts", me, "content", "second").getJSONObject("data").getString("post_id");
        app.call("POST", "like/" + first, bob);
        app.call("POST", "comments", bob, "post_id", first, "comments", "nice");
        app.call("POST", "comments", bob, "post_id", second, "comments", "again");
        UIHelper.NotifyPush(RuntimeEnvironment.getApplication(), 3, null);
        assertEquals(1, NotificationBean.getInstance().PostsCnt);

        FirstPage page = (FirstPage) AppSession.openTab(R.id.tab_bus, com.quasano.peonylespark.feeds.FeedsMainFragment.class).getParentFragment();
        page.onOptionsItemSelected(new com.actionbarsherlock.view.MenuItem(new RoboMenuItem(R.id.menu_messages)));
        Intent open = shadowOf(page.getActivity()).getNextStartedActivity();
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, open).setup().get();
        NotificationListFragment notes = (NotificationListFragment) list.getSupportFragmentManager().findFragmentByTag("notifications");
        waitFor(() -> notes.adapter.getCount() == 1);
        assertEquals(0, NotificationBean.getInstance().PostsCnt);
        Noti[] pair = notes.adapter.getPair(0);
        Noti liked = first.equals(pair[0].pid) ? pair[0] : pair[1];
        assertEquals(1, liked.likeCount);
        assertEquals(1, liked.commentCount);
        assertFalse(notes.adapter.isAllRead());

        // opening one shows its post's comments and marks it viewed
        View cells = notes.adapter.getView(0, null, notes.listView);
        View cell = cells.findViewById(first.equals(pair[0].pid) ? R.id.item_left : R.id.item_right);
        cell.performClick();
        Intent comments = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(first, comments.getStringExtra("pid"));
        assertFalse(liked.unRead);

        // a long press deletes that one; the menu's delete clears the rest
        cell.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, notes.adapter.getPair(0)[0].pid);
        assertEquals(null, notes.adapter.getPair(0)[1]);
        list.onOptionsItemSelected(new com.actionbarsherlock.view.MenuItem(new RoboMenuItem(R.id.delete_item)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notes.adapter.getCount());
        assertTrue(notes.adapter.isAllRead());
    }
}
