/*
 * Marks VIP level 6 as the pending purchase and requests the twenty-four-month payment URL from
 * the store fragment.
 */
package com.quasano.peonylespark.menu;

import android.view.View;

 class TwentyFourMonthClickListener implements View.OnClickListener {
	final StoreFragment fragment;
	TwentyFourMonthClickListener(StoreFragment fragment){
		this.fragment = fragment;
	}
		@Override
		public void onClick(View v) {
			fragment.selectedVipLevel = 6;
			fragment.requestPaymentUrl("?product_id=com.quasano.peonylespark.billing.24month");
		}
	}
