package com.quasano.peonylespark.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.quasano.peonylespark.Profile.ProfileSession;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.RecorderVideoActivity;
import com.quasano.peonylespark.util.TakePictureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The verify screen and the picture, audio and video verifications, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest extends ProfileSession {

    @Before
    public void noVerifyStateKept() {
        // the app keeps the last answer per row in its preferences, which outlive a test here
        for (String key : new String[] {"audio_verify", "video_verify", "real_verify"}) {
            com.quasano.peonylespark.util.PreferencesHelper.getInstance().putInt(key, 0);
        }
    }

    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone: a tone (or silence) at the recorder's pace of 8000 samples a second. */
    private static void microphone(boolean sound) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(1, size / 8));
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = sound ? (short) (8000 * Math.sin(i / 3.0)) : 0;
                }
                return size;
            }
        });
    }

    /** The verify screen, once the row shows the text. */
    private static VerifyFragmentActivity verifyScreen(int row, String text) throws Exception {
        VerifyFragmentActivity screen = Robolectric.buildActivity(VerifyFragmentActivity.class).setup().get();
        waitFor(() -> text(screen, row).equals(text));
        return screen;
    }

    private static boolean successShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rx_title) != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int askedBy(String[] asker, String[] who) {
        try {
            return call("GET", "ask_validate_voice/" + who[0], asker, null).getJSONObject("data").getInt("asked_by");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int state(String key) throws Exception {
        return call("GET", "verify_info", ann, null).getJSONObject("data").getInt(key);
    }

    private static void record(Activity activity, long millis) throws InterruptedException {
        View button = activity.findViewById(R.id.bt_audio_verify_record);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void verifyScreenShowsEachStateTheServerHolds() throws Exception {
        VerifyFragmentActivity screen = verifyScreen(R.id.text2, string(R.string.picture_verify));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imv_right2).getVisibility());
        screen.findViewById(R.id.rl_verify2).performClick();
        assertEquals(VerifyPictureActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        call("POST", "verify_request", ann, new byte[] {1, 2, 3}, "verify_type", "2");
        call("POST", "verify_request", ann, new byte[44], "verify_type", "0", "code", "12345");
        screen = verifyScreen(R.id.text0, string(R.string.verify_reject));
        assertEquals(string(R.string.name_verifying), text(screen, R.id.text2));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imv_right0).getVisibility());
        assertEquals(string(R.string.video_verify), text(screen, R.id.text1));
        // rows in review or refused open nothing
        screen.findViewById(R.id.rl_verify2).performClick();
        screen.findViewById(R.id.rl_verify0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pictureVerification() throws Exception {
        VerifyPictureActivity picture = Robolectric.buildActivity(VerifyPictureActivity.class,
                VerifyPictureActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        picture.findViewById(R.id.bt_record_submit).performClick();
        assertEquals(string(R.string.pls_select_photo), ShadowToast.getTextOfLatestToast());

        picture.findViewById(R.id.iv_picture_select_placeholder).performClick();
        Intent camera = shadowOf(picture).getNextStartedActivity();
        assertEquals(TakePictureActivity.class.getName(), camera.getComponent().getClassName());
        // the camera's part: a photo saved where TakePictureActivity keeps its pictures
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "selfie.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("picture", photo.getPath()));
        picture.findViewById(R.id.bt_record_submit).performClick();
        waitFor(VerifyTest::successShown);

        assertEquals(string(R.string.verify_send_success_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rx_title)).getText().toString());
        assertEquals(1, state("real_verify"));
        assertEquals(string(R.string.name_verifying), text(verifyScreen(R.id.text2, string(R.string.name_verifying)), R.id.text2));
    }

    @Test
    public void aPictureRefusedByTheServerClosesTheWaitDialog() throws Exception {
        // a picture already in review: the server refuses another
        call("POST", "verify_request", ann, new byte[] {1, 2, 3}, "verify_type", "2");
        VerifyPictureActivity picture = Robolectric.buildActivity(VerifyPictureActivity.class,
                VerifyPictureActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        picture.findViewById(R.id.iv_picture_select_placeholder).performClick();
        Intent camera = shadowOf(picture).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "selfie.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("picture", photo.getPath()));
        picture.findViewById(R.id.bt_record_submit).performClick();
        assertTrue(picture.progressDialog.isShowing());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(string(R.string.network_failed)));

        assertEquals(string(R.string.network_failed) + "(real_verify is already in review)", ShadowToast.getTextOfLatestToast());
        assertFalse(picture.progressDialog.isShowing());
        assertFalse(successShown());
    }

    @Test
    public void theBackCameraOpensWithItsPreviewTurnedUpright() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        TakePictureActivity screen = Robolectric.buildActivity(TakePictureActivity.class,
                TakePictureActivity.newInstance(RuntimeEnvironment.getApplication(), TakePictureActivity.BACK_CAMERA))
                .setup().get();
        // the system's call once the preview surface is there
        screen.surfaceCreated(((SurfaceView) screen.findViewById(R.id.surface)).getHolder());

        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // the screen keeps the open camera to itself
        Field held = TakePictureActivity.class.getDeclaredField("camera");
        held.setAccessible(true);
        assertEquals(90, shadowOf((Camera) held.get(screen)).getDisplayOrientation());
    }

    @Test
    public void audioVerification() throws Exception {
        VerifyAudioActivity audio = Robolectric.buildActivity(VerifyAudioActivity.class,
                VerifyAudioActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        microphone(true);
        record(audio, 100);
        // too short: the app's message, and the screen starts over
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(string(R.string.msg_too_short) + "(0."));
        assertEquals(View.VISIBLE, audio.recordButton.getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.tv_no0).getVisibility());

        record(audio, 2100);
        assertEquals("2s", audio.statusText.getText().toString());
        assertEquals(View.GONE, audio.recordButton.getVisibility());
        String code = text(audio, R.id.tv_no0) + text(audio, R.id.tv_no1) + text(audio, R.id.tv_no2)
                + text(audio, R.id.tv_no3) + text(audio, R.id.tv_no4);
        assertTrue(code.matches("\\d{5}"));
        assertTrue(new File(audio.audioPath).length() > 44);

        audio.findViewById(R.id.bt_record_submit).performClick();
        waitFor(VerifyTest::successShown);
        assertEquals(1, state("audio_verify"));
        assertEquals(string(R.string.name_verifying), text(verifyScreen(R.id.text0, string(R.string.name_verifying)), R.id.text0));
    }

    @Test
    public void resetDiscardsTheRecording() throws Exception {
        VerifyAudioActivity audio = Robolectric.buildActivity(VerifyAudioActivity.class).setup().get();
        microphone(true);
        record(audio, 2100);
        audio.findViewById(R.id.bt_record_reset).performClick();

        assertEquals(View.VISIBLE, audio.recordButton.getVisibility());
        assertEquals(View.GONE, audio.resultLayout.getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.tv_no0).getVisibility());
    }

    @Test
    public void silentAudioIsRefused() throws Exception {
        VerifyAudioActivity audio = Robolectric.buildActivity(VerifyAudioActivity.class).setup().get();
        microphone(false);
        record(audio, 2100);
        audio.findViewById(R.id.bt_record_submit).performClick();
        waitFor(VerifyTest::successShown);

        assertEquals(2, state("audio_verify"));
        assertEquals(string(R.string.verify_reject), text(verifyScreen(R.id.text0, string(R.string.verify_reject)), R.id.text0));
    }

    @Test
    public void recordingLengthRules() throws Exception {
        VerifyAudioActivity audio = Robolectric.buildActivity(VerifyAudioActivity.class).setup().get();
        File clip = File.createTempFile("clip", ".wav");
        Files.write(clip.toPath(), new byte[100]);
        audio.submitAudio(clip.getPath(), 1);
        assertEquals(string(R.string.audio_recording_too_short), ShadowToast.getTextOfLatestToast());
        audio.submitAudio(clip.getPath(), 11);
        assertEquals(string(R.string.audio_recording_too_long), ShadowToast.getTextOfLatestToast());
        assertEquals(0, state("audio_verify"));

        // seconds shown: at least 2, else rounded
        new AudioRecordListener(audio).onFinishedRecord(clip.getPath(), 1200);
        assertEquals("2s", audio.statusText.getText().toString());
        new AudioRecordListener(audio).onFinishedRecord(clip.getPath(), 2600);
        assertEquals("3s", audio.statusText.getText().toString());
    }

    /** The media store's part: where a recorded video is and how long it runs. */
    public static class MediaStoreStandIn extends ContentProvider {
        static String path;
        static int duration;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {path, duration});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void recordVideo(VerifyVideoActivity video, int button, int duration) throws Exception {
        video.findViewById(button).performClick();
        Intent recorder = shadowOf(video).getNextStartedActivity();
        assertEquals(RecorderVideoActivity.class.getName(), recorder.getComponent().getClassName());
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 102, 116, 121, 112});
        MediaStoreStandIn.path = clip.getPath();
        MediaStoreStandIn.duration = duration;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(video).receiveResult(recorder, RecorderVideoActivity.MODE_LANDSCAPE_RECORD_LIMIT,
                new Intent().putExtra("uri", Uri.parse("content://media/external/video/media/1")));
    }

    @Test
    public void videoVerification() throws Exception {
        VerifyVideoActivity video = Robolectric.buildActivity(VerifyVideoActivity.class,
                VerifyVideoActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        recordVideo(video, R.id.iv_video_preview, 3000);
        video.findViewById(R.id.bt_record_submit).performClick();
        assertEquals(string(R.string.vedio_recording_too_short), ShadowToast.getTextOfLatestToast());

        recordVideo(video, R.id.bt_record_reset, 6000);
        video.findViewById(R.id.bt_record_submit).performClick();
        waitFor(VerifyTest::successShown);
        assertEquals(1, state("video_verify"));
        assertEquals(string(R.string.name_verifying), text(verifyScreen(R.id.text1, string(R.string.name_verifying)), R.id.text1));
    }

    @Test
    public void threeStarChoiceOpensPictureAndVideo() {
        VerifyThreeStarChooseActivity choose = Robolectric.buildActivity(VerifyThreeStarChooseActivity.class).setup().get();
        choose.findViewById(R.id.bt_verify_to_picture).performClick();
        assertEquals(VerifyPictureActivity.class.getName(),
                shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        choose.findViewById(R.id.bt_verify_to_video).performClick();
        assertEquals(VerifyVideoActivity.class.getName(),
                shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askForAVoiceIntro() throws Exception {
        String[] cat = user("Cat", 13.42, 52.52);
        open(bob).getView().findViewById(R.id.imageViewStar).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .performClick();
        // Cat asks too: Bob has been asked by two
        waitFor(() -> askedBy(cat, bob) == 2);

        assertEquals(2, askedBy(cat, bob));
        assertFalse(call("GET", "ask_validate_voice/" + bob[0], ann, null).getJSONObject("data").getBoolean("new"));
    }
}
