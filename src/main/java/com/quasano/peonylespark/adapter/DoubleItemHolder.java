/*
 * Holds two ItemHolder view sets for a row layout with two item cells, found by the item_left and
 * item_right ids.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;

import com.quasano.peonylespark.R;

final class DoubleItemHolder {

	ItemHolder left;
	ItemHolder right;

	DoubleItemHolder(View view) {
		left = new ItemHolder(view.findViewById(R.id.item_left));
		right = new ItemHolder(view.findViewById(R.id.item_right));
	}
}
