/*
 * Adapter over a list of QueersItem entries that draws each entry in one of two layouts, chosen by
 * mode. Mode 1 inflates a grid cell with avatar, distance, unread badge and vip badge. Any other
 * mode inflates a list row that adds height, nickname, status text, three icons driven by
 * flagBits, and a bio. QueersActivity attaches the adapter to the other view after each setMode
 * call, so that view starts with rows of its own layout.
 */
package com.quasano.peonylespark.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import java.util.List;

public class QueersActivity$QueersAdapter extends BaseAdapter {

	protected Context context;
	protected List items;
	/**
	 * 1 selects the grid layout; every other value selects the list layout.
	 */
	protected int mode;

	final QueersActivity activity;
	public QueersActivity$QueersAdapter(QueersActivity aty ,Context context, List carBeans, int curMode) {
		super();
		this.activity = aty;
		this.context = context;
		this.items = carBeans;
		mode = curMode;
	}
	/**
	 * Only affects later getView calls; rows already on screen are not redrawn by this method.
	 */
	public void setMode (int curMode){
		mode = curMode;
	}
	/**
	 * Replaces the backing list without calling notifyDataSetChanged.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null, since its size is read directly.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// True when a new row was inflated; false means a recycled row whose avatar may still have
		// a pending load.
		boolean convertNull;
		// mode 1 shows the compact grid cell, any other mode the detailed list row
		if (mode == 1) {

			View view = convertView;
			if (view == null) {
				convertNull = true;
				view = LayoutInflater.from(context).inflate(
						R.layout.queers_grid_item, null);
			}else{
				convertNull = false;
			}
			QueersItem queersItem = (QueersItem) getItem(position);
			
			ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
			TextView distance = (TextView) view.findViewById(R.id.distance);
			distance.setText(DistanceHelper.getDistance(queersItem.distance));
			TextView unreadSign = (TextView) view.findViewById(R.id.unread_sign);
			// The badge shows the count only when it is positive; otherwise it is hidden, so a
			// recycled row loses an old badge.
			if (queersItem.unreadCount > 0){
				unreadSign.setVisibility(View.VISIBLE);
				unreadSign.setText(String.valueOf(queersItem.unreadCount));
			}else{
				unreadSign.setVisibility(View.GONE);
			}
			// A recycled row's ImageView may still be the target of an earlier load; cancelling
			// that load keeps an old avatar from landing on this position.
			if(!convertNull){
				ImageLoader.getInstance().cancelDisplayTask(avatar);
			}
			ImageHelper.displayImage(queersItem.avatarUrl, avatar,
					2);
			
			ImageView jiaobiao = (ImageView) view
					.findViewById(R.id.jiaobiao);
			// A positive vipLevel picks the badge drawable through ImageHelper.getVipId; zero or a
			// negative value hides the badge.
			if (queersItem.vipLevel > 0) {
				jiaobiao.setVisibility(View.VISIBLE);
				jiaobiao.setImageResource(ImageHelper
						.getVipId(queersItem.vipLevel));
			} else {
				jiaobiao.setVisibility(View.GONE);
			}

		

			return view;
		} else {
			View view = convertView;
			if (view == null) {
				convertNull = true;
				view = LayoutInflater.from(context).inflate(
						R.layout.queers_list_item, null);
			}else{
				convertNull = false;
			}
			QueersItem queersItem = (QueersItem) getItem(position);
			ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
			TextView distance = (TextView) view.findViewById(R.id.distance);
			distance.setText(DistanceHelper.getDistance(queersItem.distance));
			TextView unreadSign = (TextView) view.findViewById(R.id.unread_sign);
			if (queersItem.unreadCount > 0){
				unreadSign.setVisibility(View.VISIBLE);
				unreadSign.setText(String.valueOf(queersItem.unreadCount));
			}else{
				unreadSign.setVisibility(View.GONE);
			}
			TextView height = (TextView) view.findViewById(R.id.height);
			// A height of zero or less hides the field instead of showing a converted value.
			if(queersItem.height > 0){
				height.setVisibility(View.VISIBLE);
				height.setText(DistanceHelper
						.ConvertHeight(queersItem.height));
			}else{
				height.setVisibility(View.GONE);
			}
			
			TextView nickname = (TextView) view
					.findViewById(R.id.nickname);
			nickname.setText(queersItem.nickname);
			
			TextView age = (TextView) view.findViewById(R.id.age);
			// Age is hidden in every row, whatever the item holds.
			age.setVisibility(View.GONE);

			TextView status = (TextView) view.findViewById(R.id.status);
			// Index 0 hides the status; a positive index selects that entry of status_list and
			// must be below the array's length.
			if (queersItem.statusIndex > 0) {
				status.setVisibility(View.VISIBLE);

				status.setText(ShareApplication.getInstance()
						.getResources()
						.getStringArray(R.array.status_list)[queersItem.statusIndex]);
			} else {
				status.setVisibility(View.GONE);
			}

			ImageView sexs1 = (ImageView) view.findViewById(R.id.sexs1);
			ImageView sexs2 = (ImageView) view.findViewById(R.id.sexs2);
			ImageView sexs3 = (ImageView) view.findViewById(R.id.sexs3);

			// Three flags are taken from flagBits: element 0 controls sexs2, element 1 controls
			// sexs3 and element 2 controls sexs1.
			boolean[] squareSex = UIHelper.Integer2booleanArr(
					queersItem.flagBits, 3);
			if (squareSex[0]) {
				sexs2.setVisibility(View.VISIBLE);
			} else {
				sexs2.setVisibility(View.GONE);
			}
			if (squareSex[1]) {
				sexs3.setVisibility(View.VISIBLE);
			} else {
				sexs3.setVisibility(View.GONE);
			}
			if (squareSex[2]) {
				sexs1.setVisibility(View.VISIBLE);
			} else {
				sexs1.setVisibility(View.GONE);
			}


			TextView bio = (TextView) view.findViewById(R.id.bio);
			bio.setText(queersItem.bio);

			ImageView jiaobiao = (ImageView) view
					.findViewById(R.id.jiaobiao);
			if (queersItem.vipLevel > 0) {
				jiaobiao.setVisibility(View.VISIBLE);
				jiaobiao.setImageResource(ImageHelper
						.getVipId(queersItem.vipLevel));
			} else {
				jiaobiao.setVisibility(View.GONE);
			}

			if(!convertNull){
				ImageLoader.getInstance().cancelDisplayTask(avatar);
			}
			ImageHelper.displayImage(queersItem.avatarUrl, avatar,
					2);

			if (queersItem.vipLevel > 0) {
				jiaobiao.setVisibility(View.VISIBLE);
			}

			return view;

		}
	}

}
