/*
 * Extends the friend list by writing each member's last-online time into the row's status text
 * when the row layout has one.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Member;

public class SubFriendAdapter extends LoadMoreFriendAdapter {
	
	public SubFriendAdapter(Context context, String userId) {
		super(context, userId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		// Rows of view type 1 are left as the parent built them; all other rows are cast to
		// Member.
		if(getItemViewType(position) != 1) {
			Member user = (Member) getItem(position);

			// Layouts without a status view are left unchanged.
			if(view.findViewById(R.id.status) != null) {
				TextView status = (TextView) view.findViewById(R.id.status);
				status.setText(user.getLastOnlineAgo(context, false)); 
			}
		}
		
		return view;
	}
}
