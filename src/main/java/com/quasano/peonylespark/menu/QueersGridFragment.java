package com.quasano.peonylespark.menu;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.GridView;

import com.quasano.peonylespark.R;

/**
 * The queers screen as a grid of avatars with their distance.
 */
public class QueersGridFragment extends QueersFragment {

    @Override
    AbsListView createListView(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        return grid;
    }

    @Override
    int rowLayout() {
        return R.layout.queers_grid_item;
    }
}
