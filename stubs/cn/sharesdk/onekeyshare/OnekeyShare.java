// Stand-in for ShareSDK's one-key share screen: a plain list of the platforms; picking one shares
// through that platform's stand-in (no share service here: it reports completion), closing the
// list reports a cancel.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String[] PLATFORMS = {
            Facebook.NAME, Twitter.NAME, SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME};
    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImageUrl(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        ShareSDK.initSDK(context);
        new AlertDialog.Builder(context)
                .setItems(PLATFORMS, (dialog, which) -> {
                    Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                    platform.setPlatformActionListener(callback);
                    platform.share(params);
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancel(null, Platform.ACTION_SHARE);
                    }
                })
                .show();
    }
}
