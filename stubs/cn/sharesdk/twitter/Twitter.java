// Stand-in for ShareSDK's Twitter platform: no Twitter service here; its user is an account on this device
// (see cn.sharesdk.framework.Platform).
package cn.sharesdk.twitter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    public Twitter(Context context) {
        super(context);
    }

    @Override
    protected HashMap<String, Object> userInfo(String id, String name) {
        HashMap<String, Object> user = super.userInfo(id, name);
        user.put("screen_name", name);
        user.put("profile_image_url", "");
        return user;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
