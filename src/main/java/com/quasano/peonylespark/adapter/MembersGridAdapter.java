/*
 * Shows members in a grid, one cell per Member, and asks a listener for more data when the last
 * cell is drawn. The item list and the current page number live in two static maps keyed by the
 * constructor's key, so every adapter built with the same key shares one list and resumes at the
 * page the previous one reached. Page changes go through onIdChanged, which writes the value back
 * to the map, and reset moves the page forward by one.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembersGridAdapter extends DirtyBaseAdapter {

    /**
     * Shared by all instances: each key maps to the one list that every adapter with that key
     * reads and fills, so the list outlives any single adapter.
     */
    private static Map itemsCache = new HashMap<String, List<Member>>();

    private static Map pageCache = new HashMap<String, Integer>();
    private Integer page = null;

    /**
     * Checked together with loadMoreListener before asking for more; while false, reaching the
     * last cell requests nothing.
     */
    public boolean hasMore = true;

    public DataRefreshListener loadMoreListener = null;

    private Context context;


    private String key = null;



    public MembersGridAdapter(Context context, String key) {
        this.key = key;
        this.context = context;
        // Reuse the list cached for this key; a new empty list is made and registered only when
        // none exists, so later adapters with the same key get the same object.
        this.items = (List) itemsCache.get(this.key);
        if(this.items == null){
            this.items = new ArrayList<Member>();
            itemsCache.put(this.key,this.items);
        }
        this.page = (Integer) pageCache.get(this.key);
        // The first adapter for a key starts at page 0; later ones continue from the stored page.
        if (this.page == null) {
            this.onIdChanged(0);

            pageCache.put(this.key, this.page);
        }
    }

    @Override
    public void onIdChanged(Integer newId){
        this.page = newId;

        pageCache.put(this.key, this.page);
    }

    @Override
    public Integer getDefaultId(){
        return this.page;
    }

    @Override
    public void reset(){
        // Advances and stores the next page, e.g. page 2 becomes 3; page is never null here
        // because the constructor always sets it.
        this.onIdChanged(page+1);
    }

    @Override
    public List getDirtyItems(){
        return this.items;
    }






    @Override
    public int getCount() {
        return items.size();

    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fires when the last cell is drawn: with 20 items, position 19 triggers refresh. Position
        // 0 never triggers, so a grid holding a single item does not ask for more by itself.
        if(position>0 && position>= getCount()-1){
            if(loadMoreListener!=null && hasMore){
                loadMoreListener.refresh();
            }
        }


        boolean cached = false;

        if (convertView == null) {
            LayoutInflater l_Inflater = LayoutInflater.from(this.context);
            convertView = l_Inflater.inflate(R.layout.list_item_search_result, null);

        } else {
            cached = true;
        }

        Member info = (Member) getItem(position);

        ImageView thumb = (ImageView) convertView.findViewById(R.id.friend_photo);

        TextView distance_text = (TextView) convertView.findViewById(R.id.distance_text);
        distance_text.setText(info.Distance);

        TextView age_text = (TextView) convertView.findViewById(R.id.age_text);
        age_text.setText(String.valueOf(info.Age));

        // A recycled view may still have an image request running for its previous member;
        // cancelling it keeps that late image from replacing this member's avatar.
        if (cached) {

            ImageLoader.getInstance().cancelDisplayTask(thumb);
        }

        ImageHelper.displayImage(info.Avatar, thumb);

        ImageView vip_icon = (ImageView) convertView.findViewById(R.id.vip_icon);
        if (info.Vip > 0) {
            vip_icon.setVisibility(View.VISIBLE);
            vip_icon.setImageResource(ImageHelper.getVipId(info.Vip));
        } else {
            vip_icon.setVisibility(View.GONE);
        }

        ImageView online_icon = (ImageView) convertView.findViewById(R.id.online_icon);
        if(info.online){
            online_icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so cells line up the same for
            // online and offline members.
            online_icon.setVisibility(View.INVISIBLE);
        }



        return convertView;
    }

}
