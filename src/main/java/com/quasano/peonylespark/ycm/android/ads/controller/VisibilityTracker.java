/*
 * Decides when to tell the listener that an ad is visible, using the inherited flags and a delay
 * in which -1 switches the callback off.
 */
package com.quasano.peonylespark.ycm.android.ads.controller;

import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;

public class VisibilityTracker extends BaseAdController {
	private int delay;

	public final void onParsed() {
		AdLogger.logDebug("visibileParse");
		hidden = true;
	}
	
	public void setDelay(int delay) {
		this.delay = delay;
		
		// Any other value under 20 becomes 20: 5 gives 20, -5 gives 20, and -1 stays -1.
		if (delay != -1 && delay < 20) {
			this.delay = 20;
		}
	}

	public final void onResume() {
		AdLogger.logDebug("visibileResume");
		hidden = false;
		// Hidden is cleared first so that this check can pass.
		checkVisibility();
	}
	
	public final void checkVisibility() {
		AdLogger.logDebug(String.valueOf(delay != -1)+
				String.valueOf(loaded)+
				String.valueOf(failed)+
				String.valueOf(closed)+
				String.valueOf(destroyed)+
				String.valueOf(hidden));
		
		// Fires only when there is a listener and none of loaded, failed, destroyed, closed or
		// hidden is set.
		if(delay!=-1&&!loaded&&!failed&&!destroyed && !closed &&!hidden &&listener!=null){
			listener.onVisible();

		}
	}

}
