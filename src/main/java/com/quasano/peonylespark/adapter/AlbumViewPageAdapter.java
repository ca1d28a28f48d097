/*
 * Supplies square image tiles to an EcoGallery from a list of strings, each either a remote image
 * URL or one of three sentinel strings. getView reuses the passed-in ImageView or builds a new one
 * sized itemSize by itemSize. It then maps each sentinel to a fixed drawable and hands any other
 * string to ImageHelper.displayImage.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import us.feras.ecogallery.EcoGallery;

public class AlbumViewPageAdapter extends BaseAdapter {
    private List items = null;
    public ArrayList urls = null;
    private Context context = null;
    public int mode = 0;
    private int itemSize;
    
    public AlbumViewPageAdapter(Context context, List items, ArrayList urls, int mode, int itemSize){
        this.context = context;
        this.items = items;
        this.urls = urls;
        this.mode = mode;
        this.itemSize = itemSize;
    }
    
    /**
     * Only swaps the list reference; nothing here calls notifyDataSetChanged, so a gallery already
     * showing rows keeps them until that is called.
     */
    public void setItems(List items){
        this.items  = items;
    }
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position){
        return items.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        
        if (convertView == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new EcoGallery.LayoutParams(itemSize, itemSize));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            iv = (ImageView) convertView;
        }
        String url = (String) items.get(position);
        // The sentinel checks ignore case, so "add_url" also shows the add-photo button; a null
        // entry throws here because equalsIgnoreCase is called on it.
        if (url.equalsIgnoreCase("ADD_URL"))
            iv.setImageResource(R.drawable.btn_add_photo);
        else if(url.equalsIgnoreCase("EMPTY_URL"))
            iv.setImageResource(R.drawable.no_photo);
        else if (url.equalsIgnoreCase("LOCKED_URL"))
            iv.setImageResource(R.drawable.no_vip_badge);
        else
            ImageHelper.displayImage(url, iv, 1);
        return iv;
    }
}
