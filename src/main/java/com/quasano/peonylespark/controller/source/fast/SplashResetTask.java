/*
 * One-shot timer task from RomConfigSource that clears PeonylesparkUtil.isSplashServicePending and
 * then cancels that source's timer, so no further tasks run on it.
 */
package com.quasano.peonylespark.controller.source.fast;

import com.quasano.peonylespark.util.PeonylesparkUtil;

import java.util.TimerTask;

final class SplashResetTask extends TimerTask{
	
	private RomConfigSource romSource;
	SplashResetTask(RomConfigSource romConfigSource){
		super();
		this.romSource=romConfigSource;
	}
	@Override
	public void run() {
		PeonylesparkUtil.isSplashServicePending=false;
		romSource.timer.cancel();
	}

}
