package com.quasano.peonylespark.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.ChatSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Groups: creating, finding, joining, leaving and running one, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends ChatSession {
    private static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A photo picked from the gallery for the activity's last request. */
    private static void pickPhoto(Activity activity) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates a group as the logged-in user, from the groups screen; its id. */
    private String createGroup(String name, String desc) throws Exception {
        GroupMainActivity groups = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        clickMenu(groups, R.id.menu_group_create);
        CreateGroupActivity create = open(CreateGroupActivity.class, shadowOf(groups).getNextStartedActivity());
        waitFor(() -> create.ready);
        create.findViewById(R.id.submit).performClick();
        LocationGroupActivity place = open(LocationGroupActivity.class, shadowOf(create).getNextStartedActivity());
        // The venue service answers with the places around the point.
        new FoursquareResponseHandler(place).onSuccess(200, null, new JSONObject(
                "{\"response\":{\"venues\":[{\"name\":\"Central Park\"},{\"name\":\"Riverside\"}]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        ListView places = place.findViewById(R.id.select_location_list);
        places.performItemClick(null, 1, 1);
        clickMenu(place, R.id.location_group_done);
        GroupNameDescActivity details = open(GroupNameDescActivity.class, shadowOf(place).getNextStartedActivity());
        details.nameInput.setText(name);
        details.descInput.setText(desc);
        clickMenu(details, 1);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        GroupUpAvatarActivity avatar = open(GroupUpAvatarActivity.class, shadowOf(details).getNextStartedActivity());
        String gid = avatar.getIntent().getStringExtra("gid");
        avatar.findViewById(R.id.group_avatar_placeholder).performClick();
        pickPhoto(avatar);
        clickMenu(avatar, R.id.menu_group_avatar_done);
        waitFor(avatar::isFinishing);
        assertTrue(avatar.isFinishing());
        return gid;
    }

    private void follow(JSONObject fan, JSONObject user) throws Exception {
        call(fan, "GET", "friendship/follow/" + id(fan) + "/" + id(user));
    }

    @Test
    public void groupIsCreatedWithItsPlaceAndAvatar() throws Exception {
        for (JSONObject fan : new JSONObject[] {bea, register("Cid"), register("Dee")}) {
            follow(fan, ann);
        }
        logIn(ann);
        String gid = createGroup("Hikers", "We walk the hills every Sunday morning.");

        JSONObject group = call(ann, "GET", "group", "gid", gid).getJSONObject("data");
        assertEquals("Hikers", group.getString("name"));
        assertEquals("Riverside", group.getString("location"));
        assertTrue(group.getBoolean("is_owner"));
        assertTrue(group.getString("avatar").startsWith("http"));
    }

    /** A group made on the server by the user, at a place; its id. */
    private String group(JSONObject owner, String name, double x, double y) throws Exception {
        return call(owner, "POST", "group", "name", name, "desc", name + " meet here every week, all welcome.",
                "location", name + " square", "x", String.valueOf(x), "y", String.valueOf(y))
                .getJSONObject("data").getString("gid");
    }

    private static java.util.List<String> names(ListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GroupItem) {
                names.add(((GroupItem) item).title);
            }
        }
        return names;
    }

    @Test
    public void groupsAreFoundByNameAndNearestFirst() throws Exception {
        logIn(bea);
        double x = User.getCurrent().getLongitude();
        double y = User.getCurrent().getLatitude();
        String tag = "t" + System.nanoTime();
        group(ann, "Hikers " + tag, x + 0.2, y + 0.2);
        group(ann, "Chess club", x + 0.05, y);
        group(ann, "Night hikes " + tag, x, y - 0.1);
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        search.searchText.setText(tag);
        search.searchText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView found = ((GroupSearchFragment) search.resultFragment).listView;
        waitFor(() -> found.getAdapter().getCount() == 2);
        assertEquals(java.util.Arrays.asList("Hikers " + tag, "Night hikes " + tag), names(found));

        GroupMainActivity groups = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GroupListBaseFragment nearby = (GroupListBaseFragment) groups.getSupportFragmentManager()
                .findFragmentById(R.id.content).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> names(nearby.listView).contains("Hikers " + tag));
        java.util.List<String> mine = names(nearby.listView);
        mine.retainAll(java.util.Arrays.asList("Hikers " + tag, "Chess club", "Night hikes " + tag));
        assertEquals("Chess club", mine.get(0));
        assertEquals(java.util.Arrays.asList("Night hikes " + tag, "Hikers " + tag), mine.subList(mine.size() - 2, mine.size()));
    }

    @Test
    public void aGroupProfileBroughtForwardForAnotherGroupShowsThatGroup() throws Exception {
        String hikers = group(ann, "Hikers", 1, 1);
        String books = group(ann, "Book club", 1, 1);
        logIn(bea);
        org.robolectric.android.controller.ActivityController<GroupProfileActivity> first = Robolectric.buildActivity(
                GroupProfileActivity.class, GroupProfileActivity.createIntent(RuntimeEnvironment.getApplication(), hikers, 0)).setup();
        waitFor(() -> first.get().groupInfo != null);
        // The second group's profile, opened while the first is in the task, brings that instance forward.
        first.newIntent(GroupProfileActivity.createIntent(RuntimeEnvironment.getApplication(), books, 0));

        assertTrue(first.get().isFinishing());
        GroupProfileActivity shown = open(GroupProfileActivity.class, shadowOf(first.get()).getNextStartedActivity());
        waitFor(() -> shown.groupInfo != null);
        assertEquals("Book club", shown.groupInfo.name);
    }

    @Test
    public void applicationIsApprovedThroughTheNotices() throws Exception {
        String gid = group(ann, "Hikers", 1, 1);
        logIn(bea);
        GroupProfileActivity profile = open(GroupProfileActivity.class,
                GroupProfileActivity.createIntent(RuntimeEnvironment.getApplication(), gid, 0));
        waitFor(() -> profile.groupInfo != null);
        profile.findViewById(R.id.first_button_view).performClick();
        Intent applyIntent = shadowOf(profile).getNextStartedActivity();
        GroupApplyActivity apply = open(GroupApplyActivity.class, applyIntent);
        apply.contentInput.setText("I love hiking");
        clickMenu(apply, R.id.send);
        waitFor(apply::isFinishing);
        assertEquals(601, shadowOf(apply).getResultCode());
        shadowOf(profile).receiveResult(applyIntent, 601, null);
        assertEquals(profile.getString(R.string.group_applied_text),
                ((TextView) profile.findViewById(R.id.action_text)).getText().toString());

        logIn(ann);
        GroupInvolvedActivity mine = open(GroupInvolvedActivity.class,
                GroupInvolvedActivity.createIntent(RuntimeEnvironment.getApplication(), id(ann)));
        clickMenu(mine, R.id.menu_group_system_message);
        GroupSystemNotifyActivity notices = open(GroupSystemNotifyActivity.class, shadowOf(mine).getNextStartedActivity());
        waitFor(() -> notices.notifyAdapter.getCount() == 1);
        notices.listView.performItemClick(null, 0, 0);
        GroupSystemNotifyDetailActivity detail = open(GroupSystemNotifyDetailActivity.class,
                shadowOf(notices).getNextStartedActivity());
        assertEquals("I love hiking", ((TextView) detail.findViewById(R.id.notify_content)).getText().toString());
        detail.findViewById(R.id.notify_accept).performClick();
        waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);

        JSONArray members = call(ann, "GET", "group/user/" + gid).getJSONArray("data");
        assertEquals(2, members.length());
        assertEquals(id(bea), members.getJSONObject(1).getString("user_id"));
    }

    @Test
    public void failedApplicationCanBeSentAgain() throws Exception {
        String gid = group(ann, "Hikers", 1, 1);
        join(bea, ann, gid);
        logIn(bea);
        GroupApplyActivity apply = open(GroupApplyActivity.class,
                GroupApplyActivity.createIntent(RuntimeEnvironment.getApplication(), gid));
        apply.contentInput.setText("I love hiking");
        clickMenu(apply, R.id.send);
        // Still a member, so the server turns the application down.
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("already a member"));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("already a member"));
        assertTrue(!apply.isFinishing());

        call(ann, "DELETE", "group/user/" + gid, "user_id", id(bea));
        clickMenu(apply, R.id.send);
        waitFor(apply::isFinishing);
        assertEquals(601, shadowOf(apply).getResultCode());
    }

    @Test
    public void refusedApplicantIsToldAndStaysOut() throws Exception {
        String gid = group(ann, "Hikers", 1, 1);
        call(bea, "POST", "group/notify", "gid", gid, "content", "let me in");
        logIn(ann);
        GroupSystemNotifyActivity notices = open(GroupSystemNotifyActivity.class,
                GroupSystemNotifyActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        waitFor(() -> notices.notifyAdapter.getCount() == 1);
        notices.listView.performItemClick(null, 0, 0);
        GroupSystemNotifyDetailActivity detail = open(GroupSystemNotifyDetailActivity.class,
                shadowOf(notices).getNextStartedActivity());
        detail.findViewById(R.id.notify_decline).performClick();
        waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);

        assertEquals(1, call(ann, "GET", "group/user/" + gid).getJSONArray("data").length());
        JSONObject told = call(bea, "GET", "group/notify").getJSONArray("data").getJSONObject(0);
        assertEquals(2, told.getInt("type"));
        // The application is answered: it can't be accepted any more.
        assertEquals(4102, call(ann, "POST", "group/user/" + gid, "user_id", id(bea), "aid",
                told.getString("aid")).getInt("error"));
    }

    /** The user applies to the group and its owner accepts, on the server. */
    private void join(JSONObject user, JSONObject owner, String gid) throws Exception {
        String aid = call(user, "POST", "group/notify", "gid", gid, "content", "hi").getJSONObject("data").getString("aid");
        assertEquals(0, call(owner, "POST", "group/user/" + gid, "user_id", id(user), "aid", aid).getInt("error"));
    }

    private GroupProfileActivity profile(String gid) throws Exception {
        GroupProfileActivity profile = open(GroupProfileActivity.class,
                GroupProfileActivity.createIntent(RuntimeEnvironment.getApplication(), gid, 0));
        waitFor(() -> profile.groupInfo != null && profile.members != null && !profile.members.isEmpty());
        return profile;
    }

    private int memberCount(String gid) throws Exception {
        return call(ann, "GET", "group/user/" + gid).getJSONArray("data").length();
    }

    @Test
    public void memberChatsInTheGroupAndQuits() throws Exception {
        String gid = group(ann, "Hikers", 1, 1);
        join(bea, ann, gid);
        logIn(bea);
        GroupProfileActivity profile = profile(gid);
        assertEquals(profile.getString(R.string.group_member_operation_page_name),
                ((TextView) profile.findViewById(R.id.action_text)).getText().toString());
        profile.findViewById(R.id.first_button_view).performClick();
        com.quasano.peonylespark.messages.EMChatActivity chat = open(com.quasano.peonylespark.messages.EMChatActivity.class,
                shadowOf(profile).getNextStartedActivity());
        EditText input = chat.findViewById(R.id.et_input);
        input.setText("Hello hikers");
        chat.findViewById(R.id.ll_btn_send).performClick();
        ListView messages = chat.findViewById(R.id.message_list);
        messages.getAdapter().getView(0, null, messages);
        com.easemob.chat.EMConversation conversation = com.easemob.chat.EMChatManager.getInstance().getConversation(gid, true);
        waitFor(() -> conversation.getLastMessage().status == com.easemob.chat.MessageStatus.SUCCESS);
        assertEquals(com.easemob.chat.MessageStatus.SUCCESS, conversation.getLastMessage().status);
        assertEquals("", input.getText().toString());
        chat.finish();
        com.quasano.peonylespark.beans.RecentContact recent =
                com.quasano.peonylespark.adapter.EMRecentContactAdapter.getContacts(1).get(0);
        assertEquals(gid, recent.UserID);
        assertEquals("Hello hikers", recent.LatestMessage);

        clickMenu(profile, R.id.menuItemQuitGroup);
        confirm();
        waitFor(profile::isFinishing);
        assertEquals(7, shadowOf(profile).getResultCode());
        assertEquals(1, memberCount(gid));
    }

    @Test
    public void ownerRenamesDescribesAndPicturesTheGroup() throws Exception {
        logIn(ann);
        String gid = group(ann, "Hikers", 1, 1);
        GroupProfileActivity profile = profile(gid);
        clickMenu(profile, R.id.menuItemSettings);
        assertTrue(profile.editing);
        profile.findViewById(R.id.edit_group_edit_button).performClick();
        profile.nameEdit.setText("Hill walkers");
        profile.findViewById(R.id.edit_group_edit_button).performClick();
        waitFor(() -> "Hill walkers".equals(profile.groupInfo.name));

        profile.findViewById(R.id.group_intro_view).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        GroupDescActivity desc = open(GroupDescActivity.class, edit);
        desc.descInput.setText("We walk the hills and have a picnic at the top.");
        Menu menu = new com.android.internal.view.menu.MenuBuilder(desc);
        desc.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        waitFor(desc::isFinishing);
        shadowOf(profile).receiveResult(edit, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());

        profile.findViewById(R.id.edit_icon).performClick();
        pickPhoto(profile);
        // The cropped picture's result, which the device hands back through the pending result.
        profile.onActivityResult(GroupProfileActivity.REQUEST_CROP_PHOTO, Activity.RESULT_OK, null);
        waitFor(() -> profile.groupInfo.avatarUrl != null);
        JSONObject group = call(ann, "GET", "group", "gid", gid).getJSONObject("data");
        assertEquals("Hill walkers", group.getString("name"));
        assertEquals("We walk the hills and have a picnic at the top.", group.getString("desc"));
        assertTrue(group.has("avatar"));
    }

    @Test
    public void ownerRemovesAMemberThenDissolvesTheGroup() throws Exception {
        String gid = group(ann, "Hikers", 1, 1);
        join(bea, ann, gid);
        logIn(ann);
        GroupProfileActivity profile = profile(gid);
        waitFor(() -> profile.members.size() == 2);
        clickMenu(profile, R.id.menuItemSettings);
        us.feras.ecogallery.EcoGallery gallery = profile.findViewById(R.id.group_member_gallery_view);
        gallery.performItemClick(null, 1, 1);
        confirm();
        waitFor(() -> profile.members.size() == 1);
        assertEquals(1, memberCount(gid));

        clickMenu(profile, R.id.menuItemQuitGroup);
        confirm();
        waitFor(profile::isFinishing);
        assertEquals(4104, call(ann, "GET", "group", "gid", gid).getInt("error"));
        // The removed member was told nothing; members left at the end hear of the dissolution.
        assertEquals(0, call(bea, "GET", "group/notify").getJSONArray("data").length() - 1);
    }

    /** A message of the group from the user, as the chat service delivers it. */
    private static void deliver(String gid, JSONObject from, String text) throws Exception {
        com.easemob.chat.EMMessage message = com.easemob.chat.EMMessage.createReceiveMessage(com.easemob.chat.MessageType.TXT);
        message.setChatType(com.easemob.chat.ChatType.GroupChat);
        message.setFrom(id(from));
        message.setTo(gid);
        message.addBody(new com.easemob.chat.TextMessageBody(text));
        message.setAttribute("data", new JSONObject().put("nickname", from.getString("nickname")));
        com.easemob.chat.EMChatManager.getInstance().getConversation(gid, true).addMessage(message);
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("easemob.newmsg")
                .putExtra("msgid", message.getMsgId()).putExtra("from", id(from)), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newGroupMessagesNotifyUnlessTheGroupIsMuted() throws Exception {
        logIn(ann);
        User.getCurrent().PushSettingCount = 1 | 1 << 10;
        String gid = group(ann, "Hikers", 1, 1);
        join(bea, ann, gid);
        android.app.NotificationManager notices = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        deliver(gid, bea, "Anyone up for Sunday?");
        assertEquals(1, shadowOf(notices).getAllNotifications().size());
        assertEquals(1, com.easemob.chat.EMChatManager.getInstance().getConversation(gid, true).getUnreadMsgCount());
        assertEquals(gid, com.quasano.peonylespark.adapter.EMRecentContactAdapter.getContacts(1).get(0).UserID);

        notices.cancelAll();
        GroupProfileActivity profile = profile(gid);
        profile.muteToggle.performClick();
        deliver(gid, bea, "Hello?");
        assertEquals(0, shadowOf(notices).getAllNotifications().size());
        assertEquals(2, com.easemob.chat.EMChatManager.getInstance().getConversation(gid, true).getUnreadMsgCount());
    }

    @Test
    public void inviteOffersTheGroupForSharing() throws Exception {
        logIn(ann);
        GroupProfileActivity profile = profile(group(ann, "Hikers", 1, 1));
        clickMenu(profile, R.id.menuItemInvite);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(5, share.getListView().getAdapter().getCount());
    }

    @Test
    public void recentChatsShowUsersAndGroupsWithUnreadCounts() throws Exception {
        logIn(ann);
        String gid = group(ann, "Hikers", 1, 1);
        join(bea, ann, gid);
        call(bea, "POST", "v2/message/add", "to_id", id(ann), "content", "Hi Ann", "flag", "1");
        deliver(gid, bea, "See you Sunday");
        com.quasano.peonylespark.menu.ResponsiveUIActivity main =
                Robolectric.buildActivity(com.quasano.peonylespark.menu.ResponsiveUIActivity.class).setup().get();
        com.quasano.peonylespark.messages.RecentMainFragment recent = new com.quasano.peonylespark.messages.RecentMainFragment();
        main.switchFragment(recent, 9);
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager pages = recent.getView().findViewById(R.id.messageViewpager);
        ListView users = (ListView) recent.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitFor(() -> users.getAdapter().getCount() == 1
                && "Bea".equals(((com.quasano.peonylespark.beans.RecentContact) users.getAdapter().getItem(0)).Nickname));
        assertEquals(id(bea), ((com.quasano.peonylespark.beans.RecentContact) users.getAdapter().getItem(0)).UserID);

        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView groups = (ListView) recent.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.list);
        waitFor(() -> groups.getAdapter().getCount() == 1
                && "Hikers".equals(((com.quasano.peonylespark.beans.RecentContact) groups.getAdapter().getItem(0)).Nickname));
        com.quasano.peonylespark.beans.RecentContact hikers =
                (com.quasano.peonylespark.beans.RecentContact) groups.getAdapter().getItem(0);
        assertEquals(1, hikers.UnRead);
        assertEquals("See you Sunday", hikers.LatestMessage);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void creatingNeedsThreeFollowersAndKeepsToTheAllowance() throws Exception {
        logIn(ann);
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        waitFor(() -> create.ready);
        assertEquals(create.getString(R.string.group_need_followers), text(create, R.id.title));
        create.findViewById(R.id.submit).performClick();
        assertEquals(com.quasano.peonylespark.messages.WebReadActivity.class.getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        for (JSONObject fan : new JSONObject[] {bea, register("Cid"), register("Dee")}) {
            follow(fan, ann);
        }
        group(ann, "Hikers", 1, 1);
        CreateGroupActivity again = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        waitFor(() -> again.ready);
        assertEquals(again.getString(R.string.group_followers, 3), text(again, R.id.title));
        assertEquals(again.getString(R.string.group_create_another), text(again, R.id.submit));
        again.findViewById(R.id.submit).performClick();
        assertEquals(again.getString(R.string.group_filled_text), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** The ids of the items of the group screen's menu. */
    private static java.util.List<Integer> menu(GroupProfileActivity profile) {
        Menu menu = new com.android.internal.view.menu.MenuBuilder(profile);
        profile.onCreateOptionsMenu(menu);
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            ids.add(menu.getItem(i).getItemId());
        }
        return ids;
    }

    @Test
    public void rolesDecideWhatEachUserMayDo() throws Exception {
        String gid = group(ann, "Hikers", 1, 1);
        join(bea, ann, gid);
        JSONObject cid = register("Cid");
        join(cid, ann, gid);
        logIn(ann);
        assertTrue(menu(profile(gid)).contains(R.id.menuItemSettings));
        logIn(bea);
        java.util.List<Integer> member = menu(profile(gid));
        assertTrue(member.contains(R.id.menuItemQuitGroup));
        assertTrue(!member.contains(R.id.menuItemSettings));
        // Only the owner or an administrator removes others, and nobody removes the owner.
        assertEquals(4102, call(bea, "DELETE", "group/user/" + gid, "user_id", id(cid)).getInt("error"));
        assertEquals(4102, call(ann, "DELETE", "group/user/" + gid, "user_id", id(ann)).getInt("error"));
        logIn(register("Eve"));
        GroupProfileActivity outsider = profile(gid);
        assertTrue(!menu(outsider).contains(R.id.menuItemQuitGroup));
        assertEquals(outsider.getString(R.string.group_join_quit), text(outsider, R.id.action_text));
    }

    @Test
    public void groupTextsMustKeepToTheirLengths() throws Exception {
        logIn(ann);
        Bundle place = new Bundle();
        place.putString("location", "Riverside");
        GroupNameDescActivity details = open(GroupNameDescActivity.class,
                GroupNameDescActivity.createIntent(RuntimeEnvironment.getApplication(), place));
        details.nameInput.setText("Hikers");
        details.descInput.setText("Too short");
        clickMenu(details, 1);
        assertNotNull(details.descInput.getError());
        assertEquals(null, details.progressDialog);

        GroupApplyActivity apply = open(GroupApplyActivity.class,
                GroupApplyActivity.createIntent(RuntimeEnvironment.getApplication(), group(ann, "Hikers", 1, 1)));
        apply.contentInput.setText("This note is much longer than thirty characters, it goes on and on");
        clickMenu(apply, R.id.send);
        assertEquals(apply.getString(R.string.group_apply_too_long), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!apply.isFinishing());
    }
}
