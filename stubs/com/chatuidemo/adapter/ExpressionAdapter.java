package com.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.AbsListView;

import java.util.List;

/**
 * Grid adapter over expression names; each cell shows the drawable of that name, and the name
 * "delete_expression" (when the app has no such drawable) the platform's delete icon.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        int size = Math.round(40 * getContext().getResources().getDisplayMetrics().density);
        int pad = size / 6;
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String name = getItem(position);
        int resId = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (resId == 0 && "delete_expression".equals(name)) {
            resId = android.R.drawable.ic_input_delete;
        }
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
        return view;
    }
}
