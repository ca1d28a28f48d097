// Stand-in for ShareSDK's Wechat platform: no Wechat service here; its user is an account on this device
// (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    protected HashMap<String, Object> userInfo(String id, String name) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("unionid", id);
        user.put("nickname", name);
        user.put("headimgurl", "");
        return user;
    }
}
