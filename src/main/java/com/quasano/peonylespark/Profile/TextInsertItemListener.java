/*
 * Appends the chosen entry to the end of the owner activity's description field. Position i
 * indexes items, so the list shown must follow that array's order.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;
import android.widget.AdapterView;

class TextInsertItemListener implements AdapterView.OnItemClickListener{
    final DescSelectionClickListener owner;
    final String[] items;
    TextInsertItemListener(final DescSelectionClickListener fragOwner,final String[] actions){
        this.owner = fragOwner;
        this.items = actions;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

           owner.activity.descEdit.append(items[i]);
    }
}
