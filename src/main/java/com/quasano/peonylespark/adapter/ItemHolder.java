/*
 * Caches the child views of one list item, looked up once by id so that later binding skips
 * findViewById.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasano.peonylespark.R;

final class ItemHolder {

	RelativeLayout root;
	ImageView avatar;
	TextView title;
	View divider;
	TextView detail;
	TextView badge;	

	ItemHolder(View view) {
		// The item view itself must be a RelativeLayout, or this cast throws.
		root = (RelativeLayout) view;
		avatar = (ImageView) view.findViewById(R.id.avatar);
		title = (TextView) view.findViewById(R.id.title);
		divider = (View) view.findViewById(R.id.divider_v);
		detail = (TextView) view.findViewById(R.id.detail);
		badge = (TextView) view.findViewById(R.id.badge);
	}
}
