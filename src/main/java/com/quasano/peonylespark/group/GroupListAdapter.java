/*
 * Feeds the group lists. Each row shows one group, and when showLoadMore is on an extra loading
 * row follows the data. Binding that row calls LoadMoreListener.onLoadMore, so scrolling to the
 * end of the list asks for the next page. The adapter also keeps the page number and last id,
 * which the list fragment reads when building its request.
 */
package com.quasano.peonylespark.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * Raw list of GroupItem objects; getView casts every data row to GroupItem.
	 */
	protected List items;
	protected String url;
	protected String lastId;
	private int page = 0;
	/**
	 * While true and the list is not empty, one footer row is added after the data.
	 */
	public boolean showLoadMore = false;

	public GroupListAdapter(Context context, String tag) {
		super();
		this.url = tag;
		this.context = context;
		items = new ArrayList();
	}

	public void nextPage() {
		this.page++;
	}
	
	public void setPage(int curPage){
		page = curPage ;
	}

	/**
	 * Only this append is synchronized. Reads in getCount and getView take no lock.
	 */
	public synchronized void addItem(Object item) {
		items.add(item);
	}

	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	public Integer getPage() {
		return page;
	}

	public String getLastId() {
		return lastId;
	}

	protected void notifyLoadMore() {
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	public List getItems() {
		return items;
	}

	public LoadMoreListener listener;

	@Override
	public int getCount() {
		// For example, 30 items with showLoadMore gives 31 rows, and row 30 is the footer. With no
		// items, no footer is shown.
		return showLoadMore && items.size() > 0 ? items.size() + 1 : items
				.size();
	}

	@Override
	public Object getItem(int position) {
		// The footer position returns null rather than throwing.
		return items != null && position < items.size() ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static final int TYPE_ENTRY = 0;
	private static final int TYPE_LOAD = 1;

	@Override
	public int getItemViewType(int position) {
		int type = TYPE_ENTRY;
		// The position > 0 test keeps the first row from ever being treated as the loading row.
		if (showLoadMore && position >= items.size() && position > 0) {
			type = TYPE_LOAD;
		}
		return type;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Matches getItemViewType: the last row becomes the footer only when showLoadMore is on. A
		// recycled footer view is reused as is, so its animation and width are set up only the
		// first time.
		if (showLoadMore && position + 1 == getCount() && position > 0) {
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.group_list_load_more, parent, false);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.tim_load_more_icon);
				imageView.setImageResource(R.drawable.group_loading);
				AnimationDrawable drawable = (AnimationDrawable) imageView
						.getDrawable();
				drawable.start();
				DisplayMetrics metrics = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.width = metrics.widthPixels;
			}
			// Called every time the footer is bound, not once, so each bind may start another
			// load.
			notifyLoadMore();
		} else {
			if (view == null) {
				view = View.inflate(context, R.layout.group_list_item, null);
			}

			GroupItem item = (GroupItem) this.getItem(position);

			
			
			TextView descText = (TextView) view.findViewById(R.id.desc);
			TextView count = (TextView) view.findViewById(R.id.count);
			TextView titleText = (TextView) view.findViewById(R.id.title);
			TextView distance = (TextView) view.findViewById(R.id.distance);
			ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
			titleText.setText(item.title);
			distance.setText(DistanceHelper.getDistance(item.distance));
			String tips = item.memberCount + "/" + item.maxCount;
			count.setText(tips);
			
			// An empty description is replaced inside the item object itself, not just in the
			// view, so the placeholder stays with the item.
			if(item.desc==null||item.desc.isEmpty()){
				item.desc = context.getString(R.string.group_no_desc);
			}
			
			// Status 1 shows the description in dark red; every other status uses the normal
			// description colour.
			if (item.status == 1) {
				descText.setTextColor(context
						.getResources()
						.getColor(R.color.dark_red));
			} else {
				descText.setTextColor(context
						.getResources()
						.getColor(R.color.group_desc));
			}

			descText.setText(item.desc);
			
			ImageHelper
					.displayImage(item.imageUrl, avatar, 2);
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, TYPE_ENTRY and TYPE_LOAD, so the list recycles footer views and item views
		// separately.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only data rows can be clicked; the loading footer ignores taps.
		return getItemViewType(position) == TYPE_ENTRY;
	}

}
