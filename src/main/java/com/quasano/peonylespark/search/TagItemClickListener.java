/*
 * Opens UserByTagActivity for a tapped tag row and passes the tag name in the "tag" extra.
 */
package com.quasano.peonylespark.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.beans.TagRow;
import com.quasano.peonylespark.grid.UserByTagActivity;

class TagItemClickListener
        implements AdapterView.OnItemClickListener {
    final TagsFragment fragment;

    TagItemClickListener(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(fragment.getSherlockActivity(), UserByTagActivity.class);
        Object item = fragment.adapter.getItem(position);
        // Nothing starts when the adapter has no item at the position. The cast needs TagRow
        // items, which TagSearchHandler adds.
        if (item != null) {
            intent.putExtra("tag", ((TagRow)item).tagName);
            fragment.startActivity(intent);
        }

    }
}
