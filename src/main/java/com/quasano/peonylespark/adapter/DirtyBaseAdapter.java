/*
 * Supplies empty BaseAdapter defaults (no rows, null views) plus a dirty flag and a duplicate-free
 * addItem for subclasses to build on.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class DirtyBaseAdapter extends BaseAdapter {
	/**
	 * Static, so setDirty on any instance changes what isDirty returns on every instance;
	 * isDirtyFlag only mirrors this value.
	 */
	public static boolean dirty = false;
	protected List items = null;
	private boolean isDirtyFlag = false;

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public void onIdChanged(Integer oldId) {
	}

	public synchronized void addItem(Object item) {
		// A null item, a null list and an item already present by equals are all ignored.
		if (item != null) {
			if ((this.items != null) && !this.items.contains(item)) {
				this.items.add(item);
			} // end if
		} // end if
	}

	public void setDirty(boolean dirtyFlag) {
		this.dirty = dirtyFlag;
		isDirtyFlag = this.dirty;
	}

	public boolean isDirty() {
		isDirtyFlag = this.dirty;
		return isDirtyFlag;
	}

	public Integer getDefaultId() {
		return 0;
	}

	public void reset() {
	}

	public List getDirtyItems() {
		return null;
	}
}
