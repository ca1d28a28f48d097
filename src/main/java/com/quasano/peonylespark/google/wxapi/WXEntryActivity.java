/*
 * Handles requests that the WeChat SDK's base activity passes on. A get-message request brings
 * this app to the front through its own launcher intent. A show-message request shows a toast only
 * when the message carries an app-extend object.
 */
package com.quasano.peonylespark.google.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {


	@Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {

		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		
		startActivity(iLaunchMyself);
	}

	@Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Each check guards the next one, so a null message, a missing media object or another
		// media type all do nothing.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
