package com.quasano.peonylespark.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture ready for upload: picks it from the camera (result 3232, written to the temp
 * file that InternalStorageContentProvider serves) or the gallery (result 221), crops it to a
 * square (result 5123) and scales it down. The callers post the temp file or the bitmap's stream
 * through HttpClient themselves.
 */
public class PhotoUploader {
    /** Mode of selectImage(int): the front camera only, through TakePictureActivity (result 101). */
    public static final int ONLY_FRONT = -1;
    static final int REQUEST_GALLERY = 221;
    static final int REQUEST_CAMERA = 3232;
    static final int REQUEST_CROP = 5123;
    static final int REQUEST_FRONT_CAMERA = 101;
    private static final int UPLOAD_SIZE = 1024;
    private static final int CROP_SIZE = 640;
    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;

    private final Activity activity;
    private final File tempFile;

    public PhotoUploader(Activity activity) {
        this.activity = activity;
        this.tempFile = new File(activity.getFilesDir(), InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME);
    }

    /** The picked or cropped picture, or null while none has been written. */
    public File getTempFile() {
        return tempFile.length() > 0 ? tempFile : null;
    }

    public void deleteTempFile() {
        tempFile.delete();
    }

    public void selectImage() {
        showChoices(R.string.select_image_title);
    }

    /** mode 0 and 1 are the private and public album, ONLY_FRONT a selfie. */
    public void selectImage(int mode) {
        if (mode == ONLY_FRONT) {
            activity.startActivityForResult(TakePictureActivity.newInstance(activity, TakePictureActivity.FRONT_CAMERA),
                    REQUEST_FRONT_CAMERA);
            return;
        }
        showChoices(mode == 0 ? R.string.select_image_private
                : mode == 1 ? R.string.select_image_public : R.string.select_image_title);
    }

    private void showChoices(int title) {
        String[] items = {activity.getString(R.string.from_camera), activity.getString(R.string.from_sd_card)};
        new AlertDialog.Builder(activity).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePicture();
                } else {
                    openGallery();
                }
            }
        }).show();
    }

    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, InternalStorageContentProvider.CONTENT_URI);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e("PhotoUploader", e.toString());
            HttpClient.toastMsg(activity, e.toString());
        }
    }

    /**
     * Crops the gallery picture in data, or the camera picture in the temp file when data is
     * null, to a centred square in the temp file, then answers the activity with result 5123
     * (its picture is the temp file: getBitmap).
     */
    public void startCropImage(Intent data) {
        Bitmap source = data != null && data.getData() != null ? decode(data.getData(), CROP_SIZE, CROP_SIZE)
                : getSmallBitmap(tempFile.getPath());
        if (source == null) {
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        saveBitmapToTmpFile(Bitmap.createScaledBitmap(square, Math.min(side, CROP_SIZE), Math.min(side, CROP_SIZE), true));
        try {
            activity.createPendingResult(REQUEST_CROP, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                    .send(activity, Activity.RESULT_OK, null);
        } catch (PendingIntent.CanceledException | RuntimeException e) {
            Log.e("PhotoUploader", e.toString());
        }
    }

    /** The cropped picture that result 5123 announced (data carries nothing more). */
    public Bitmap getBitmap(Intent data) {
        return getSmallBitmap(tempFile.getPath());
    }

    /** The gallery picture in data, scaled to at most 1024 pixels a side. */
    public Bitmap getResizeBitmap(Intent data) {
        return data == null || data.getData() == null ? null : decode(data.getData(), UPLOAD_SIZE, UPLOAD_SIZE);
    }

    /** Stores the gallery picture in data, scaled down, as the temp file. */
    public void saveImgUpload(Intent data) {
        saveBitmapToTmpFile(getResizeBitmap(data));
    }

    /** Stores the picture in file, scaled down, as the temp file. */
    public void saveImgUpload(File file) {
        saveBitmapToTmpFile(getSmallBitmap(file.getPath()));
    }

    public void saveBitmapToTmpFile(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(tempFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            Log.e("PhotoUploader", e.toString());
        }
    }

    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) {
        try (InputStream bounds = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
            options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Log.e("PhotoUploader", e.toString());
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int size = 1;
        while (options.outWidth / (size * 2) >= maxWidth || options.outHeight / (size * 2) >= maxHeight) {
            size *= 2;
        }
        return size;
    }

    /** The picture at path, sampled down to about 480x800; null when it can't be read. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options, SMALL_WIDTH, SMALL_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap as JPEG bytes, for RequestParams. */
    public static InputStream bitMapToInputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** A path for a media file named name ("/x.mp4") in the app's own storage. */
    public static String getFilePath(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getPath() + name;
    }
}
