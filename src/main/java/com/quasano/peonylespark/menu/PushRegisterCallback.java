/*
 * Callback for push registration. A failure only logs the error code and message; a success
 * uploads the returned device token.
 */
package com.quasano.peonylespark.menu;

import com.activeandroid.util.Log;
import com.tencent.android.tpush.XGIOperateCallback;

 class PushRegisterCallback implements XGIOperateCallback {
	final ResponsiveUIActivity activity ;
	PushRegisterCallback(ResponsiveUIActivity activity ){
		this.activity = activity;
	}

	@Override
	public void onFail(Object arg0, int errCode, String msg) {
		Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
	}

	@Override
	public void onSuccess(Object arg0, int flags) {
		Log.d("TPush", "注册成功，设备token为：" + arg0);
		// The token arrives as an Object and is cast to String; a null token is not uploaded.
		if( arg0 != null )
			ResponsiveUIActivity.uploadDeviceToken((String) arg0);
	}
}
