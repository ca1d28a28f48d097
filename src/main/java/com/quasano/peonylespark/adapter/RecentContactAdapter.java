package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.notificationmanager.MessageCountChangedEvent;
import com.quasano.peonylespark.layout.UnReaderBadge;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contacts are held in static collections shared by every instance, keyed by contact id followed
 * by the current user's id.
 */
public class RecentContactAdapter extends BaseAdapter {

    Context context;

    public static List contacts = new ArrayList();
    public static HashMap contactsByUid = new HashMap();

    public static long latestUpdateTime = 0;


    private SparseBooleanArray checkedPositions;

    public RecentContactAdapter(Context context) {
        this.checkedPositions = new SparseBooleanArray();
        this.context = context;
        // Every new instance resets the shared maximum update time to 0.
        this.latestUpdateTime = 0;
    }

    public static RecentContact getContact(String uid) {
        if (contactsByUid != null && contactsByUid.containsKey(uid)) {
            return (RecentContact) contactsByUid.get(uid);
        }
        return null;
    }

    /**
     * Returns a new, unsaved contact when no row matches.
     */
    private static RecentContact queryContact(String uid, String Me) {
        RecentContact contact = new Select().from(RecentContact.class).where("UID = ?", uid).executeSingle();

        if (contact == null) {
            contact = new RecentContact(Me);
        }

        return contact;
    }

    public static RecentContact getOrCreateContact(String Me) {
        if (contactsByUid == null) contactsByUid = new HashMap();
        // The key joins the two ids with no separator, e.g. "42" and "7" give "427".
        String uid = String.format("%s%s", Me, User.getCurrent().UserID);
        RecentContact contact = getContact(uid);
        if (contact == null) {
            contact = queryContact(uid, Me);
            cacheContact(contact);
        }
        return contact;
    }

    public static List queryAll() {
        return new Select().from(RecentContact.class).where("MeId=?", User.getCurrent().UserID).execute();
    }

    // returns null when the list is missing, empty or could not be parsed completely
    static synchronized List parseContacts(JSONObject json) {
        List contacts = null;
        try {
            if (json != null) {
                JSONArray ms = json.getJSONArray("last_message_list");
                if (ms != null && ms.length() > 0) {
                    List parsed = new ArrayList(ms.length());
                    for (int i = 0; i < ms.length(); i++) {
                        JSONObject m = ms.getJSONObject(i);
                        String uid = m.getString("user_id");
                        RecentContact contact = getContact(String.format("%s%s", uid, User.getCurrent().UserID));

                        if (contact == null) {
                            contact = new RecentContact(uid);
                        }
                        contact.updateFromJson(m);
                        parsed.add(contact);

                        // Keeps the largest UpdateTime seen across parses.
                        if (contact.UpdateTime > RecentContactAdapter.latestUpdateTime) {
                            RecentContactAdapter.latestUpdateTime = contact.UpdateTime;
                        }
                    }
                    contacts = parsed;
                }
            }

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return contacts;
    }

    /**
     * Adds only contacts whose UID is not yet mapped, so the list and the map never hold
     * duplicates of each other.
     */
    static synchronized void cacheContact(RecentContact contact) {
        if (contact != null) {
            if (contacts == null) contacts = new ArrayList();
            if (contactsByUid == null) contactsByUid = new HashMap();
            if (!contactsByUid.containsKey(contact.UID)) {
                contacts.add(contact);
                contactsByUid.put(contact.UID, contact);
            }
        }
    }

    public static void deleteContact(String to) {
        String Me = String.format("%s%s", to, User.getCurrent().UserID);

        new Delete().from(RecentContact.class).where("UID = ?", Me).execute();
        if (contactsByUid.containsKey(Me)) {
            contacts.remove(contactsByUid.get(Me));
            contactsByUid.remove(Me);
        }

     }

    /**
     * The message count is saved and the event posted only when the total changed. An empty list
     * returns early and leaves MessageCnt as it was.
     */
    public synchronized void refreshUnreadCount(){
        try {

            if (contacts != null && contacts.size() > 0) {

                int totalUnread = 0;
                for (Object obj : contacts) {

                    if (obj != null) {
                        RecentContact contact = (RecentContact) obj;

                        totalUnread += contact.UnRead;

                    }
                }

                if(NotificationBean.getInstance().MessageCnt != totalUnread){

                    NotificationBean.getInstance().MessageCnt = totalUnread;
                    NotificationBean.getInstance().save();
                    ShareApplication.getSingleBus().post(new MessageCountChangedEvent("update_msg_count"));

                }

                // Sorting and notifying happen only on this non-empty path.
                java.util.Collections.sort(contacts);
                this.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }


    }

    public void toggleChecked(int position) {
        setChecked(position, !checkedPositions.get(position));
    }

    /**
     * Only checked positions are stored, so checkedCount equals the number of checked rows.
     */
    public void setChecked(int position, boolean isChecked) {
        if (isChecked) {
            checkedPositions.put(position, isChecked);
        } else {
            checkedPositions.delete(position);
        }
        notifyDataSetChanged();
    }

    public void removeContact(RecentContact c){
        contacts.remove(c);
        contactsByUid.remove(c.UID);
    }

    /**
     * The assignments go to the static fields, so the new collections replace the shared ones for
     * every instance. For a repeated UID the first entry wins, but every entry still updates
     * latestUpdateTime.
     */
    public synchronized void setContacts(List contacts) {
        try{
        this.contactsByUid = new HashMap();
        this.contacts = new ArrayList();

        // An empty or null argument leaves both collections empty without notifying the view.
        if (contacts != null && contacts.size() > 0) {

            for (Object obj : contacts) {

                if(obj!=null) {
                    RecentContact contact = (RecentContact) obj;
                    if (!contactsByUid.containsKey(contact.UID)) {
                        contactsByUid.put(contact.UID, contact);
                        this.contacts.add(contact);
                    }
                    if (contact.UpdateTime > RecentContactAdapter.latestUpdateTime) {
                        RecentContactAdapter.latestUpdateTime = contact.UpdateTime;
                    }

                }
            }

            refreshUnreadCount();

        }
        } catch (Exception e){
            Log.e(e.toString());
            FlurryAgent.onError(e.toString(),e.getMessage(),e);
        }

    }

    public void fetchContacts(final JSONObject body){
        UIHelper.executeAsyncTask(new RecentContactLoadTask(RecentContactAdapter.this), new JSONObject[]{body});


    }

    /**
     * Reads the database only when memory holds no contacts. Otherwise it returns null.
     */
    public List getCachedContacts() {
        try {

            if (contacts == null || contacts.size() <= 0) {
                return queryAll();
            }

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return null;
    }

    public void clearChecked() {
        checkedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public int checkedCount() {
        return checkedPositions.size();
    }

    public SparseBooleanArray getCheckedPositions() {
        return checkedPositions;
    }


    @Override
    public int getCount() {

        return contacts.size();

    }

    @Override
    public Object getItem(int location) {
        return contacts.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        boolean cached=false;

        View row = convertView;

        // Any exception during binding is logged, and the row is returned partly bound.
        try {
            if (row == null) {
                LayoutInflater l_Inflater = LayoutInflater.from(this.context);
                row = l_Inflater.inflate(R.layout.list_item_recent_contact, null);

            } else {
                cached = true;
            }

            RecentContact p = (RecentContact) getItem(position);

            TextView name = (TextView) row.findViewById(R.id.texview_name);

            name.setText(p.Nickname);

            TextView message = (TextView) row.findViewById(R.id.textview_message);
            UIHelper.refreshSpannableString(message, RecentContact.getMessagePreview(context, p.LatestMessage), context);


            TextView detail = (TextView) row.findViewById(R.id.textview_detail);

            detail.setText(String.format("%s|%s", p.getTimeAgoText(context), p.getDistanceText()));

            ImageView mr = (ImageView) row.findViewById(R.id.texview_marker);

            if (p.IsReply >= 1) {
                mr.setImageResource(R.drawable.ic_information_variant_hl);
            } else {
                mr.setImageResource(R.drawable.ic_information_variant);
            }

            UnReaderBadge UnRead = (UnReaderBadge) row.findViewById(R.id.textview_unread);
            UnRead.setCount(p.UnRead);

            ImageView vip_icon = (ImageView) row.findViewById(R.id.vip_icon);
            if (p.Vip > 0) {
                vip_icon.setVisibility(View.VISIBLE);
                vip_icon.setImageResource(ImageHelper.getVipId(p.Vip));
            } else {
                vip_icon.setVisibility(View.GONE);
            }

            ImageView ImageView = (ImageView) row.findViewById(R.id.mainImageView);
            ImageView.setOnClickListener(new RecentContactClickListener(this, p));
            // Stops an earlier avatar load on a recycled row from overwriting this contact's
            // image.
            if (cached) {

                ImageLoader.getInstance().cancelDisplayTask(ImageView);
            }

            ImageHelper.displayImage(p.Avatar, ImageView, 2);


            if (checkedPositions.get(position)) {
                row.setBackgroundColor(0x9934b5e4);

            } else {
                // An unchecked row is reset explicitly, since a recycled row may still carry the
                // checked color.
                row.setBackgroundColor(0x00000000);
            }
        } catch(Exception e){
            Log.e(e.toString(),e);
            FlurryAgent.onError("Recent",e.toString(),e);
        }


        return row;
    }



}
