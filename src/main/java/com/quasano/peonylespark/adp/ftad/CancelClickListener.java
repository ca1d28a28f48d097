/*
 * Closes the download confirmation dialog when its negative button is pressed; the client passed
 * to the constructor is not kept.
 */
package com.quasano.peonylespark.adp.ftad;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	
    CancelClickListener(FtadWebViewClient client) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
         dialog.cancel();
    }
}
