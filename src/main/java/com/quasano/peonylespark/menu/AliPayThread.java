/*
 * Runs the AliPay payment off the calling thread and hands the raw result string to the fragment's
 * paymentHandler. The message uses what = 1, which is the only case StorePaymentHandler acts on.
 */
package com.quasano.peonylespark.menu;

import android.os.Message;

import com.activeandroid.util.Log;
import com.alipay.android.app.sdk.AliPay;

 class AliPayThread extends Thread {
	final StoreFragment fragment;
	final String payInfo;
	AliPayThread(StoreFragment fragment, String payInfo){
		this.fragment = fragment;
		this.payInfo = payInfo;
	}
		@Override
		public void run() {
			
			try{
				AliPay alipay = new AliPay(fragment.getSherlockActivity(), fragment.paymentHandler);

				String result = alipay.pay(payInfo);
				
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				fragment.paymentHandler.sendMessage(msg);
			} catch (Exception ex) {
				// Any exception is only logged, so no message reaches the handler for this
				// attempt.
				Log.e("store", ex.toString(), ex);
			}
		}
	}
