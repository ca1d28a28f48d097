/*
 * Shows the current user's notifications two to a row and stores them with ActiveAndroid. notiMap,
 * keyed by post id, holds each Noti once; notis is a sorted snapshot of its values, rebuilt by
 * refreshList, and it is what getCount, getPair and getView read. Data comes in through
 * loadFromDb, which only fills the map, or saveAll, which updates or creates each entry, saves it
 * and rebuilds the list; removeNoti and clearAll delete the current user's rows from the database
 * as well as from both collections.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Noti;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationAdapter extends BaseAdapter {
    Context context;

    private List notis;

    private Map notiMap = null;

    private int itemWidth;
    private LayoutInflater inflater;

    /**
     * Package-visible flag read only by refreshIfPending, which rebuilds the list once and then
     * clears it.
     */
    boolean needsRefresh = false;

    public NotificationAdapter(Context context) {

        itemWidth = UIHelper.getScreenWidth(context)/2;

        inflater = LayoutInflater.from(context);
        notis = new ArrayList();
        notiMap = new HashMap();
        this.context = context;

    }

    private void bindNoti(ItemHolder holder, Noti noti) {
        if(noti==null){
            holder.root.setVisibility(View.INVISIBLE);
        } else {

            holder.root.setVisibility(View.VISIBLE);
            holder.root.setTag(noti);
            holder.title.setText(noti.content);
            if(ImageHelper.isValid(noti.pic)){
                ImageHelper.displayImage(noti.pic, holder.avatar);

            } else {
                // no picture: pick a background color derived from the content
                int len = SquareFeedAdapter.tagColors.length ;
                // hashCode can be negative, so the first modulo lies between -(len-1) and len-1;
                // adding len+10 and taking the modulo again gives a valid index. With len 5 and a
                // remainder of -3: (-3+5+10)%5 = 2. The same content always maps to the same
                // color.
                int idx = noti.content.hashCode()%len;
                idx = (idx+len+10)%len;
                // Clears any picture left from a recycled cell so the background color shows.
                holder.avatar.setImageDrawable(null);
                holder.avatar.setBackgroundColor(SquareFeedAdapter.tagColors[idx]);
            }

            if(noti.unRead){
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);

            }


            holder.detail.setText(String.valueOf(noti.likeCount));
            holder.badge.setText(String.valueOf(noti.commentCount));
            holder.root.setOnClickListener(new NotificationClickListener(this,noti));
            holder.root.setOnLongClickListener(new NotificationLongClickListener(this,noti));


        }

    }

    private void cacheNoti(Noti noti){
        if(noti!=null){
            // An entry with the same pid replaces the earlier one, so the map never holds two
            // notis for one post.
            if(notiMap==null) notiMap = new HashMap();
            notiMap.put(noti.pid,noti);
        }
    }

    private List queryAll(){
        return new Select().from(Noti.class).where(" UserId =?  ", User.getCurrent().UserID).execute();

    }

    public void removeNoti(Noti noti){
            new Delete().from(Noti.class).where(" UserId= ? and pid= ? ", User.getCurrent().UserID, noti.pid).execute();
        notis.remove(noti);
        this.notiMap.remove(noti.pid);
        notifyDataSetChanged();
    }

    public void saveAll(JSONArray feeds)
    {
        try {
            // All saves share one transaction; if any element fails to parse or save, the
            // exception is logged and endTransaction runs without the success mark, so the batch
            // is rolled back and the list is not rebuilt.
            ActiveAndroid.beginTransaction();

            for(int i=0;i<feeds.length();i++){
                JSONObject rs = (JSONObject) feeds.get(i);
                String pid = rs.getString("post_id");
                Noti noti;
                // Reusing the cached object for a known post id updates that record in place
                // instead of adding a second one.
                if (this.notiMap.containsKey(pid)) {
                    noti = (Noti) this.notiMap.get(pid);
                } else {
                    noti = new Noti();

                }
                noti.updateFromJson(rs);
                noti.save();
                this.cacheNoti(noti);

            }


            ActiveAndroid.setTransactionSuccessful();
            this.refreshList();

        } catch (Exception e) {
            Log.e("Exception", e.toString(),  e);
        } finally {
            if (ActiveAndroid.inTransaction())
            {
                ActiveAndroid.endTransaction();
            }
        }
    }

    /**
     * An empty list counts as all read.
     */
    public boolean isAllRead(){
        if(notis!=null){

            for(Object obj: notis){
                Noti n = (Noti) obj;
                if(n.unRead) return false;
            }
        }

        return true;
    }



    /**
     * Row p covers list indices 2p and 2p+1; with 5 notis, row 2 gets index 4 and a null second
     * slot, which bindNoti shows as an invisible cell.
     */
    public Noti[] getPair(int position){
        Noti[] arr = new Noti[2];
        arr[0] = (Noti) notis.get(position*2);
        if(position*2+1<notis.size()){
            arr[1] = (Noti) notis.get(position*2+1);
        }
        return arr;
    }

    /**
     * Only fills the map; nothing appears until refreshList builds the sorted list from it.
     */
    public void loadFromDb(){

        List<Noti> list = queryAll();
        for(Noti t: list){
            cacheNoti(t);
        }


    }

    public  void refreshList(){

        this.notis =  new ArrayList<Noti>(notiMap.values());

        // Uses Noti's own natural ordering.
        Collections.sort(this.notis);

        notifyDataSetChanged();

    }

    public void clearAll(){

        new Delete().from(Noti.class).where(" UserId= ? ", User.getCurrent().UserID).execute();

        notis = new ArrayList();
        this.notiMap = new HashMap();
        notifyDataSetChanged();
    }

    public void refreshIfPending(){
        if(needsRefresh){
            refreshList();
            needsRefresh = false;
        }
    }



    @Override
    public int getCount() {
        //special handling as our items hold two occurrences or columns

        int numScroll = notis.size();
        // Rows needed at two per row, rounded up: 5 notis give 2 + 1 = 3 rows, and 4 give 2 + 0 =
        // 2.
        int doublePostion = numScroll/2;
        int doublescroll = numScroll %2;
        return doublePostion+doublescroll;

    }

    @Override
    public Object getItem(int position) {
        return getPair(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DoubleItemHolder holder;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.list_item_noti_double, parent, false);
            // Row height is fixed at half the screen width when the row is inflated; recycled rows
            // keep that height.
            convertView.getLayoutParams().height = itemWidth;
            holder = new DoubleItemHolder(convertView);
            // The holder is kept in the tag so a recycled row reuses it instead of building a new
            // one.
            convertView.setTag(holder);
        } else {
            holder = (DoubleItemHolder) convertView.getTag();
        }

        Noti[] pair = getPair(position);
        bindNoti(holder.left, pair[0]);
        bindNoti(holder.right, pair[1]);




        return convertView;
    }
}
