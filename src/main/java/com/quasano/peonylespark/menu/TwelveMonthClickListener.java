/*
 * Marks VIP level 5 as the pending purchase and requests the twelve-month payment URL from the
 * store fragment.
 */
package com.quasano.peonylespark.menu;

import android.view.View;

 class TwelveMonthClickListener implements View.OnClickListener {
	final StoreFragment fragment;
	TwelveMonthClickListener(StoreFragment fragment){
		this.fragment = fragment;
	}
		@Override
		public void onClick(View v) {
			fragment.selectedVipLevel = 5;
			fragment.requestPaymentUrl("?product_id=com.quasano.peonylespark.billing.12month");
		}
	}
