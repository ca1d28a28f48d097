/*
 * Feeds a wheel picker with string items and records which item should start out selected. One
 * constructor turns a list of Integers into strings and selects the entry equal to a given int.
 * The other takes strings directly and selects by case-insensitive name. Each item's text goes
 * into the content view of the shared item layout.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quasano.peonylespark.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelStringAdapter extends AbstractWheelTextAdapter {
	
	private String[] items = null;
	private int selectedIndex = 0;
	
	public WheelStringAdapter(Context context, List data, int selectedIntValue) {
        super(context, 2130903168, NO_RESOURCE);
        
        List strings = new ArrayList();
        
        for(int i = 0; i < data.size(); i++) {
        	// If the value appears more than once, the last match wins; if it is absent, the index
        	// stays 0.
        	if(((Integer)data.get(i)).intValue() == selectedIntValue) {
        		this.selectedIndex = i;
        	}
        	strings.add(((Integer)data.get(i)).toString());
        }
        // Example: data [1, 5, 9] with selected value 5 gives items "1", "5", "9" and index 1.
        items = (String[]) strings.toArray(new String[0]);

        // Points the base adapter at the view that shows each item's text.
        setItemTextResource(R.id.content);
    }
	
	public WheelStringAdapter(Context context, String[] data, String selectedName) {
        super(context, 2130903168, NO_RESOURCE);
        
        // The array is used as given.
        items = data;
        selectedIndex = 0;
        
        // A null name keeps the first item selected; null entries in data are skipped when
        // matching.
        if(selectedName != null) {
        	for(int i = 0; i < data.length; i++) {
        		if(data[i] != null && data[i].equalsIgnoreCase(selectedName)) {
        			selectedIndex = i;
        		}
        	}
        }

        setItemTextResource(R.id.content);
    }
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		return view;
	}
	
	@Override
	protected CharSequence getItemText(int index) {
        // Indexes outside the array throw, so callers must stay below getItemsCount.
        return items[index];
    }
	
    @Override
    public int getItemsCount() {
        return items.length;
    }
}
