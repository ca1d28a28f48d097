package com.quasano.peonylespark.Profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.MessageActivity;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.RecordButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Server;

/** A user's profile and the screens it opens, against the stand-in backend, logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ProfileSession {
    private static String text(UserProfileFragment profile, int id) {
        return ((TextView) profile.getView().findViewById(id)).getText().toString();
    }

    /** Picks an entry of the profile's options list (the menu icon of another user's profile). */
    private static void option(UserProfileFragment profile, int position) throws InterruptedException {
        profile.getView().findViewById(R.id.imageViewEdit).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        list.performItemClick(null, position, position);
    }

    private static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsWhatTheServerHolds() throws Exception {
        call("POST", "tags", bob, null, "tags", "hiking,chess");
        call("POST", "album", bob, new byte[] {1, 2, 3}, "type", "1");
        call("POST", "album", bob, new byte[] {4, 5, 6}, "type", "0");
        UserProfileFragment profile = open(bob);

        assertEquals("Bob", text(profile, R.id.textViewFollowCount));
        assertEquals("Bob likes hiking", text(profile, R.id.textViewBio));
        assertEquals("hiking  chess", text(profile, R.id.userInterests));
        assertEquals(string(R.string.follow), text(profile, R.id.textViewCity));
        assertEquals("0" + string(R.string.fan), text(profile, R.id.textViewFollow));
        assertEquals(1, profile.publicPhotos.size());
        // Bob doesn't follow Ann: his private photo stays locked.
        assertEquals("LOCKED_URL", ((us.feras.ecogallery.EcoGallery) profile.getView().findViewById(R.id.privateAlbum))
                .getAdapter().getItem(0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        UserProfileFragment profile = open(bob);
        profile.getView().findViewById(R.id.viewFollow).performClick();
        waitFor(() -> profile.isFollowed);

        assertEquals(string(R.string.follow_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(profile(ann, bob).getBoolean("following"));
        assertEquals(1, profile(ann, bob).getInt("fans_count"));

        option(profile, 3);
        waitFor(() -> !profile.isFollowed);
        assertEquals(string(R.string.cancel_follow_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(profile(ann, bob).getBoolean("following"));
    }

    @Test
    public void ownProfileHasNoFollowButton() throws Exception {
        UserProfileFragment profile = open(ann);
        profile.getView().findViewById(R.id.viewFollow).performClick();

        assertFalse(profile.isFetching);
        assertEquals(0, profile(bob, ann).getInt("fans_count"));
    }

    @Test
    public void likeAndTakeBackTheLike() throws Exception {
        UserProfileFragment profile = open(bob);
        profile.getView().findViewById(R.id.more_section).performClick();
        waitFor(() -> profileQuietly(ann, bob).optBoolean("has_liked"));

        assertEquals("1", text(profile, R.id.textViewLikeCount));
        assertEquals(1, profile(ann, bob).getInt("like_count"));
        profile.getView().findViewById(R.id.more_section).performClick();
        waitFor(() -> !profileQuietly(ann, bob).optBoolean("has_liked"));
        assertEquals("0", text(profile, R.id.textViewLikeCount));
        assertEquals(0, profile(ann, bob).getInt("like_count"));
    }

    @Test
    public void ratingComesBackWithTheProfile() throws Exception {
        UserProfileFragment profile = open(bob);
        profile.getView().findViewById(R.id.star_2).performClick();
        waitFor(() -> profile.starContainer.getVisibility() == android.view.View.GONE);

        assertEquals(4, profile(ann, bob).getInt("rate"));
        assertEquals(4, open(bob).ratingValue);
    }

    @Test
    public void sendMessageOpensTheChat() throws Exception {
        UserProfileFragment profile = open(bob);
        profile.getView().findViewById(R.id.bioSection).performClick();

        Intent chat = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob[0], chat.getStringExtra("userId"));
        assertEquals("Bob", chat.getStringExtra("nickName"));
    }

    @Test
    public void shareOpensTheProfileLink() throws Exception {
        UserProfileFragment profile = open(bob);
        profile.getView().findViewById(R.id.viewActionBottom).performClick();

        Intent web = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(WebReadActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains(bob[0]));
    }

    @Test
    public void blockFromTheOptions() throws Exception {
        UserProfileFragment profile = open(bob);
        option(profile, 0);
        confirm();
        waitFor(() -> profileQuietly(ann, bob).optBoolean("is_my_blocks"));

        assertTrue(profile(ann, bob).getBoolean("is_my_blocks"));
        assertEquals(string(R.string.menu_action_voice_rv), open(bob).actionItems[0]);
    }

    @Test
    public void reportFromTheOptions() throws Exception {
        UserProfileFragment profile = open(bob);
        option(profile, 2);
        JubaoActivity report = next(profile.getActivity(), JubaoActivity.class);
        ((EditText) report.findViewById(R.id.repost_content_edit)).setText("spam");
        shadowOf(report).clickMenuItem(1);
        waitFor(report::isFinishing);

        assertTrue(report.isFinishing());
        assertEquals(string(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportSendsTheChosenReason() throws Exception {
        List<String> reasons = Collections.synchronizedList(new ArrayList<>());
        server.route("expose", request -> {
            reasons.add(request.get("reason_type"));
            return Server.ok(Server.map("report_id", 1));
        });
        UserProfileFragment profile = open(bob);
        option(profile, 2);
        JubaoActivity report = next(profile.getActivity(), JubaoActivity.class);
        ((Spinner) report.findViewById(R.id.repost_reason_type_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(report).clickMenuItem(1);
        waitFor(report::isFinishing);

        // the third reason of the list, "Fake profile"
        assertEquals(List.of("2"), reasons);
    }

    @Test
    public void reportTheServerRefusesKeepsTheScreenOpen() throws Exception {
        server.route("expose", request -> Server.error(500, "busy"));
        UserProfileFragment profile = open(bob);
        option(profile, 2);
        JubaoActivity report = next(profile.getActivity(), JubaoActivity.class);
        ((EditText) report.findViewById(R.id.repost_content_edit)).setText("spam");
        shadowOf(report).clickMenuItem(1);
        String refused = string(R.string.network_failed) + "(busy)";
        waitFor(() -> !report.progressDialog.isShowing() && refused.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(report.isFinishing());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(string(R.string.submit_success)));
    }

    @Test
    public void blacklistFromTheInterestTags() throws Exception {
        UserProfileFragment profile = open(bob);
        profile.getView().findViewById(R.id.viewTags).performClick();
        assertEquals("Add Bob to your blacklist?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm();
        waitFor(() -> profileQuietly(ann, bob).optBoolean("is_my_blocks"));

        assertTrue(profile(ann, bob).getBoolean("is_my_blocks"));
    }

    @Test
    public void fullScreenPhotosPageAndLike() throws Exception {
        call("POST", "album", bob, new byte[] {1}, "type", "1");
        call("POST", "album", bob, new byte[] {2}, "type", "1");
        UserProfileFragment profile = open(bob);
        ((us.feras.ecogallery.EcoGallery) profile.getView().findViewById(R.id.publicAlbum)).performItemClick(null, 0, 0);
        FullScreenPhotoActivity photos = next(profile.getActivity(), FullScreenPhotoActivity.class);

        assertEquals("1", ((TextView) photos.findViewById(R.id.cur_photo_index)).getText().toString());
        assertEquals("/2", ((TextView) photos.findViewById(R.id.photo_total_count)).getText().toString());
        photos.findViewById(R.id.move_right_btn).performClick();
        waitFor(() -> likes(bob) == 1);
        assertEquals("1", photos.likeCountView.getText().toString());
        photos.findViewById(R.id.move_right_btn).performClick();
        waitFor(() -> likes(bob) == 0);
        assertEquals("0", photos.likeCountView.getText().toString());
        assertEquals(0, likes(bob));

        photos.viewPager.setCurrentItem(1);
        assertEquals("2", ((TextView) photos.findViewById(R.id.cur_photo_index)).getText().toString());
        photos.findViewById(R.id.fullscreen_photo_rotate).performClick();
        assertEquals(-90f, photos.currentView().getRotation(), 0);
    }

    @Test
    public void likeOnAPhotoPastTheLikeListCountsForThatPhoto() throws Exception {
        for (byte b = 1; b <= 3; b++) {
            call("POST", "album", bob, new byte[] {b}, "type", "1");
        }
        UserProfileFragment profile = open(bob);
        // a like list that holds the first photo's count only
        FullScreenPhotoActivity photos = Robolectric.buildActivity(FullScreenPhotoActivity.class,
                FullScreenPhotoActivity.createIntent(profile.getActivity(), new ArrayList<>(List.of(2)),
                        new ArrayList<>(profile.publicPhotos), bob[0], "Bob", 0, 1)).setup().get();
        photos.viewPager.setCurrentItem(2);
        assertEquals("0", photos.likeCountView.getText().toString());
        photos.findViewById(R.id.move_right_btn).performClick();
        waitFor(() -> profileQuietly(ann, bob).optJSONArray("public_like_list").optInt(2) == 1);

        assertEquals("1", photos.likeCountView.getText().toString());
        assertEquals("[0,0,1]", profile(ann, bob).getJSONArray("public_like_list").toString());
    }

    @Test
    public void ownPhotoIsDeleted() throws Exception {
        call("POST", "album", ann, new byte[] {1}, "type", "1");
        UserProfileFragment profile = open(ann);
        ((us.feras.ecogallery.EcoGallery) profile.getView().findViewById(R.id.publicAlbum)).performItemClick(null, 0, 0);
        FullScreenPhotoActivity photos = next(profile.getActivity(), FullScreenPhotoActivity.class);
        photos.findViewById(R.id.move_flag_btn).performClick();
        waitFor(photos::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertEquals(profile.publicPhotos.get(0), shadowOf(photos).getResultIntent().getStringExtra("delete_url"));
        assertEquals(0, profile(ann, ann).getJSONArray("public_pic").length());
    }

    @Test
    public void ownPhotoIsDeletedFromTheOptionsMenu() throws Exception {
        call("POST", "album", ann, new byte[] {1}, "type", "1");
        UserProfileFragment profile = open(ann);
        ((us.feras.ecogallery.EcoGallery) profile.getView().findViewById(R.id.publicAlbum)).performItemClick(null, 0, 0);
        FullScreenPhotoActivity photos = next(profile.getActivity(), FullScreenPhotoActivity.class);
        // the owner's options menu holds one item, delete (added without an id of its own)
        assertTrue(photos.getWindow().performPanelIdentifierAction(android.view.Window.FEATURE_OPTIONS_PANEL, 0, 0));
        waitFor(photos::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertEquals(0, profile(ann, ann).getJSONArray("public_pic").length());
    }

    @Test
    public void editOwnTags() throws Exception {
        call("POST", "tags", bob, null, "tags", "hiking,chess");
        EditTagActivity edit = Robolectric.buildActivity(EditTagActivity.class,
                EditTagActivity.createIntent(RuntimeEnvironment.getApplication(), true, 0)).setup().get();
        waitFor(() -> edit.tagNames != null);
        assertEquals("[chess, hiking]", java.util.Arrays.toString(edit.tagNames));

        edit.tagInput.setText("a tag far too long");
        edit.findViewById(R.id.btn_add).performClick();
        assertEquals(string(R.string.complete_tag_too_long), ShadowToast.getTextOfLatestToast());
        edit.tagInput.setText("sailing");
        edit.findViewById(R.id.btn_add).performClick();
        android.widget.GridView page = (android.widget.GridView)
                ((android.view.ViewGroup) edit.findViewById(R.id.view_pager)).getChildAt(0);
        page.performItemClick(page.getChildAt(0), 0, 0);
        new EditTagMenuItemListener(edit).onMenuItemClick(null);
        waitFor(() -> profileQuietly(ann, ann).optJSONArray("tag").length() == 2);

        assertEquals("[\"sailing\",\"chess\"]", profile(ann, ann).getJSONArray("tag").toString());
    }

    /** The likes of the user's first public photo, as Ann sees them. */
    private int likes(String[] who) {
        return profileQuietly(ann, who).optJSONArray("public_like_list").optInt(0);
    }

    @Test
    public void editOwnDescription() throws Exception {
        UserProfileFragment profile = open(ann);
        profile.getView().findViewById(R.id.textViewBio).performClick();
        DescActivity desc = next(profile.getActivity(), DescActivity.class);
        desc.descEdit.setText("Sails on weekends");
        shadowOf(desc).clickMenuItem(10963);
        waitFor(desc::isFinishing);

        assertEquals("Sails on weekends", profile(bob, ann).getString("description"));
    }

    @Test
    public void emptyDescriptionShowsTheHintAndSavesOnlyWhatIsTyped() throws Exception {
        User.logout();
        String[] cy = user("Cy");
        logIn(cy);
        UserProfileFragment profile = open(cy);
        profile.getView().findViewById(R.id.textViewBio).performClick();
        DescActivity desc = next(profile.getActivity(), DescActivity.class);

        assertEquals("", desc.descEdit.getText().toString());
        assertEquals(string(R.string.add_desc_hint), desc.descEdit.getHint().toString());
        desc.descEdit.getText().insert(desc.descEdit.getSelectionStart(), "x");
        shadowOf(desc).clickMenuItem(10963);
        waitFor(desc::isFinishing);
        assertEquals("x", profile(bob, cy).getString("description"));
    }

    @Test
    public void starLevelOpensItsPage() throws Exception {
        UserProfileFragment profile = open(ann);
        profile.getView().findViewById(R.id.starLevelLayout).performClick();

        Intent web = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(string(R.string.my_star_level_title), web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains(ann[0]));
    }

    @Test
    public void whoLikesMe() throws Exception {
        call("PUT", "user_like/" + ann[0], bob, null);
        UserProfileFragment profile = open(ann);
        profile.getView().findViewById(R.id.more_section).performClick();
        LikeMeMyLikeActivity likes = next(profile.getActivity(), LikeMeMyLikeActivity.class);
        com.quasano.peonylespark.friends.BaseFriendFragment likeMe = (com.quasano.peonylespark.friends.BaseFriendFragment)
                likes.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> likeMe.adapter != null && likeMe.adapter.getCount() > 0);

        assertEquals("like_me", likeMe.getArguments().getString("url"));
        assertEquals(bob[0], ((com.quasano.peonylespark.beans.Member) likeMe.adapter.getItem(0)).UserID);
    }

    @Test
    public void mapShowsWhereTheUserIs() throws Exception {
        UserProfileFragment profile = open(ann);
        profile.getView().findViewById(R.id.viewPhotoTop).performClick();
        MapActivity map = next(profile.getActivity(), MapActivity.class);

        // the place the server holds (the app has sent the device's place since the log-in)
        org.json.JSONArray loc = profile(bob, ann).getJSONArray("loc");
        assertEquals(loc.getDouble(1), map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(loc.getDouble(0), map.getIntent().getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("Ann", map.getActionBar() != null ? map.getActionBar().getTitle() : map.getTitle());
    }

    @Test
    public void newUserWithNoPlaceHeightOrWeightOpensWithTheAlbum() throws Exception {
        String[] cy = user("Cy");
        call("POST", "album", cy, new byte[] {1, 2, 3}, "type", "1");
        UserProfileFragment profile = open(cy);

        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, profile.publicPhotos.size());
        assertTrue(String.valueOf(profile.publicPhotos.get(0)).startsWith(url));
    }

    @Test
    public void audioIntroIsRecordedUploadedAndPlaysForAnother() throws Exception {
        UserProfileFragment profile = open(ann);
        RecordButton record = profile.recordButton;
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field file = RecordButton.class.getDeclaredField("mFileName");
        file.setAccessible(true);
        // the microphone's part: the recorder of this host writes no file
        Files.write(Paths.get((String) file.get(record)), new byte[] {35, 33, 65, 77, 82});
        Thread.sleep(2100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> profile.requestUrl.length() > 0);

        assertEquals(string(R.string.content_upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.requestUrl, profile(bob, ann).getString("v_audio"));
        assertTrue(profile.requestUrl.endsWith("?2"));

        // Bob taps the star on Ann's profile: the app downloads the intro from the server and plays it.
        User.logout();
        logIn(bob);
        UserProfileFragment seen = open(ann);
        String local = AudioUtil.setSavePath(HttpClient.toMd5(seen.requestUrl.getBytes()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(2000, 0));
        seen.starIcon.performClick();
        waitFor(() -> seen.audioPlayer != null && seen.audioPlayer.isPlaying());

        assertTrue(seen.requestUrl.startsWith(url));
        assertTrue(seen.audioPlayer.isPlaying());
        assertArrayEquals(new byte[] {35, 33, 65, 77, 82}, Files.readAllBytes(Paths.get(local)));
    }

    @Test
    public void photoTakenWithTheCameraGoesToTheAlbum() throws Exception {
        UserProfileFragment profile = open(ann);
        ((us.feras.ecogallery.EcoGallery) profile.getView().findViewById(R.id.publicAlbum)).performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera's part: the photo written where the app asked for it
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(profile.getActivity().getFilesDir(),
                com.quasano.peonylespark.util.InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME))) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile.getActivity()).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> profile.publicPhotos.size() == 1);

        assertEquals(profile.publicPhotos.get(0), profile(bob, ann).getJSONArray("public_pic").getString(0));
    }

    @Test
    public void emptyRecordingIsRefused() throws Exception {
        UserProfileFragment profile = open(ann);
        java.io.File empty = java.io.File.createTempFile("voice", ".amr");
        new RecordFinishedListener(profile).onFinishedRecord(empty.getPath(), 3000);
        waitFor(() -> string(R.string.error_400).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(string(R.string.error_400), ShadowToast.getTextOfLatestToast());
        assertEquals("", profile(bob, ann).getString("v_audio"));
    }
}
