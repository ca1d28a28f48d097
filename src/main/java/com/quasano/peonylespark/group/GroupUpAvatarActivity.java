/*
 * Lets the user pick and crop a photo, shows it as a rounded preview, and uploads it as the avatar
 * of the group passed in the Intent. PhotoUploader is created in onCreate. The two image views'
 * click listeners start the picking flow. Its crop steps come back through onActivityResult under
 * distinct request codes. The done menu item triggers uploadAvatar, which sends the uploader's
 * temp file and the group id.
 */
package com.quasano.peonylespark.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.UIHelper;

import java.io.FileNotFoundException;

public class GroupUpAvatarActivity extends FlurryActivity {
    private ImageView avatarImage;
    private ImageView placeholderImage;
    PhotoUploader photoUploader;
    private String gid;
    ProgressDialog progressDialog;

    public static Intent createIntent(final Context context, final String gid) {
        Intent intent = new Intent(context, GroupUpAvatarActivity.class);
        intent.putExtra("gid", gid);
        return intent;
    }

    private void uploadAvatar() {
        // The upload is refused with a toast when there is no group id or no cropped file yet. In
        // both cases no dialog is shown and no request is made.
        if (gid == null || gid.isEmpty()) {
            HttpClient.toastLongMsg(getString(R.string.group_avatar_no_group));
            return;
        } else if (photoUploader == null || photoUploader.getTempFile() == null) {
            HttpClient.toastLongMsg(R.string.group_avatar_no_photo);
            return;
        }
        // The dialog is shown before the request is built, so every exit after this point must
        // dismiss it. The catch below does that for a missing file.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.group_uploading), false, false);
        com.loopj.android.http.RequestParams allParams = new com.loopj.android.http.RequestParams();
        try {
            allParams.put("pic", photoUploader.getTempFile());
            allParams.put("gid", gid);
            HttpClient.post("group/avatar", allParams, new AvatarUploadCallback(this, this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results that arrive before the uploader exists are dropped without calling super.
        if (photoUploader == null) {
            return;
        }
        switch (requestCode) {
            case 221:
                // A result under request code 221 starts cropping from the returned intent data.
                photoUploader.startCropImage(data);
                break;
            case 5123:
                // A result under request code 5123 carries the cropped image. It is shown with
                // corners rounded to a radius of 15 and no margin, and the placeholder is hidden
                // so the preview is visible.
                Bitmap bitmap = photoUploader.getBitmap(data);
                if (bitmap != null) {
                    RoundedBitmapDisplayer.RoundedDrawable roundedDrawable = new RoundedBitmapDisplayer
                            .RoundedDrawable(bitmap, 15, 0);
                    avatarImage.setImageDrawable(roundedDrawable);
                    placeholderImage.setVisibility(View.GONE);
                } else {
                    // A null bitmap returns without calling super, and the placeholder stays
                    // visible.
                    return;
                }
                break;

            case 3232:
                // Request code 3232 starts cropping with no intent data passed in.
                photoUploader.startCropImage(null);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_avatar);
        UIHelper.setUnifiedStatusBarStyle(this);
        gid = getIntent().getStringExtra("gid");
        getSupportActionBar().setTitle("");
        // The uploader is created before the click listeners are set, so the listeners and
        // onActivityResult find it ready.
        photoUploader = new PhotoUploader(this);
        avatarImage = (ImageView) findViewById(R.id.group_avatar_image);
        placeholderImage = (ImageView) findViewById(R.id.group_avatar_placeholder);
        placeholderImage.setOnClickListener(new AvatarPlaceholderClickListener(this));
        avatarImage.setOnClickListener(new PickAvatarClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu) {
        getSupportMenuInflater().inflate(R.menu.group_avatar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_group_avatar_done:
                // Selecting done starts the upload. The event is still passed on to super either
                // way.
                uploadAvatar();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
