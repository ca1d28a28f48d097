package com.quasano.peonylespark.controller.update;

import com.quasano.peonylespark.data.UpdateInfo;

/**
 * Told about a newer version instead of PeonylesparkAppUpdateRemind showing its own dialog.
 */
public interface UpdateListener {
    void onUpdateInfo(UpdateInfo update);
}
