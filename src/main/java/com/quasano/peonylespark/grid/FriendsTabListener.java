/*
 * When the watched button turns unchecked, ends action mode in the FriendsMainFragment at pager
 * position 3, skipped if that page was never created. It then sends an update message and clears
 * notification 10.
 */
package com.quasano.peonylespark.grid;

import android.widget.CompoundButton;

import com.quasano.peonylespark.friends.FriendsMainFragment;
import com.quasano.peonylespark.util.UIHelper;

class FriendsTabListener implements CompoundButton.OnCheckedChangeListener {
	final FirstPage page;

	FriendsTabListener(FirstPage parent) {
		page = parent;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (!arg1) {
			FriendsMainFragment sub = (FriendsMainFragment)page.pagerAdapter.getFragmentAt(3);
			if (sub != null) {
				sub.finishActionMode();
			}
			UIHelper.sendUpdateMessage();
			UIHelper.clearNotification(page.getSherlockActivity(), 10);
		}
	}
}
