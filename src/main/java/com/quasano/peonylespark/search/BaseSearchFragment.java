/*
 * Adds a search keyword to the friend list: markViewed stores submitted text, marks the adapter
 * dirty for non-empty text and starts refreshIfIdle.
 */
package com.quasano.peonylespark.search;

import android.os.Bundle;

import com.quasano.peonylespark.friends.BaseFriendFragment;

public class BaseSearchFragment extends BaseFriendFragment {
    protected String keyword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noHeader = true;
    }

    public void markViewed(String kw) {
        // A null keyword changes nothing. An empty one clears the dirty flag and is stored, but it
        // starts no refresh.
        if (kw == null)
            return;
        if (kw.isEmpty()) adapter.setDirty(false);
        else adapter.setDirty(true);
        keyword = kw;
        if (keyword != null && !keyword.isEmpty())
            refreshIfIdle();
    }
}
