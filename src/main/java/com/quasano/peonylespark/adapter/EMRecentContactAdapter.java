package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.Log;
import com.easemob.chat.EMChatManager;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.layout.UnReaderBadge;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recent chats (with users or with groups) of the chat service. Every contact is kept once for
 * all lists in recentContacts and contactMap (keyed by UID, the chat's id followed by the user's
 * id) and stored in the database; each list shows its own part, newest first, with the rows the
 * user selected marked.
 */
public class EMRecentContactAdapter extends BaseAdapter {
    public static List recentContacts = new ArrayList();
    public static Map contactMap = new HashMap();

    private final Context context;
    private List<RecentContact> contacts = new ArrayList<RecentContact>();
    private final Set<String> selected = new HashSet<String>();

    public EMRecentContactAdapter(Context context) {
        this.context = context;
    }

    /** The contact of a chat with a user (isGroup 0) or a group (1), made and stored if new. */
    public static synchronized RecentContact getOrCreateContact(String id, int isGroup) {
        String uid = id + User.getCurrent().UserID;
        RecentContact contact = (RecentContact) contactMap.get(uid);
        if (contact == null) {
            contact = new Select().from(RecentContact.class).where("UID = ?", uid).executeSingle();
            if (contact == null) {
                contact = new RecentContact(id);
                contact.isGroup = isGroup;
                contact.UpdateTime = System.currentTimeMillis();
                contact.LocalUpdateTime = contact.UpdateTime;
                contact.save();
            }
            cache(contact);
        }
        return contact;
    }

    private static void cache(RecentContact contact) {
        if (!contactMap.containsKey(contact.UID)) {
            contactMap.put(contact.UID, contact);
            recentContacts.add(contact);
        }
    }

    /** The user's stored contacts of one kind (0 users, 1 groups), newest first; those held already stay as held. */
    public static synchronized List<RecentContact> getContacts(int isGroup) {
        List stored = new Select().from(RecentContact.class).where("MeId = ?", User.getCurrent().UserID).execute();
        for (Object contact : stored) {
            cache((RecentContact) contact);
        }
        List<RecentContact> list = new ArrayList<RecentContact>();
        for (Object item : recentContacts) {
            RecentContact contact = (RecentContact) item;
            if (contact.isGroup == isGroup) {
                list.add(contact);
            }
        }
        Collections.sort(list);
        return list;
    }

    /** Forgets the chat with id, here and in the database. */
    public static synchronized void deleteContact(String id) {
        String uid = id + User.getCurrent().UserID;
        Object contact = contactMap.remove(uid);
        if (contact != null) {
            recentContacts.remove(contact);
        }
        new Delete().from(RecentContact.class).where("UID = ?", uid).execute();
    }

    /**
     * The users of the recent chats as [{"user_id": .., "timestamp": ..}], for asking the server
     * about them; null when there are none, so that the list itself is asked for.
     */
    public static JSONArray getUserContactsJson() {
        List<RecentContact> users = getContacts(0);
        if (users.isEmpty()) {
            return null;
        }
        JSONArray query = new JSONArray();
        try {
            for (RecentContact contact : users) {
                query.put(new JSONObject().put("user_id", contact.UserID).put("timestamp", contact.UpdateTime));
            }
        } catch (Exception e) {
            Log.e("EMRecentContactAdapter", e.toString());
        }
        return query;
    }

    /** Shows these contacts, newest first; selections of contacts no longer shown are dropped. */
    public synchronized void setContacts(List contactsList) {
        contacts = new ArrayList<RecentContact>();
        Set<String> shown = new HashSet<String>();
        if (contactsList != null) {
            for (Object item : contactsList) {
                RecentContact contact = (RecentContact) item;
                if (contact != null && shown.add(contact.UID)) {
                    contact.UnRead = EMChatManager.getInstance().getConversation(contact.UserID, contact.isGroup == 1)
                            .getUnreadMsgCount();
                    contacts.add(contact);
                }
            }
        }
        Collections.sort(contacts);
        selected.retainAll(shown);
        notifyDataSetChanged();
    }

    /** The ids (user or group) of the shown chats. */
    public List<String> getContactIds() {
        List<String> ids = new ArrayList<String>();
        for (RecentContact contact : contacts) {
            ids.add(contact.UserID);
        }
        return ids;
    }

    public void toggleItemSelected(int position) {
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        String uid = contacts.get(position).UID;
        if (!selected.remove(uid)) {
            selected.add(uid);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public List<RecentContact> getSelectedContacts() {
        List<RecentContact> list = new ArrayList<RecentContact>();
        for (RecentContact contact : contacts) {
            if (selected.contains(contact.UID)) {
                list.add(contact);
            }
        }
        return list;
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /** Unread messages of the shown chats. */
    public int getUnreadCount() {
        int count = 0;
        for (RecentContact contact : contacts) {
            count += contact.UnRead;
        }
        return count;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_recent_contact, parent, false);
        RecentContact contact = contacts.get(position);
        ((TextView) row.findViewById(R.id.texview_name)).setText(
                contact.Nickname != null && !contact.Nickname.isEmpty() ? contact.Nickname : contact.UserID);
        UIHelper.refreshSpannableString((TextView) row.findViewById(R.id.textview_message),
                RecentContact.getMessagePreview(context, contact.LatestMessage), context);
        TextView detail = (TextView) row.findViewById(R.id.textview_detail);
        // Chat times are in milliseconds.
        String time = TimeHelper.getTimeAgo(contact.getSortTime(), false, context);
        detail.setText(contact.isGroup == 1 ? time : String.format("%s|%s", time, contact.getDistanceText()));
        ((ImageView) row.findViewById(R.id.texview_marker)).setImageResource(contact.IsReply >= 1
                ? R.drawable.ic_information_variant_hl : R.drawable.ic_information_variant);
        ((UnReaderBadge) row.findViewById(R.id.textview_unread)).setCount(contact.UnRead);
        ImageView vip = (ImageView) row.findViewById(R.id.vip_icon);
        if (contact.Vip > 0) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(ImageHelper.getVipId(contact.Vip));
        } else {
            vip.setVisibility(View.GONE);
        }
        ImageHelper.displayImage(contact.Avatar, (ImageView) row.findViewById(R.id.mainImageView), 2);
        row.setBackgroundColor(selected.contains(contact.UID) ? 0x9934b5e4 : 0x00000000);
        return row;
    }
}
