// Stand-in for ShareSDK's Facebook platform: no Facebook service here (see cn.sharesdk.framework.Platform).
package cn.sharesdk.facebook;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public Facebook(Context context) {
        super(context);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
