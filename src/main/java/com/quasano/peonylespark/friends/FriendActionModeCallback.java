/*
 * Drives the multi-select delete mode of a friend list. While the mode is open, it inflates the
 * delete menu and turns off pull-to-refresh. When the action is tapped, it gathers the checked
 * members, marks them viewed on the fragment, sends them to a background DelVisitorAsyncTask and
 * removes them from the adapter without waiting for that task. When the mode ends, it clears the
 * selection and turns refresh back on.
 */
package com.quasano.peonylespark.friends;

import android.util.SparseBooleanArray;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.DelVisitorAsyncTask;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

class FriendActionModeCallback implements ActionMode.Callback {

	final BaseFriendFragment fragment;

	FriendActionModeCallback(BaseFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.delvisitor_menu, menu);
		fragment.refreshLayout.setEnabled(false);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		SparseBooleanArray positions = ((FriendAdapter)fragment.adapter).getSelected();
		StringBuilder userIds = new StringBuilder();
		List<Member> members = new ArrayList<Member>();
		int counter;
		// Only keys mapped to true are taken as selected.
		for(counter = 0; counter < positions.size(); counter++) {
			if(positions.valueAt(counter)) {
				// Selection keys run one ahead of adapter indexes, so a selected key of 3 reads
				// adapter item 2.
				Member member = (Member)fragment.adapter.getItem(positions.keyAt(counter) - 1);
				if(positions != null) {
					members.add(member);
					// Builds a comma-separated id list with no leading comma: ids 5 then 9 give
					// "5,9".
					if(userIds.length() > 0) {
						userIds.append("," + member.UserID);
					} else {
						userIds.append(member.UserID);
					}
				}
			}
		}
		if(!members.isEmpty()) {
			fragment.markViewed(userIds.toString());
			UIHelper.executeAsyncTask(new DelVisitorAsyncTask(), new List[]{members});
			//remove from visitor list, adapter
			for(Member member : members) {
				((FriendAdapter)fragment.adapter).removeMember(member);
			}
		}
		// Finishing the mode leads to onDestroyActionMode, which clears the selection, resets
		// actionMode and re-enables refresh.
		mode.finish();
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		((FriendAdapter)fragment.adapter).clearSelection();
		fragment.actionMode = null;
		fragment.refreshLayout.setEnabled(true);
	}
}
