/*
 * Sets FirstPage's checkedTabId back to 0 when run.
 */
package com.quasano.peonylespark.grid;

class ResetPageRunnable implements Runnable {
	final FirstPage page;

	ResetPageRunnable(FirstPage parent) {
		page = parent;
	}

	@Override
	public void run() {
		page.checkedTabId = 0;			
	}
}
