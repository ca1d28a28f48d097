// Stand-in for ShareSDK's social platform (sign-in, user info, share, follow): no sign-in or
// share service here, so every action reports an error to the listener on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    protected final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /** Sign-in through an installed client app or not: neither is there here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "sign-in");
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "share");
    }

    public void followFriend(String account) {
        fail(ACTION_FOLLOWING_USER, "follow");
    }

    private void fail(final int action, String what) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        final Throwable error = new IllegalStateException("no " + getName() + " " + what + " service");
        new Handler(Looper.getMainLooper()).post(() -> target.onError(this, action, error));
    }

    /** What a share carries: text, title, links and an image, by name. */
    public static class ShareParams {
        protected final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
