/*
 * Dialog click handler that confirms the JsResult it was built with, whatever button or dialog
 * fired it, which completes the pending JavaScript confirm.
 */
package com.quasano.peonylespark.av;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmListener implements DialogInterface.OnClickListener{
	private JsResult result;
	
	JsConfirmListener( final AdChromeClient adChromeClient , final JsResult result ){
		this.result = result;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
