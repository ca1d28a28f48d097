/*
 * Long-press listener for the friend list. On the "viewed" list it toggles the pressed row using
 * the same header-adjusted index as taps. It returns true in every case, so no click follows the
 * long press.
 */
package com.quasano.peonylespark.friends;

import android.view.View;
import android.widget.AdapterView;

class FriendLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseFriendFragment fragment;

    FriendLongClickListener(BaseFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (fragment.url.equals("viewed"))
            fragment.updateSelection(position - this.fragment.listView.getHeaderViewsCount() + 1);
        return true;
    }

}
