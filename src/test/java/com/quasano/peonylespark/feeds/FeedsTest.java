package com.quasano.peonylespark.feeds;

import static com.quasano.peonylespark.feeds.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.Profile.FullScreenPhotoActivity;
import com.quasano.peonylespark.Profile.UserProfileActivity;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Feeds, posting, a post's actions and comments, against the stand-in backend, from the main screen's feeds tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    private AppSession app;
    /** The post screen a test opened: its word counter's timer outlives the test unless stopped. */
    private AddFeedActivity addFeed;

    @Before
    public void start() throws Exception {
        app = new AppSession();
    }

    @After
    public void stop() {
        if (addFeed != null) {
            addFeed.stopCounter();
        }
        app.stop();
    }

    /** The feeds tab's page at index (0 nearby, 1 latest, 3 following, 4 commented, 5 mine), shown and loaded. */
    private static BaseFeedsFragment feedsPage(int index) throws Exception {
        FeedsMainFragment main = AppSession.openTab(R.id.tab_bus, FeedsMainFragment.class);
        main.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof BaseFeedsFragment && f.getArguments().getInt("index") == index) {
                return loaded((BaseFeedsFragment) f);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The page once its first page has been answered (the handler stores the server's cursor, "" at the end). */
    private static BaseFeedsFragment loaded(BaseFeedsFragment page) throws InterruptedException {
        waitFor(() -> !page.loading && page.adapter.getLastId() != null);
        return page;
    }

    private static List<String> contents(BaseFeedsFragment page) {
        List<String> out = new ArrayList<>();
        for (Object item : page.adapter.getDirtyItems()) {
            out.add(((FeedBean) item).content);
        }
        return out;
    }

    private static View row(BaseFeedsFragment page, int position) {
        return page.adapter.getView(position, null, page.listView);
    }

    private JSONObject post(JSONObject user, String content) throws Exception {
        return app.call("POST", "posts", user, "content", content).getJSONObject("data");
    }

    private int likes(JSONObject user, String post) {
        try {
            return app.call("GET", "posts/" + post, user).getJSONObject("data").getInt("like");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private AddFeedActivity openAddFeed() {
        addFeed = Robolectric.buildActivity(AddFeedActivity.class, new Intent()).setup().get();
        return addFeed;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void feedsListPostsNewestFirstAndPullToRefreshShowsNewOnes() throws Exception {
        app.logIn("Ann");
        JSONObject bob = app.register("Bob", "secret2");
        post(bob, "first");
        post(bob, "second");
        BaseFeedsFragment latest = feedsPage(1);
        assertEquals(List.of("second", "first"), contents(latest));
        assertEquals(View.GONE, latest.emptyView.getVisibility());

        post(bob, "third");
        latest.onRefresh();
        loaded(latest);
        assertEquals(List.of("third", "second", "first"), contents(latest));
        assertFalse(latest.refreshLayout.isRefreshing());
    }

    @Test
    public void squareTopicOpensItsTaggedPosts() throws Exception {
        JSONObject me = app.logIn("Ann");
        post(me, "#Hiking# up the hill");
        post(me, "no tag here");
        FeedsMainFragment main = AppSession.openTab(R.id.tab_bus, FeedsMainFragment.class);
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        SquareFeedsFragment square = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            square = f instanceof SquareFeedsFragment ? (SquareFeedsFragment) f : square;
        }
        SquareFeedsFragment topics = square;
        waitFor(() -> !topics.loading && topics.feedAdapter.getCount() > 0);
        View topic = topics.feedAdapter.getView(0, null, topics.feedList);
        assertEquals("#Hiking#", ((TextView) topic.findViewById(R.id.tagLabel)).getText().toString());
        topic.performClick();
        Intent open = shadowOf(topics.getActivity()).getNextStartedActivity();
        BaseFeedsActivity tagged = Robolectric.buildActivity(BaseFeedsActivity.class, open).setup().get();
        BaseFeedsFragment list = loaded((BaseFeedsFragment) tagged.getSupportFragmentManager().findFragmentByTag("feeds"));
        assertEquals(List.of("#Hiking# up the hill"), contents(list));
    }

    @Test
    public void pagingAsksForThePostsAfterTheLastShownAndStopsAtTheEnd() throws Exception {
        JSONObject me = app.logIn("Ann");
        for (int i = 1; i <= 32; i++) {
            post(me, "post " + i);
        }
        BaseFeedsFragment mine = feedsPage(5);
        assertEquals(30, mine.adapter.getDirtyItems().size());
        assertEquals("post 32", contents(mine).get(0));
        assertEquals(31, mine.adapter.getCount());
        // binding the footer row asks for the next page
        row(mine, 30);
        waitFor(() -> mine.adapter.getDirtyItems().size() == 32);
        assertEquals(32, mine.adapter.getDirtyItems().size());
        assertEquals("post 1", contents(mine).get(31));
        // an empty page ends the paging: no footer row is left to ask again
        row(mine, 32);
        waitFor(() -> mine.adapter.getCount() == 32);
        assertEquals(32, mine.adapter.getCount());
    }

    @Test
    public void emptyListShowsTheMessage() throws Exception {
        app.logIn("Ann");
        BaseFeedsFragment following = feedsPage(3);
        assertEquals(View.VISIBLE, following.emptyView.getVisibility());
        assertEquals(string(R.string.feeds_none), following.emptyView.getText().toString());
    }

    @Test
    public void postWithTextAndPhotoIsStoredAndListed() throws Exception {
        JSONObject me = app.logIn("Ann");
        AddFeedActivity add = openAddFeed();
        add.editText.setText("Sunny day");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.findViewById(R.id.photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        new AddFeedMenuItemListener(add).onMenuItemClick(null);
        waitFor(add::isFinishing);
        assertEquals(431, shadowOf(add).getResultCode());

        JSONObject stored = app.call("GET", "his_feeds", me).getJSONObject("data").getJSONArray("statuses").getJSONObject(0);
        assertEquals("Sunny day", stored.getString("content"));
        assertTrue(new java.net.URL(stored.getString("pic")).openStream().readAllBytes().length > 0);
        BaseFeedsFragment mine = feedsPage(5);
        assertEquals(List.of("Sunny day"), contents(mine));
        assertNotNull(row(mine, 0).findViewById(R.id.feed_img));
    }

    @Test
    public void emptyPostShowsTheMessageAndSendsNothing() throws Exception {
        JSONObject me = app.logIn("Ann");
        AddFeedActivity add = openAddFeed();
        add.editText.setText("");
        new AddFeedMenuItemListener(add).onMenuItemClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.feed_should_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, app.call("GET", "his_feeds", me).getJSONObject("data").getJSONArray("statuses").length());
    }

    @Test
    public void followersOnlyChoiceHidesThePostFromOthers() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject fan = app.register("Fan", "secret2");
        JSONObject stranger = app.register("Sid", "secret3");
        app.call("GET", "friendship/follow/" + fan.getString("user_id") + "/" + me.getString("user_id"), fan);
        AddFeedActivity add = openAddFeed();
        add.findViewById(R.id.feedset_tags).performClick();
        Intent choose = shadowOf(add).getNextStartedActivity();
        PostFeedSetActivity set = Robolectric.buildActivity(PostFeedSetActivity.class, choose).setup().get();
        set.findViewById(R.id.feed_pc_third_relative_layout).performClick();
        assertTrue(set.isFinishing());
        shadowOf(add).receiveResult(choose, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals(string(R.string.f_scope), ((TextView) add.findViewById(R.id.text_feed_scope)).getText().toString());
        add.editText.setText("for my fans");
        new AddFeedMenuItemListener(add).onMenuItemClick(null);
        waitFor(add::isFinishing);

        assertEquals(1, app.call("GET", "sns_feed", fan).getJSONObject("data").getJSONArray("statuses").length());
        assertEquals(0, app.call("GET", "sns_feed", stranger).getJSONObject("data").getJSONArray("statuses").length());
    }

    @Test
    public void emoticonIsWrittenAsItsCodeAndShownAsAPicture() throws Exception {
        app.logIn("Ann");
        AddFeedActivity add = openAddFeed();
        add.editText.setText("hi ");
        add.editText.setSelection(3);
        add.findViewById(R.id.feed_tags_button).performClick();
        ViewPager pager = add.findViewById(R.id.emoticon_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        String text = add.editText.getText().toString();
        assertTrue(text, text.matches("hi \\[/\\d{3}\\]"));
        // the same code in a listed post is drawn as the picture
        FeedBean feed = new FeedBean(new JSONObject().put("id", "1").put("user_id", "x").put("content", text));
        View row = FeedAdapter.bindView(null, feed, add, true, null);
        TextView shown = row.findViewById(R.id.multi_desc);
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void likeUnlikeOpenAuthorAndDeleteOwnPost() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject bob = app.register("Bob", "secret2");
        String bobs = post(bob, "from Bob").getString("post_id");
        post(me, "from Ann");
        BaseFeedsFragment latest = feedsPage(1);
        View bobRow = row(latest, 1);
        bobRow.findViewById(R.id.feed_like_layout).performClick();
        assertEquals("1", ((TextView) bobRow.findViewById(R.id.feed_like)).getText().toString());
        waitFor(() -> likes(bob, bobs) == 1);
        assertEquals(1, likes(bob, bobs));
        bobRow.findViewById(R.id.feed_like_layout).performClick();
        waitFor(() -> likes(bob, bobs) == 0);
        assertEquals(0, app.call("GET", "posts/" + bobs, bob).getJSONObject("data").getInt("like"));

        bobRow.findViewById(R.id.username).performClick();
        Intent profile = shadowOf(latest.getActivity()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getExtras().toString().contains(bob.getString("user_id")));

        row(latest, 0).findViewById(R.id.more_layout).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.post_delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        latest.onRefresh();
        loaded(latest);
        assertEquals(List.of("from Bob"), contents(latest));
    }

    @Test
    public void commentsAddReplyDeleteAndTheCountFollows() throws Exception {
        JSONObject me = app.logIn("Ann");
        JSONObject bob = app.register("Bob", "secret2");
        String id = post(bob, "hello").getString("post_id");
        app.call("POST", "comments", bob, "post_id", id, "comments", "anyone?");
        BaseFeedsFragment latest = feedsPage(1);
        FeedBean feed = (FeedBean) latest.adapter.getItem(0);
        assertEquals(1, feed.commentsCount);
        row(latest, 0).findViewById(R.id.feed_comment_layout).performClick();
        Intent open = shadowOf(latest.getActivity()).getNextStartedActivity();
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, open).setup().get();
        waitFor(() -> comments.adapter.getCount() == 2);
        ListView list = comments.findViewById(R.id.lst_comments_history);

        // reply to Bob's comment: tapping it names him, the reply is sent with his id and shown with the mention
        list.performItemClick(null, 1, 1);
        ((EditText) comments.findViewById(R.id.txt_comments)).setText("me!");
        comments.findViewById(R.id.btn_send).performClick();
        waitFor(() -> feed.commentsCount == 2);
        JSONArray stored = app.call("GET", "comments/" + id, me).getJSONObject("data").getJSONArray("info");
        assertEquals(2, stored.length());
        assertEquals(bob.getString("user_id"), stored.getJSONObject(1).getString("reply_id"));
        View mine = comments.adapter.getView(2, null, list);
        assertEquals("@Bob: me!", ((TextView) mine.findViewById(R.id.info)).getText().toString());

        // the post at the top: its author's name opens his profile
        comments.adapter.getView(0, null, list).findViewById(R.id.username).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        // delete own comment through its context menu
        comments.onContextItemSelected(new RoboMenuItem(262522) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(mine, 2, 2);
            }
        });
        waitFor(() -> feed.commentsCount == 1);
        assertEquals(1, app.call("GET", "comments/" + id, me).getJSONObject("data").getJSONArray("info").length());
        assertEquals(2, comments.adapter.getCount());
    }

    @Test
    public void photoOpensFullScreenFromThePost() throws Exception {
        app.logIn("Ann");
        FeedBean feed = new FeedBean(new JSONObject().put("id", "1").put("user_id", "x").put("content", "pic")
                .put("pic", "http://127.0.0.1/p.jpg"));
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
                CommentsActivity.newIntent(RuntimeEnvironment.getApplication(), "1", feed)).setup().get();
        comments.adapter.getView(0, null, null).findViewById(R.id.feed_img).performClick();
        assertEquals(FullScreenPhotoActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }
}
