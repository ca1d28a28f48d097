/*
 * Button listener for a JavaScript alert dialog; any click confirms the page's pending JsResult,
 * so the script can continue.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertClickListener implements DialogInterface.OnClickListener {
	private JsResult result;

	JsAlertClickListener(AdWebChromeClient client,
			JsResult jsResult) {
		result = jsResult;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		result.confirm();
	}
}
