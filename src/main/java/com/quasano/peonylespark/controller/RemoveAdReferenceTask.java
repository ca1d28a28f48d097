package com.quasano.peonylespark.controller;

import java.lang.ref.WeakReference;

/**
 * Lets go of a failed adapter: clears its container and unregisters it, without destroying it.
 */
final class RemoveAdReferenceTask extends RemoveAdTask {
    RemoveAdReferenceTask(AdsMogoCore core, WeakReference adapterRef) {
        super(core, adapterRef, false);
    }
}
