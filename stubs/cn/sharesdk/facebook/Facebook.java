// Stand-in for ShareSDK's Facebook platform: no Facebook service here; its user is an account on this device
// (see cn.sharesdk.framework.Platform).
package cn.sharesdk.facebook;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public Facebook(Context context) {
        super(context);
    }

    @Override
    protected HashMap<String, Object> userInfo(String id, String name) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("url", "");
        HashMap<String, Object> picture = new HashMap<>();
        picture.put("data", data);
        HashMap<String, Object> user = super.userInfo(id, name);
        user.put("picture", picture);
        return user;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
