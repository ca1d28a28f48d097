package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.data.SortableItem;

/**
 * The core an adapter reports clicks on its ad to.
 */
public interface AdManager {
    void reportAdClick(SortableItem ration);
}
