/*
 * Marks VIP level 3 as the pending purchase and requests the three-month payment URL from the
 * store fragment.
 */
package com.quasano.peonylespark.menu;

import android.view.View;

 class ThreeMonthClickListener implements View.OnClickListener {
	final StoreFragment fragment;
	ThreeMonthClickListener(StoreFragment fragment){
		this.fragment = fragment;
	}
		@Override
		public void onClick(View v) {
			fragment.selectedVipLevel = 3;
			fragment.requestPaymentUrl("?product_id=com.quasano.peonylespark.billing.3month");
		}
	}
