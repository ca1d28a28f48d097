package com.quasano.peonylespark.menu;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quasano.peonylespark.R;

/**
 * The queers screen as a list of rows with name, distance, height and bio.
 */
public class QueersListFragment extends QueersFragment {

    @Override
    AbsListView createListView(Context context) {
        return new ListView(context);
    }

    @Override
    int rowLayout() {
        return R.layout.queers_list_item;
    }
}
