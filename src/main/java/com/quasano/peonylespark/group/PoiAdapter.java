package com.quasano.peonylespark.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The place names around the chosen point, one of which the user ticks. A new list keeps the
 * ticked name ticked when it is still there.
 */
public class PoiAdapter extends BaseAdapter {
    private final Context context;
    final LocationGroupActivity activity;
    private List<String> names = new ArrayList<String>();
    private int selectedPosition = -1;

    public PoiAdapter(Context context, LocationGroupActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setPoiInfos(List poiInfos) {
        List<String> list = new ArrayList<String>();
        for (Object info : poiInfos) {
            if (info instanceof PoiInfo && ((PoiInfo) info).name != null) {
                list.add(((PoiInfo) info).name);
            }
        }
        setLocationNames(list);
    }

    public void setLocationNames(List names) {
        String selected = getSelectedLocation();
        this.names = new ArrayList<String>();
        if (names != null) {
            for (Object name : names) {
                if (name != null && !this.names.contains(name.toString())) {
                    this.names.add(name.toString());
                }
            }
        }
        selectedPosition = selected == null ? -1 : this.names.indexOf(selected);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position >= 0 && position < names.size() ? position : -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The ticked name, or null. */
    public String getSelectedLocation() {
        return selectedPosition >= 0 && selectedPosition < names.size() ? names.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(names.get(position));
        view.setChecked(position == selectedPosition);
        return view;
    }
}
