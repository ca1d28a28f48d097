// Stand-in for ShareSDK's SinaWeibo platform: no SinaWeibo service here; its user is an account on this device
// (see cn.sharesdk.framework.Platform).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    protected HashMap<String, Object> userInfo(String id, String name) {
        HashMap<String, Object> user = super.userInfo(id, name);
        user.put("screen_name", name);
        user.put("avatar_hd", "");
        return user;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
