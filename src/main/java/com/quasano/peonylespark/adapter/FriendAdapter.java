/*
 * Backs member lists, and through subclasses feed lists, with item lists held in static maps by
 * key, so a list, its search keyword and its paging cursor survive when a screen builds a new
 * adapter. The constructor maps the key to a tab type, then init reuses the cached list or loads
 * that type's Member rows from the local ActiveAndroid database. getView binds a Member to the
 * friend_item row, and a SparseBooleanArray tracks selected rows by 1-based position. clearCaches
 * resets all three maps for every key at once.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendAdapter extends DirtyBaseAdapter {
	/**
	 * A key's index in this array becomes type: "viewed" is 0, "fans_view" 1 and "follows_view" 2;
	 * any other key gives -1 and no database load.
	 */
	private String[] tabNames = {"viewed", "fans_view", "follows_view"};
	protected Context context;
	/**
	 * Maps a key to its item list; adapters built with the same key share one List object, so a
	 * change made through one shows in the others.
	 */
	protected static Map listCache = new HashMap();
	/**
	 * Maps a key to the search keyword last set for it.
	 */
	protected static Map keywordMap = new HashMap();
	/** The paging cursor (the server's last_id) of each key's list, shared like the list itself. */
	protected static Map lastIdMap = new HashMap();
	protected String key = null;
	protected String keyword = null;
	public int type = -1;
	/**
	 * True only when init filled an uncached list from the database.
	 */
	public boolean loadedFromDb = false;
	public boolean hasMore = true;
	/**
	 * Rows at 1-based positions up to this count get the viewed background; e.g. a count of 3
	 * shades positions 0, 1 and 2.
	 */
	public int viewedCount = 0;
	private SparseBooleanArray selected = new SparseBooleanArray();
	
	public FriendAdapter(Context context, String key) {
		// type must be set before init runs, because init reads it to decide on the database load.
		this.type = Arrays.asList(tabNames).indexOf(key);
		init(context, key);
	}

	/**
	 * Replaces the maps rather than clearing them: an adapter that already holds a list keeps it,
	 * while adapters built afterwards start from nothing.
	 */
	public static void clearCaches() {
		keywordMap = new HashMap();		
		listCache = new HashMap();		
		lastIdMap = new HashMap();
	}
	
	/**
	 * Selects rows whose T equals type and whose MeID is the current user's id; User.getCurrent()
	 * must return a user here.
	 */
	public static List loadMembers(int type) {
		return new Select().from(Member.class).
	                where(" T=? and MeID=?", type, User.getCurrent().UserID)
	                .execute();

	}
	
	/**
	 * A negative type, from a key outside tabNames, deletes nothing.
	 */
	public static void deleteMembers(int type) {
		if(type >= 0) {
			new Delete().from(Member.class).
	                where(" T=? and MeID=?", type, User.getCurrent().UserID)
	                .execute();
		}		
	}

	
	private void init(Context context, String key) {
		this.context = context;
		this.key = key;
		items = (List) listCache.get(this.key);
		if(items == null) {
			items = new ArrayList();
				// Only tab keys load from the database; other keys start with an empty list.
				if(type >= 0) {
				items = FriendAdapter.loadMembers(type); 
				loadedFromDb = true;				
			}

			// Cached even when empty, so later adapters for the key share this same list.
			listCache.put(this.key, items);
		}
		
		// A recreated adapter picks up the keyword left by an earlier one for the same key.
		this.keyword = (String) keywordMap.get(this.key);
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
		
		// Null or empty removes the entry, so a later adapter for this key reads null.
		if(keyword == null || keyword.isEmpty()) {
			keywordMap.remove(key);
		}
		else {
			keywordMap.put(key, this.keyword);
		}
	}
	
	public String getKeyword() {
		return this.keyword;
	}	

	public String getLastId() {
		return (String) lastIdMap.get(key);
	}

	/**
	 * Null forgets the cursor, so the next request starts from the first page.
	 */
	public void setLastId(String lastId) {
		if (lastId == null) {
			lastIdMap.remove(key);
		} else {
			lastIdMap.put(key, lastId);
		}
	}
	

	@Override
	public List getDirtyItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null; LoadMoreFeedAdapter depends on this when its list is
		// empty.
		if(items != null && position >= 0 && position < items.size())
			return items.get(position);
		else 
			return null;
	}

	/**
	 * The deleted row always has T=0, the "viewed" type, whatever this adapter's type is, and is
	 * matched on the member's UserID; the in-memory removal uses the list's equals.
	 */
	public void removeMember(Member member) {
		items.remove(member);
		// Remove the member row from the local database
		new Delete().from(Member.class).
	            where(" T=? and MeID=? and UserID = ?", 0, User.getCurrent().UserID, member.UserID).execute();
		notifyDataSetChanged();
	}		
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when an item is removed.
		return position;
	}
	
	@Override
	public View getView(int position, View hunchView, ViewGroup par) {		
		Member member = (Member) getItem(position);
		boolean fromCache = true;
		if(hunchView == null) {
			fromCache = false;
			hunchView = LayoutInflater.from(context).inflate(R.layout.friend_item, null);
		}
		
		//role
        TextView roleName = (TextView) hunchView.findViewById(R.id.role);
        if(roleName == null) {   //recycled view is not a friend row
        	hunchView = LayoutInflater.from(context).inflate(R.layout.friend_item, null);
        	roleName = (TextView) hunchView.findViewById(R.id.role);
        	fromCache = false;
        }
        
        roleName.setText(member.Role);
		FeedAdapter.setRoleBackground(member.RoleType, roleName);

		//age
		TextView age = (TextView) hunchView.findViewById(R.id.age);
		age.setText(String.valueOf(member.Age));
		
		//nick
		TextView name = (TextView) hunchView.findViewById(R.id.name_text);
		name.setText(member.Nickname);
		
		//description
		TextView desc = (TextView) hunchView.findViewById(R.id.description_text);
		desc.setText(member.getSummary(context));

		//status
		TextView status = (TextView) hunchView.findViewById(R.id.status_text);
		status.setText(member.getLastOnlineAgoDefault(context));
		
		//distance
		TextView distance = (TextView) hunchView.findViewById(R.id.distance);
        distance.setText(member.Distance);
		

        //Verify
        ImageView vipImg = (ImageView) hunchView.findViewById(R.id.vip);
        ImageView verify1 = (ImageView) hunchView.findViewById(R.id.verify_1);
        ImageView verify2 = (ImageView) hunchView.findViewById(R.id.verify_2);
        ImageView verify3 = (ImageView) hunchView.findViewById(R.id.verify_3);

        // Splits member.verify into three flags, each showing or hiding one verification badge.
        boolean[] verifyed = UIHelper.Integer2booleanArr(member.verify, 3);
    	if(verifyed[0]) {
    		verify1.setVisibility(View.VISIBLE);
    	}
    	else {
    		verify1.setVisibility(View.GONE);
    	}
 
    	if(verifyed[1]) {
    		verify2.setVisibility(View.VISIBLE);
    	}
    	else {
    		verify2.setVisibility(View.GONE);
    	}
 
    	if(verifyed[2]) {
    		verify3.setVisibility(View.VISIBLE);
    	}
    	else {
    		verify3.setVisibility(View.GONE);
    	}
    	
        if(member.Vip > 0) {
        	vipImg.setVisibility(View.VISIBLE);
        	vipImg.setImageResource(ImageHelper.getVipId(member.Vip));
        }
        else {
        	vipImg.setVisibility(View.GONE);
        }
        
        //Ranking Star
        ImageView starImg = (ImageView) hunchView.findViewById(R.id.star);
        if(member.star > 0) {
        	starImg.setVisibility(View.VISIBLE);
        	starImg.setImageResource(ImageHelper.getStarTagId(member.star));
        }
        else {
        	starImg.setVisibility(View.GONE);
        }
        
        
        //avatar
		ImageView avatarView = (ImageView) hunchView.findViewById(R.id.avatar_badge_big);
		// Cancels any pending avatar load into the recycled ImageView before starting the new one.
		if(fromCache) {
			ImageLoader.getInstance().cancelDisplayTask(avatarView);
		}
		ImageHelper.displayImage(member.Avatar, avatarView, 2);
		
		//selected background; selection and viewed count use 1-based positions
		if(selected.get(position+1)) {
			// A selected row takes precedence over the viewed shading; otherwise the background is
			// reset to transparent so a recycled row drops earlier shading.
			hunchView.setBackgroundColor(0x9934B5E4);
		}
		else if(position+1 <= viewedCount) {
			hunchView.setBackgroundResource(R.color.friend_item_viewed);
		}
		else {
			hunchView.setBackgroundColor(0x00000000);
		}
		
        return hunchView;	
    
      }

	  /**
	   * Keys are whatever the caller passes, but getView reads position+1, so callers must use
	   * 1-based positions. Passing false deletes the key, which keeps getSelectedCount equal to
	   * the number of selected rows; every change redraws the list.
	   */
	  public void setSelected(int position, boolean value) {
		  if (value) {
			  selected.put(position, value);
		  } else {
			  selected.delete(position);
		  }
		  notifyDataSetChanged();
	  }

	  /**
	   * An unset position counts as false, so the first toggle selects it.
	   */
	  public void toggleSelected(int position) {
		  this.setSelected(position, !selected.get(position));
	  }

	  public int getSelectedCount() {
		  return selected.size();
	  }

	  /**
	   * Replaces the array, so one obtained earlier from getSelected no longer follows the
	   * adapter.
	   */
	  public void clearSelection() {
		  selected = new SparseBooleanArray();
		  notifyDataSetChanged();	
	  }

	  /**
	   * Returns the live array; changing it directly does not redraw the list.
	   */
	  public SparseBooleanArray getSelected() {
		  return selected;
	  }
}
