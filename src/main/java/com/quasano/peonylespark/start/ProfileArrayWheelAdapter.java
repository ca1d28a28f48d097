/*
 * Text wheel adapter for the profile editor. It draws items at text size 20 in sans-serif and
 * gives the item at the initial index a distinct text colour. getItem records which index is being
 * built before delegating, and configureTextView compares that index with initialIndex.
 */
package com.quasano.peonylespark.start;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class ProfileArrayWheelAdapter extends ArrayWheelAdapter {
	final EditProfileActivity activity;
	/**
	 * Index of the row most recently requested through getItem, which configureTextView reads.
	 */
	private int selectedIndex;
	private int initialIndex;
	
	
	public ProfileArrayWheelAdapter(EditProfileActivity activity, Context context, String[] items, int indexSelected) {
		super(context, items);
		this.activity = activity;
		
    	this.initialIndex =indexSelected;
    	setTextSize(20);
    }
	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		view.setTypeface(Typeface.SANS_SERIF);
    	if(selectedIndex==initialIndex){
    		view.setTextColor(-16776976);
    	}
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// This is set before super.getItem, so if the base class styles the row while building it,
		// configureTextView sees this row's index.
		selectedIndex = index;
		return super.getItem(index, cachedView, parent);
	}
}
