// Stand-in for ShareSDK: hands out the platform stand-ins by name (see Platform: no service here).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static Context context;

    private ShareSDK() {
    }

    public static void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        switch (name) {
            case Facebook.NAME:
                return new Facebook(context);
            case Twitter.NAME:
                return new Twitter(context);
            case SinaWeibo.NAME:
                return new SinaWeibo(context);
            case Wechat.NAME:
                return new Wechat(context);
            case WechatMoments.NAME:
                return new WechatMoments(context);
            default:
                return null;
        }
    }
}
