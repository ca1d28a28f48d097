/*
 * Saves a list of members to the database in one transaction on a background thread. When
 * clearAdapter is set, it first deletes the members stored under the given adapter key.
 */
package com.quasano.peonylespark.friends;

import android.os.AsyncTask;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.adapter.FriendAdapter;

import java.util.List;

public class SaveMembersTask  extends AsyncTask {
	boolean clearAdapter = false;
	int adapterKey;
	final BaseFriendFragment fragment;
	public SaveMembersTask(BaseFriendFragment fragment, boolean clearAdapter, int key) {
		this.fragment = fragment;
		this.clearAdapter = clearAdapter;
		this.adapterKey = key;
	}
	protected Boolean saveMembers(List... args) {
		try {
			ActiveAndroid.beginTransaction();
			if(clearAdapter) {
				FriendAdapter.deleteMembers(adapterKey);
			}
			for(int counter = 0; counter < args[0].size(); counter++) {
				((Model)args[0].get(counter)).save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} catch(Exception e)	{
			Log.e("Exception", e.toString());
		} finally{
			// If any step throws, setTransactionSuccessful is never reached, so ending the
			// transaction here rolls back the delete together with any saves; saveMembers returns
			// true either way.
			if(ActiveAndroid.inTransaction()) {
				ActiveAndroid.endTransaction();
			}
		}
		return true;
	}
	@Override
	protected Object doInBackground(Object[] args) {
		// The cast requires the params array to have been created as a List[], as with new
		// List[]{members}; only the first list is saved.
		return saveMembers((List[])args);
	}
}
