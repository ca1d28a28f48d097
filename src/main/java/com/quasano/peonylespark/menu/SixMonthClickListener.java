/*
 * Handles a tap on the six-month store option by setting VIP level 4 on the fragment, then
 * requesting its payment URL.
 */
package com.quasano.peonylespark.menu;

import android.view.View;

 class SixMonthClickListener implements View.OnClickListener {
	final StoreFragment fragment;
	SixMonthClickListener(StoreFragment fragment){
		this.fragment = fragment;
	}
		@Override
		public void onClick(View v) {
			// Set first, so the fragment already holds level 4 when the URL request runs.
			fragment.selectedVipLevel = 4;
			fragment.requestPaymentUrl("?product_id=com.quasano.peonylespark.billing.6month");
		}
	}
