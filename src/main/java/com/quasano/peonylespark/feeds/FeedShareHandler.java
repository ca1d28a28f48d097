/*
 * Runs after a new post is sent from AddFeedActivity. It builds a share text and link from the
 * reply and the post content, and passes them to each social network the user toggled. It then
 * clears draft state and closes the activity. The network used depends on the device locale's
 * country, and every share reports back through one ShareCallbackListener. onFinish dismisses the
 * progress dialog and clears the posted flag after success or failure.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

class FeedShareHandler extends SubJsonHttpResponseHandler {

    final AddFeedActivity activity;

    FeedShareHandler(AddFeedActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        try {

            ShareCallbackListener callbackListener = new ShareCallbackListener(this);

            String postID = json.optString("post_id");
            String content = "";
            // Content over 100 characters is cut to its first 100 plus "...", so 150 characters
            // become 103. Shorter or null content is used as it is.
            if (activity.postContent != null && activity.postContent.length() > 100) {
                content = activity.postContent.substring(0, 100) + "...";
            } else {
                content = activity.postContent;
            }

            String postURL = "";
            // optString yields an empty string when "post_id" is missing, and then the app's own
            // link string is shared instead of a post link.
            if (postID.isEmpty()) {
                postURL = activity.getString(R.string.peonyspark_url);
            } else {
                // For example, post id 42 gives BasicURl followed by "p/42".
                postURL = String.format("%sp/%s", HttpClient.BasicURl, postID);
            }

            String imageURL = json.optString("pic");
            if (activity.shareWechat) {
                // Locale country CN sends the first option to WeChat and other countries send it
                // to Facebook. The second option likewise goes to Weibo or Twitter.
                if (activity.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    UIHelper.shareToWechat(activity, content+postURL, postURL, imageURL, callbackListener);
                } else {
                    UIHelper.shareToFacebook(activity, content, postURL, imageURL, callbackListener);
                }
            }
            if (activity.shareWeibo) {
                if (activity.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    UIHelper.shareToWeibo(activity, content, postURL, imageURL, callbackListener);
                } else {
                    UIHelper.shareToTwitter(activity, content, postURL, imageURL, callbackListener);
                }
            }
            // Stages an empty "last_content" in the activity's preference editor.
            activity.prefsEditor.putString("last_content", "");
            activity.setResult(431);
            // The bitmap is recycled only when it has not been recycled yet.
            if (activity.photoBitmap != null && !activity.photoBitmap.isRecycled()) {
                activity.photoBitmap.recycle();
            }
            if (activity.photoUploader != null)
            {
                // Removes the uploader's temporary file and drops the reference, so a later pick
                // creates a fresh uploader.
                activity.photoUploader.deleteTempFile();
                activity.photoUploader = null;
            }
            // Set before finish() so the flag is already true while the activity shuts down.
            activity.skipSave = true;
            activity.finish();
        } catch (Exception e) {
            // Any failure stops the remaining steps, so the activity then stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        activity.posted = false;
    }
}
