// Stand-in for ShareSDK's social platform (sign-in, user info, share, follow): no sign-in or
// share service here. The signed-in user is an account of the platform on this device (its id
// made at the first sign-in and kept); share and follow report completion. Each outcome reaches
// the listener on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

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

    /** Answers with this platform's account on the device (no other user is looked up). */
    public void showUser(String account) {
        android.content.SharedPreferences accounts = context.getSharedPreferences("sharesdk_accounts", 0);
        String id = accounts.getString(getName(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            accounts.edit().putString(getName(), id).commit();
        }
        complete(ACTION_USER_INFOR, userInfo(id, getName()));
    }

    /** The account as this platform's user info names its fields. */
    protected HashMap<String, Object> userInfo(String id, String name) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        return user;
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, params.values);
    }

    public void followFriend(String account) {
        HashMap<String, Object> followed = new HashMap<>();
        followed.put("id", account);
        complete(ACTION_FOLLOWING_USER, followed);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onComplete(this, action, res));
        }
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
