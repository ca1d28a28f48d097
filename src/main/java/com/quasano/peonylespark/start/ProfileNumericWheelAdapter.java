/*
 * Numeric wheel adapter for the profile editor over the range minValue to maxValue. It is styled
 * like ProfileArrayWheelAdapter: text size 20, sans-serif, and a distinct colour for the row whose
 * index equals the initial index.
 */
package com.quasano.peonylespark.start;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

class ProfileNumericWheelAdapter extends NumericWheelAdapter {
	final EditProfileActivity activity;
	private int selectedIndex;
	private int initialIndex;
	private int minValue;
	private int maxValue;
	
	
	public ProfileNumericWheelAdapter(EditProfileActivity editProfileActivity, Context context, int minValue, int maxValue, int indexSelected) {
		
		super(context, minValue, maxValue);
		this.activity = editProfileActivity;
		
    	// indexSelected is a row position, not a value. If the base adapter maps index i to
    	// minValue + i, then with minValue 18 and indexSelected 2 the highlighted row shows 20.
    	this.initialIndex =indexSelected;
    	setTextSize(20);
    	
    	this.minValue = minValue;
    	this.maxValue = maxValue;
    	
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
		// The index is recorded before delegating, so the styling step for this row compares the
		// correct index.
		selectedIndex = index;
		return super.getItem(index, cachedView, parent);
	}
}
