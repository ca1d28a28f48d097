/*
 * Callbacks for when something becomes ready, fails, or is dismissed.
 */
package com.quasano.peonylespark.mriad.util;

public interface ActionCallback {

    void onReady();

    void onFailure();

    void onDismiss();
}
