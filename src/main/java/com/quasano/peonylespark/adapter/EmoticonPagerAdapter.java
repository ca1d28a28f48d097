/*
 * Builds one GridView page per group of 29 emoticons up front and hands the pages to a ViewPager.
 * Every grid gets its own EmoticonItemClickListener, and all of them write into the same EditText.
 * Each grid's EmoticonGridAdapter is attached lazily the first time its page is instantiated. The
 * grid adapter and the listener read pageCount and context from this pager.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPagerAdapter extends PagerAdapter {
	
	private List views = null;
	int pageCount = 0;
	Context context;

	public EmoticonPagerAdapter(Context context, EditText text) {
		super();
		
		this.context = context;
		// 29 emoticons per page, the last cell of each page is the delete key
		pageCount = UIHelper.icons.length / 29;
		
		// Rounding up gives leftover icons a final partial page; for example, 70 icons give 2 full
		// pages plus 1.
		if(UIHelper.icons.length % 29 != 0) {
			pageCount++;
		}	
		
		views = new ArrayList(pageCount);
		
		for (int pageNr = 0; pageNr < pageCount; ++pageNr) {
			
			LayoutInflater inflater = LayoutInflater.from(this.context);

			GridView gridview = (GridView) inflater.inflate(2130903077, null);
			// Each page gets its own listener, all bound to the same EditText.
			gridview.setOnItemClickListener(new EmoticonItemClickListener(this, text));

			views.add(gridview);
		}
	}


	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the GridView itself, which is what instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gridview = (GridView) views.get(position);
		// The adapter is set once and kept, so revisiting a page reuses it.
		if (gridview.getAdapter() == null) {
			gridview.setAdapter(new EmoticonGridAdapter(this, position));
		}

		container.addView(gridview);

		return gridview;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the grid from the container but keeps it in views so it can be added again.
		container.removeView((View) views.get(position));
	}

}
