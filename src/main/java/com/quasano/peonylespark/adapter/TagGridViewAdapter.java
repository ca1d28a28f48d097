/*
 * Fills a grid with tag strings, each drawn as an AutoResizeTextView inflated from the given
 * layout. Tags the current user already has for the adapter's tag type get a different background.
 * setItems only swaps the list, so notifyDataSetChanged is needed before the grid redraws.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.AutoResizeTextView;

import java.util.List;

public class TagGridViewAdapter extends BaseAdapter {

	protected Context context = null;
	protected List items = null;
	protected int layoutResId;
	protected int tagType;
	
	public TagGridViewAdapter(Context context, int resid, List tags, int type) {
		this.context = context;
		this.items = tags;
		this.layoutResId = resid;
		this.tagType = type;
	}
	
	public String getTagAt(int position) {
		// Items must be Strings; any other element throws ClassCastException.
		return (String) items.get(position);
	}
	
	public void setItems(List items) {
		this.items = items;
	}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getTagAt(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        
    	// A new label is inflated on every call and convertView is ignored, so a background set
    	// for an earlier tag never carries over.
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the parent but attachToRoot false applies the grid's layout params
        // without adding the view.
        AutoResizeTextView label = (AutoResizeTextView) inflater.inflate(layoutResId, parent, false);
        
        // Positions past the end leave the label empty.
        if (pos < getCount()) {
            String model = getTagAt(pos);
            label.setText(model);
            if (User.getCurrent().hasTag(model, tagType)) {
            	label.setBackgroundResource(2130837686);
            }
        }

        return label;
    }
	
}
