/*
 * Receives AliPayThread's result on the handler's thread and parses it with PayResult. On success
 * it shows a toast and, only when the purchased level is above the current one, saves that level
 * on the User, updates the store views and posts ImageAvailableEvent. On failure it shows a
 * message built using the server timestamp.
 */
package com.quasano.peonylespark.menu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.ImageAvailableEvent;
import com.quasano.peonylespark.pay.PayResult;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.ShareApplication;

 class StorePaymentHandler extends Handler {
	final StoreFragment fragment;

	StorePaymentHandler(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {

		// Cast before the switch, so every message sent to this handler needs a String obj.
		PayResult result = new PayResult((String) msg.obj);
		switch (msg.what) {

		case 1:
			if (result.isSuccess()) {
				Toast.makeText(fragment.getSherlockActivity(), fragment.getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
				// Keeps the higher level: buying one month (level 2) while already at level 5
				// shows the success toast but leaves level 5.
				if( fragment.selectedVipLevel > User.getCurrent().IsVip ){
					User.getCurrent().IsVip = fragment.selectedVipLevel;
					User.getCurrent().save();
					fragment.vipLevelText.setText(fragment.getString(R.string.current_vip_level_desc) + " " + fragment.selectedVipLevel);
					fragment.vipImage.setImageResource(ImageHelper.storeGetVipImgRes(fragment.selectedVipLevel));
					ShareApplication.getSingleBus().post(new ImageAvailableEvent());
				}
			} else {
				Toast.makeText(fragment.getSherlockActivity(), result.getResultMessage(fragment.getSherlockActivity(), fragment.serverTimestamp), Toast.LENGTH_SHORT).show();

			}
			break;
		default:
			break;
		}
	}
}
