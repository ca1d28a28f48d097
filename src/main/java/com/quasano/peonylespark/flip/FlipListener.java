package com.quasano.peonylespark.flip;

/**
 * FlipAnimation calls this on every frame with its interpolated time.
 */
public interface FlipListener {

	/**
	 * a call back method to be called during the flip animation
	 * 
	 * @param interpolatedTime
	 *           the current time of the animation
	 */
	public void onFlipProgress(float interpolatedTime);
}
