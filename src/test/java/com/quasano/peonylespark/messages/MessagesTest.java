package com.quasano.peonylespark.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.MessageType;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.PrivateMessage;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.beans.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Private messages between two users, through the chat screen and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ChatSession {
    @Before
    public void logInAnn() throws Exception {
        logIn(ann);
    }

    /** The number of chats the backend lists for the user. */
    private int chatsOnServer(JSONObject user) {
        try {
            return post(user, "message/list").getJSONObject("data").getJSONArray("last_message_list").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONObject send(JSONObject from, JSONObject to, String text) throws Exception {
        return post(from, "message/add", "receiver_user_id", id(to), "content", text, "contentflag", "1");
    }

    /** The chat with the user, opened as the profile's "message" button does, once it is open to writing. */
    private MessageActivity openChat(JSONObject with) throws Exception {
        MessageActivity chat = chat(MessageActivity.class, MessageActivity.createIntent(
                Robolectric.buildActivity(Activity.class).get(), id(with), with.getString("nickname"), "null"));
        waitFor(() -> chat.connected);
        return chat;
    }

    private static void type(MessageActivity chat, String text) {
        chat.inputField.setText(text);
        chat.findViewById(R.id.send_button).performClick();
    }

    private static void waitSent(MessageActivity chat, int count) throws InterruptedException {
        waitFor(() -> chat.chatAdapter.getCount() == count && chat.chatAdapter.getLastMessage().hasSend == 1);
        assertEquals(1, chat.chatAdapter.getLastMessage().hasSend);
    }

    private static void menu(MessageActivity chat, int item) {
        assertTrue(shadowOf(chat).clickMenuItem(item));
    }

    /** Item "which" of the long-press menu of row "position". */
    private static android.view.MenuItem contextItem(int which, int position) {
        android.view.ContextMenu.ContextMenuInfo info = new android.widget.AdapterView.AdapterContextMenuInfo(null, position, position);
        return (android.view.MenuItem) java.lang.reflect.Proxy.newProxyInstance(MessagesTest.class.getClassLoader(),
                new Class<?>[] {android.view.MenuItem.class}, (proxy, method, args) -> method.getName().equals("getItemId")
                        ? which : method.getName().equals("getMenuInfo") ? info : null);
    }

    private JSONArray pulled(JSONObject by, JSONObject from) throws Exception {
        return post(by, "message/pull", "sender_user_id", id(from)).getJSONArray("data");
    }

    @Test
    public void textAndEmoticonReachTheOtherUser() throws Exception {
        MessageActivity chat = openChat(bea);
        chat.inputField.setText("Hello ");
        chat.inputField.setSelection(6);
        chat.findViewById(R.id.emoji_keyboard_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView firstPage = (GridView) ((android.support.v4.view.ViewPager) chat.findViewById(R.id.emoji_panel)).getChildAt(0);
        firstPage.performItemClick(firstPage.getAdapter().getView(2, null, firstPage), 2, 2);
        assertEquals("Hello [/002]", chat.inputField.getText().toString());
        chat.findViewById(R.id.send_button).performClick();
        waitSent(chat, 1);

        assertEquals("", chat.inputField.getText().toString());
        assertEquals("Hello [/002]", pulled(bea, ann).getJSONObject(0).getString("content"));
        // The row shows the code as its picture.
        ListView list = chat.findViewById(R.id.message_list_view);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_message);
        Spanned shown = (Spanned) row.getText();
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
        assertEquals(6, shown.getSpanStart(shown.getSpans(0, shown.length(), ImageSpan.class)[0]));
    }

    @Test
    public void newMessagesArePulledInOrderAndStored() throws Exception {
        MessageActivity chat = openChat(bea);
        send(bea, ann, "one");
        send(bea, ann, "two");
        waitFor(() -> chat.chatAdapter.getCount() == 2);

        assertEquals("one", chat.chatAdapter.getMessage(0).message);
        assertEquals("two", chat.chatAdapter.getMessage(1).message);
        assertTrue(chat.chatAdapter.getMessage(1).isComMeg);
        // Pulling again brings nothing twice; the next pull starts after the last one received.
        send(bea, ann, "three");
        waitFor(() -> chat.chatAdapter.getCount() == 3);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, chat.chatAdapter.getCount());
        // A chat opened again shows the stored messages.
        chat.finish();
        MessageActivity again = openChat(bea);
        waitFor(() -> again.chatAdapter.getCount() == 3);
        assertEquals("three", again.chatAdapter.getLastMessage().message);
    }

    @Test
    public void recentChatsAreNewestFirstWithUnreadCounts() throws Exception {
        JSONObject cid = register("Cid");
        send(bea, ann, "from Bea 1");
        send(bea, ann, "from Bea 2");
        Thread.sleep(1100);
        send(cid, ann, "from Cid");
        ActivityController<com.quasano.peonylespark.menu.ResponsiveUIActivity> main =
                Robolectric.buildActivity(com.quasano.peonylespark.menu.ResponsiveUIActivity.class).setup();
        main.get().findViewById(R.id.tab_followers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = recentList(main.get());
        waitFor(() -> list.getAdapter().getCount() == 2);

        RecentContact first = (RecentContact) list.getAdapter().getItem(0);
        RecentContact second = (RecentContact) list.getAdapter().getItem(1);
        assertEquals("Cid", first.Nickname);
        assertEquals(1, first.UnRead);
        assertEquals("Bea", second.Nickname);
        assertEquals(2, second.UnRead);
        assertEquals("from Bea 2", second.LatestMessage);
        assertEquals(3, NotificationBean.getInstance().MessageCnt);
        // Reading Bea's chat leaves only Cid's message unread.
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(id(bea), open.getStringExtra("userId"));
        MessageActivity chat = chat(MessageActivity.class, open);
        waitFor(() -> chat.chatAdapter.getCount() == 2);
        chat.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, second.UnRead);
        assertEquals(1, NotificationBean.getInstance().MessageCnt);
    }

    private static ListView recentList(Activity main) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(main.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof ListView && ((ListView) v).getAdapter() instanceof com.quasano.peonylespark.adapter.RecentContactAdapter) {
                return (ListView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no recent chats list");
    }

    @Test
    public void clearedHistoryStaysEmpty() throws Exception {
        MessageActivity chat = openChat(bea);
        type(chat, "to be cleared");
        waitSent(chat, 1);
        send(bea, ann, "reply");
        waitFor(() -> chat.chatAdapter.getCount() == 2);

        menu(chat, R.id.clearchat);
        confirm();
        assertEquals(0, chat.chatAdapter.getCount());
        waitFor(() -> chatsOnServer(ann) == 0);
        assertEquals(0, chatsOnServer(ann));
        chat.finish();
        MessageActivity again = openChat(bea);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, again.chatAdapter.getCount());
    }

    private static void panel(MessageActivity chat, int position) {
        chat.findViewById(R.id.more_button).performClick();
        GridView grid = chat.findViewById(R.id.panel_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void photoFromTheGalleryReachesTheOtherUser() throws Exception {
        MessageActivity chat = openChat(bea);
        panel(chat, 1);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(chat.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitSent(chat, 1);

        PrivateMessage sent = chat.chatAdapter.getLastMessage();
        assertEquals(MessageType.img, sent.contentFlag);
        JSONObject got = pulled(bea, ann).getJSONObject(0);
        assertEquals(2, got.getInt("contentflag"));
        assertArrayEquals(Files.readAllBytes(new File(sent.url).toPath()), download(got.getString("source")));
    }

    @Test
    public void voiceNoteIsRecordedSentAndPlayedBack() throws Exception {
        MessageActivity chat = openChat(bea);
        chat.findViewById(R.id.voice_toggle_button).performClick();
        com.quasano.peonylespark.util.RecordButton record = chat.findViewById(R.id.record_button);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(2100);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        waitSent(chat, 1);
        JSONObject got = pulled(bea, ann).getJSONObject(0);
        assertEquals(3, got.getInt("contentflag"));
        assertEquals(2, got.getInt("size"));

        // Bea's voice note: a tap downloads it once and plays it.
        byte[] clip = "voice clip".getBytes(StandardCharsets.UTF_8);
        upload(bea, "message/add", clip, "receiver_user_id", id(ann), "content", "voice", "contentflag", "3", "size", "4");
        waitFor(() -> chat.chatAdapter.getCount() == 2);
        ListView list = chat.findViewById(R.id.message_list_view);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("4\"", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.findViewById(R.id.tv_message).performClick();
        String remote = chat.chatAdapter.getLastMessage().url;
        waitFor(() -> com.quasano.peonylespark.util.AudioDownloader.getLocalUrl(chat, remote) != null);
        assertArrayEquals(clip, Files.readAllBytes(new File(
                com.quasano.peonylespark.util.AudioDownloader.getLocalUrl(chat, remote)).toPath()));
    }

    @Test
    public void locationChosenOnTheMapIsSent() throws Exception {
        MessageActivity chat = openChat(bea);
        panel(chat, 2);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendMapLocationActivity.class.getName(), open.getComponent().getClassName());
        open.putExtra("latitude", 48.8566).putExtra("longitude", 2.3522);
        SendMapLocationActivity map = Robolectric.buildActivity(SendMapLocationActivity.class, open).setup().visible().get();
        // Panned elsewhere, the map sends the point under its centre mark, not the one it opened at.
        ((com.google.android.gms.maps.SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.google_map))
                .getMap().moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                        new com.google.android.gms.maps.model.LatLng(48.8606, 2.3376), 12));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        android.view.Menu options = new com.android.internal.view.menu.MenuBuilder(map);
        map.onCreateOptionsMenu(options);
        options.performIdentifierAction(options.getItem(0).getItemId(), 0);
        assertTrue(map.isFinishing());
        shadowOf(chat).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        waitSent(chat, 1);

        JSONObject got = pulled(bea, ann).getJSONObject(0);
        assertEquals(4, got.getInt("contentflag"));
        assertTrue(got.getString("content"), got.getString("content").startsWith("48.860600|2.337600|"));
    }

    @Test
    public void deletedMessageGoesHereAndOnTheServer() throws Exception {
        MessageActivity chat = openChat(bea);
        type(chat, "oops");
        waitSent(chat, 1);
        chat.onContextItemSelected(contextItem(2, 0));
        assertEquals(0, chat.chatAdapter.getCount());
        waitFor(() -> chatsOnServer(ann) == 0);

        assertEquals(0, chatsOnServer(ann));
        // Bea still has it.
        assertEquals(1, pulled(bea, ann).length());
        // The chat-service screen's long-press menu deletes one from its history here and on the server too.
        send(ann, bea, "oops again");
        EMChatActivity em = oneToOne();
        waitFor(() -> em.messageAdapter.getCount() == 1);
        ((android.view.ViewGroup) rowPart(em, 0, 2)).getChildAt(1).performLongClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, em.messageAdapter.getCount());
        waitFor(() -> chatsOnServer(ann) == 0);
        assertEquals(0, chatsOnServer(ann));
    }

    @Test
    public void deletedReceivedMessageGoesOnTheServerToo() throws Exception {
        send(bea, ann, "delete me");
        EMChatActivity em = oneToOne();
        waitFor(() -> em.messageAdapter.getCount() == 1);
        // Bea's row: her avatar, then the bubble with the text.
        ((android.view.ViewGroup) rowPart(em, 0, 1)).getChildAt(1).performLongClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, em.messageAdapter.getCount());
        waitFor(() -> chatsOnServer(ann) == 0);
        // Bea, who sent it, still has it.
        assertEquals(1, chatsOnServer(bea));
    }

    @Test
    public void openingAnotherChatKeepsTheFirstChatsRecentRow() throws Exception {
        JSONObject cid = register("Cid");
        send(bea, ann, "hi Ann");
        ActivityController<EMChatActivity> controller = Robolectric.buildActivity(EMChatActivity.class,
                EMChatActivity.createIntent(RuntimeEnvironment.getApplication(), id(bea), "Bea", null, null, 0, false)).setup();
        waitFor(() -> controller.get().messageAdapter.getCount() == 1);
        // Cid's chat is opened while Bea's shows: the same screen gets the new intent, closes and opens Cid's.
        controller.newIntent(EMChatActivity.createIntent(RuntimeEnvironment.getApplication(), id(cid), "Cid", null, null, 0, false));

        assertTrue(controller.get().isFinishing());
        assertEquals(id(cid), shadowOf(controller.get()).getNextStartedActivity().getStringExtra("userId"));
        RecentContact row = com.quasano.peonylespark.adapter.EMRecentContactAdapter.getOrCreateContact(id(bea), 0);
        assertEquals("Bea", row.Nickname);
        assertEquals("hi Ann", row.LatestMessage);
    }

    private EMChatActivity oneToOne() throws Exception {
        return chat(EMChatActivity.class, EMChatActivity.createIntent(RuntimeEnvironment.getApplication(), id(bea), "Bea",
                null, null, 0, false));
    }

    /** Part i of a sent row's line in the chat-service screen: its progress, failed mark, bubble, avatar. */
    private static View rowPart(EMChatActivity chat, int position, int i) {
        android.view.ViewGroup row = (android.view.ViewGroup) chat.messageAdapter.getView(position, null,
                chat.findViewById(R.id.message_list));
        return ((android.view.ViewGroup) row.getChildAt(1)).getChildAt(i);
    }

    @Test
    public void blockedUsersMessagesAreRefusedUntilUnblocked() throws Exception {
        MessageActivity chat = openChat(bea);
        menu(chat, R.id.block);
        confirm();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.user_blocked).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(chat.blocked);
        assertEquals(4101, send(bea, ann, "hello?").getInt("error"));

        menu(chat, R.id.block);
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.user_unblocked).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chat.blocked);
        assertEquals(0, send(bea, ann, "hello again").getInt("error"));
    }

    @Test
    public void messageToSomeoneWhoBlockedMeIsKeptUntilSentAgain() throws Exception {
        post(bea, "friendship/block/" + id(bea) + "/" + id(ann));
        MessageActivity chat = chat(MessageActivity.class, MessageActivity.createIntent(
                Robolectric.buildActivity(Activity.class).get(), id(bea), "Bea", "null"));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.connected);
        type(chat, "anyone there?");
        assertEquals(2, chat.chatAdapter.getLastMessage().hasSend);
        assertEquals(0, pulled(bea, ann).length());
        // On the chat-service screen a tap on a failed message's mark shows why instead of sending it.
        com.easemob.chat.EMMessage failed = com.easemob.chat.EMMessage.createSendMessage(com.easemob.chat.MessageType.TXT);
        failed.addBody(new com.easemob.chat.TextMessageBody("still there?"));
        failed.status = com.easemob.chat.MessageStatus.FAIL;
        com.easemob.chat.EMChatManager.getInstance().getConversation(id(bea), false).addMessage(failed);
        EMChatActivity em = oneToOne();
        waitFor(() -> !em.canSend);
        rowPart(em, 0, 1).performClick();
        assertEquals(com.easemob.chat.MessageStatus.FAIL, failed.status);
        assertEquals("Bea does not take your messages", ShadowToast.getTextOfLatestToast());

        // Once Bea unblocks, the kept message can be sent again from its long-press menu.
        post(bea, "friendship/unblock/" + id(bea) + "/" + id(ann));
        chat.finish();
        MessageActivity again = openChat(bea);
        waitFor(() -> again.chatAdapter.getCount() == 1);
        assertEquals(2, again.chatAdapter.getMessage(0).hasSend);
        again.onContextItemSelected(contextItem(1, 0));
        waitSent(again, 2);
        assertEquals("anyone there?", pulled(bea, ann).getJSONObject(0).getString("content"));
    }

    @Test
    public void followFromTheChatSendsTheRequest() throws Exception {
        MessageActivity chat = openChat(bea);
        menu(chat, R.id.friend);
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.add_friend_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_friend_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedConversationLeavesTheRecentList() throws Exception {
        send(bea, ann, "hi");
        ActivityController<com.quasano.peonylespark.menu.ResponsiveUIActivity> main =
                Robolectric.buildActivity(com.quasano.peonylespark.menu.ResponsiveUIActivity.class).setup();
        main.get().findViewById(R.id.tab_followers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = recentList(main.get());
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        RecentContactsFragment recent = null;
        for (android.support.v4.app.Fragment top : main.get().getSupportFragmentManager().getFragments()) {
            for (Object page : top.getChildFragmentManager().getFragments()) {
                recent = page instanceof RecentContactsFragment ? (RecentContactsFragment) page : recent;
            }
        }
        // leaving the tab ends the selection; a new long press starts it again
        main.get().findViewById(R.id.tab_near).performClick();
        assertEquals(null, recent.actionMode);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        java.lang.reflect.Field mode = com.actionbarsherlock.view.ActionMode.class.getDeclaredField("mode");
        mode.setAccessible(true);
        ((android.view.ActionMode) mode.get(recent.actionMode)).getMenu().performIdentifierAction(1, 0);
        waitFor(() -> chatsOnServer(ann) == 0);

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, chatsOnServer(ann));
    }

    @Test
    public void visitorsShowWhoLookedAtMyProfile() throws Exception {
        post(bea, "profile", "user_id", id(ann));
        VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class,
                VisitorsActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        com.quasano.peonylespark.friends.BaseFriendFragment page = (com.quasano.peonylespark.friends.BaseFriendFragment)
                visitors.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> page.adapter != null && page.adapter.getCount() == 1);

        assertEquals("Visitors", visitors.getActionBar().getTitle());
        assertEquals(id(bea), ((com.quasano.peonylespark.beans.Member) page.adapter.getItem(0)).UserID);
    }

    @Test
    public void webPageOfTheBackendOpensInTheReader() throws Exception {
        send(bea, ann, "unread");
        String page = url + "r?user_id=" + id(ann) + "&locale=US&lang=en";
        WebReadActivity reader = Robolectric.buildActivity(WebReadActivity.class,
                WebReadActivity.createIntent(RuntimeEnvironment.getApplication(), page, "News")).setup().get();
        android.webkit.WebView web = reader.findViewById(R.id.webview);

        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("News", reader.getActionBar().getTitle());
        String served = new String(download(page), StandardCharsets.UTF_8);
        assertTrue(served, served.contains("Hello Ann") && served.contains("<li>Bea: 1</li>"));
        // A link in the page opens in the reader; "open in browser" hands the page to the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "r?user_id=" + id(bea));
        assertEquals(url + "r?user_id=" + id(bea), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(reader).clickMenuItem(R.id.web_read_open_web));
        Intent browser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getDataString());
    }

    @Test
    public void recordedVideoIsSentByAVipUser() throws Exception {
        User.getCurrent().IsVip = 1;
        MessageActivity chat = openChat(bea);
        panel(chat, 3);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        ImageGridActivity videos = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView grid = (GridView) videos.getSupportFragmentManager().getFragments().get(0).getView();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(videos).getNextStartedActivity();
        RecorderVideoActivity recorder = Robolectric.buildActivity(RecorderVideoActivity.class, open).setup().get();

        recorder.findViewById(R.id.btn_record).performClick();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btn_stop).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        recorder.findViewById(R.id.btn_stop).performClick();
        confirm();
        // The device's recorder wrote the file; its media scan completes.
        byte[] clip = "video clip".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(recorder.filePath).toPath(), clip);
        new MediaScanClientListener(recorder).onScanCompleted(recorder.filePath, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.isFinishing());
        shadowOf(videos).receiveResult(open, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertTrue(videos.isFinishing());
        shadowOf(chat).receiveResult(pick, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        waitSent(chat, 1);

        JSONObject got = pulled(bea, ann).getJSONObject(0);
        assertEquals(5, got.getInt("contentflag"));
        assertArrayEquals(clip, download(got.getString("source")));
    }

    @Test
    public void videoPickerIsOnlyForVipUsers() throws Exception {
        MessageActivity chat = openChat(bea);
        panel(chat, 3);
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
        confirm();
        assertEquals(com.quasano.peonylespark.menu.ResponsiveUIActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The main screen opens the store once.
        assertTrue(com.quasano.peonylespark.menu.ResponsiveUIActivity.purchaseRequested);
        com.quasano.peonylespark.menu.ResponsiveUIActivity.purchaseRequested = false;
    }

    @Test
    public void receivedVideoIsDownloadedAndPlayed() throws Exception {
        MessageActivity chat = openChat(bea);
        byte[] clip = "a short film".getBytes(StandardCharsets.UTF_8);
        upload(bea, "message/add", clip, "receiver_user_id", id(ann), "content", "video", "contentflag", "5", "size", "3");
        waitFor(() -> chat.chatAdapter.getCount() == 1);
        ListView list = chat.findViewById(R.id.message_list_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.audio_icon).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        ShowVideoActivity player = Robolectric.buildActivity(ShowVideoActivity.class, show).setup().get();
        waitFor(player::isFinishing);

        Intent view = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertArrayEquals(clip, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }

    private EMChatActivity groupChat(String gid, String name) throws Exception {
        return Robolectric.buildActivity(EMChatActivity.class, EMChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), gid, name, null, id(ann), 1, false)).setup().get();
    }

    @Test
    public void groupChatIsActiveOnlyWhileItShows() throws Exception {
        String gid = post(ann, "group", "name", "Hikers", "desc", "We walk the hills every Sunday.")
                .getJSONObject("data").getString("gid");
        ActivityController<EMChatActivity> chat = Robolectric.buildActivity(EMChatActivity.class, EMChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), gid, "Hikers", null, id(ann), 1, false)).setup();
        assertTrue(com.quasano.peonylespark.group.GroupChatState.isActive(gid));
        chat.get().finish();
        chat.pause().stop().destroy();
        assertFalse(com.quasano.peonylespark.group.GroupChatState.isActive(gid));
    }

    /** Opens the chat's attachment panel and picks entry i; the screen it starts. */
    private static Intent attach(EMChatActivity chat, int i) {
        chat.findViewById(R.id.btn_send).performClick();
        android.widget.GridView panel = chat.findViewById(R.id.panel_gridView);
        panel.performItemClick(null, i, i);
        return shadowOf(chat).getNextStartedActivity();
    }

    /** Draws the chat's newest row (which sends it) and waits until the chat service took it. */
    private static com.easemob.chat.EMMessage sent(EMChatActivity chat, String gid) throws Exception {
        ListView messages = chat.findViewById(R.id.message_list);
        messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        com.easemob.chat.EMConversation conversation = com.easemob.chat.EMChatManager.getInstance().getConversation(gid, true);
        waitFor(() -> conversation.getLastMessage().status == com.easemob.chat.MessageStatus.SUCCESS);
        assertEquals(com.easemob.chat.MessageStatus.SUCCESS, conversation.getLastMessage().status);
        return conversation.getLastMessage();
    }

    private static File file(Activity activity, String name, String content) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void textInAOneToOneChatIsSent() throws Exception {
        new RecentContact("earlier").save(); // a chat kept from an earlier session
        EMChatActivity chat = Robolectric.buildActivity(EMChatActivity.class, EMChatActivity.createIntent(
                RuntimeEnvironment.getApplication(), id(bea), "Bea", null, null, 0, false)).setup().get();
        waitFor(() -> !chat.useHuanxin);
        ((TextView) chat.findViewById(R.id.et_input)).setText("Hi Bea");
        chat.findViewById(R.id.ll_btn_send).performClick();
        com.easemob.chat.EMMessage message = sent(chat, id(bea));

        assertEquals(com.easemob.chat.ChatType.Chat, message.getChatType());
        assertEquals("Hi Bea", ((com.easemob.chat.TextMessageBody) message.getBody()).getMessage());
        // The backend, which this chat also uses, has it for Bea.
        assertEquals("Hi Bea", pulled(bea, ann).getJSONObject(0).getString("content"));
        // The kept chat still lists beside this one.
        assertEquals(2, com.quasano.peonylespark.adapter.EMRecentContactAdapter.getContacts(0).size());
    }

    @Test
    public void groupChatTakesPicturesVoicePlacesAndVideos() throws Exception {
        String gid = post(ann, "group", "name", "Hikers", "desc", "We walk the hills every Sunday.")
                .getJSONObject("data").getString("gid");
        EMChatActivity chat = groupChat(gid, "Hikers");
        com.easemob.chat.EMChatManager.getInstance().clearConversation(gid);

        Intent pick = attach(chat, 0);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(chat, "summit.png", "picture"))));
        assertEquals(com.easemob.chat.MessageType.IMAGE, sent(chat, gid).getType());

        chat.findViewById(R.id.ll_btn_keyboard_input).performClick();
        android.view.View talk = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(android.view.View.VISIBLE, talk.getVisibility());
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The device's recorder writes the clip.
        Files.write(new File(chat.voiceRecorder.getVoiceFilePath()).toPath(), new byte[] {1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        com.easemob.chat.EMMessage voice = sent(chat, gid);
        assertEquals(3, ((com.easemob.chat.VoiceMessageBody) voice.getBody()).getLength());
        chat.findViewById(R.id.ll_btn_voice_input).performClick();

        Intent map = attach(chat, 3);
        User.getCurrent().City = "Hilltown"; // found by the device; without a city the chat sends no place
        SendMapLocationActivity place = Robolectric.buildActivity(SendMapLocationActivity.class, map).setup().get();
        android.view.Menu options = new com.android.internal.view.menu.MenuBuilder(place);
        place.onCreateOptionsMenu(options);
        options.performIdentifierAction(options.getItem(0).getItemId(), 0);
        shadowOf(chat).receiveResult(map, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals(com.easemob.chat.MessageType.LOCATION, sent(chat, gid).getType());

        Intent videos = attach(chat, 2);
        assertEquals(ImageGridActivity.class.getName(), videos.getComponent().getClassName());
        shadowOf(chat).receiveResult(videos, Activity.RESULT_OK, new Intent()
                .putExtra("path", file(chat, "walk.mp4", "video").getPath()).putExtra("dur", 4000));
        com.easemob.chat.EMMessage video = sent(chat, gid);
        assertEquals(com.easemob.chat.MessageType.VIDEO, video.getType());
        assertEquals(4, com.easemob.chat.EMChatManager.getInstance().getConversation(gid, true).getMsgCount());
    }
}
