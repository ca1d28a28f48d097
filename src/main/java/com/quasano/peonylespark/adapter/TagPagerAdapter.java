/*
 * Splits an array of tag strings into pages of up to 30 and builds one GridView per page up front,
 * each with a TagGridViewAdapter and the same item click listener. A ViewPager then adds and
 * removes these prebuilt grids. refreshAll asks every page's adapter to redraw.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class TagPagerAdapter extends PagerAdapter {
	
	private int pageSize = 30;
	private List views = null;
	private int pageCount = 0;
	private Context context;
	private int tagType = 0;
	
	public TagPagerAdapter(Context context, String[] tags, AdapterView.OnItemClickListener listener, int type) {
		super();
		
		this.context = context;	
		// Rounds up; for example, 65 tags give ceil(65 / 30.0) = 3 pages, and an empty array gives
		// 0 pages.
		pageCount = (int) Math.ceil(tags.length / (double) pageSize);
		views = new ArrayList(pageCount);
		this.tagType = type;
		
		// startPos carries across pages, so each tag lands on exactly one page.
		int startPos = 0;
		
		for (int pageNr = 0; pageNr < pageCount; ++pageNr) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			
			List items = new ArrayList();
			
			int tagCount = 0;
			// Fills this page until it holds pageSize tags or the array runs out; for 65 tags the
			// pages get 30, 30 and 5.
			while (startPos < tags.length && tagCount < pageSize) {
				String tag = tags[startPos];
				
				items.add(tag);
				tagCount++;
				startPos++;
			}

			GridView gridview = (GridView) inflater.inflate(2130903199, null);
			gridview.setAdapter(new TagGridViewAdapter(context, 2130903200, items, tagType));
			// One listener is shared by every page; the position it receives counts within the
			// clicked page only.
			gridview.setOnItemClickListener(listener);
			
			views.add(gridview);
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gridview = (GridView) views.get(position);
		
		container.addView(gridview);

		return gridview;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The grid stays in views so it can be added again later.
		container.removeView((View) views.get(position));
	}

	public void refreshAll() {
		// Redrawing each page's adapter rechecks which tags the current user has.
		if(views != null) {
			for(int i = 0; i < views.size(); i++) {
				((TagGridViewAdapter) ((GridView)views.get(i)).getAdapter()).notifyDataSetChanged();
			}
		}
	}
}
