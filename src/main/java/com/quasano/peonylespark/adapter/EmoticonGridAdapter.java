/*
 * Supplies one page of the emoticon grid: each page shows up to 29 icons from UIHelper.icons,
 * followed by one delete cell. A page's icons start at index page * 29, so positions map straight
 * onto the shared icon array. The item id carries that global index for the click listener to use.
 * Views are inflated from the application context and get their image from getIconAt.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

class EmoticonGridAdapter extends BaseAdapter {

	final EmoticonPagerAdapter pager;
	private int page = 0;
	
	public EmoticonGridAdapter(EmoticonPagerAdapter aa, int pageNr) {
		super();
		
		pager = aa;
		page = pageNr;
	}
	
	// Returns icon drawable id at position; the last position is the delete key
	public Integer getIconAt(int position) {
		int index = 0;
		Integer iconId = 0;
		
		// Any position at or past the last cell is the delete key, whatever the page size.
		if (position >= (getCount() - 1) ) {
			// Delete key
			iconId = 2130837636;
		}
		else {
			// Example: page 2, position 5 gives index 2 * 29 + 5 = 63.
			index = page * 29 + position;
			iconId = UIHelper.icons[index];
		}
		
		return iconId;
	}

	/**
	 * Full pages hold 30 cells, 29 icons plus the delete key. The last page holds the leftover
	 * icons plus the delete key; for example, 70 icons leave 70 % 29 = 12 icons, which makes 13
	 * cells.
	 */
	@Override
	public int getCount() {
		// One extra item at the end
		return page < pager.pageCount - 1 ? 30 : (UIHelper.icons.length % 29) + 1;
	}

	@Override
	public Object getItem(int position) {
		return getIconAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Global icon index, read back by EmoticonItemClickListener through getItemIdAtPosition.
		return page * 29 + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Any failure is logged and the view is returned as it stands, so the grid still gets a
		// cell.
		try {

			if (view == null) {
				Context c = ShareApplication.getInstance().getApplicationContext();
				LayoutInflater inflater = LayoutInflater.from(c);
				view = inflater.inflate(2130903081, null);
			}

			ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
			imageView.setImageResource(getIconAt(position));
			
		} catch (Exception e) {
			Log.e(e.toString());
		}
		return view;
	}
}
