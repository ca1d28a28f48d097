/*
 * Queued by RomConfigSource after a stored config is applied; when run, it continues the chain
 * through that source's next, if one is set.
 */
package com.quasano.peonylespark.controller.source.fast;

import com.quasano.peonylespark.util.L;

final class RomRefreshRunnable implements Runnable {
	private RomConfigSource romSource;

	public RomRefreshRunnable(RomConfigSource source, String serialNumber, RomConfigSource romSource) {
		this.romSource = romSource;
	}

	@Override
	public void run() {
		L.i("AdsMOGO SDK","Runnable call service");
		if (romSource.next != null) {
			romSource.next.loadConfig();
		}
	}
}
