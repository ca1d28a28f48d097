/*
 * Callback that NetworkJudgeRunnable fires once a network becomes available.
 */
package com.quasano.peonylespark.util;

public interface OnNetworkAvailableListener {

	void onNetworkAvailable();
}
