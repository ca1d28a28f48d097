/*
 * Forwards every click on the watched view to FirstPage.postMenuRefresh.
 */
package com.quasano.peonylespark.grid;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final FirstPage page;

	RefreshClickListener(FirstPage parent) {
		page = parent;
	}

	@Override
	public void onClick(View arg0) {
		page.postMenuRefresh();
	}
}
