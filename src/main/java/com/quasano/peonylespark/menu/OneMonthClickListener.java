/*
 * Marks VIP level 2 as the pending purchase and requests the one-month payment URL from the store
 * fragment.
 */
package com.quasano.peonylespark.menu;

import android.view.View;

 class OneMonthClickListener implements View.OnClickListener {
	final StoreFragment fragment;
	OneMonthClickListener(StoreFragment fragment){
		this.fragment = fragment;
	}
		@Override
		public void onClick(View v) {
			fragment.selectedVipLevel = 2;
			fragment.requestPaymentUrl("?product_id=com.quasano.peonylespark.billing.1month");
		}
	}
