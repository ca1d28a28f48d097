package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press selects a recent chat, starting the selection of chats to delete.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final EMRecentFragment fragment;

    ItemLongClickListener(EMRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.refreshSelection(position);
        return true;
    }
}
