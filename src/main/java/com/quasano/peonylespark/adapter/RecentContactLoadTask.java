/*
 * Parses recent contacts from a JSON object on a background thread. On the main thread it then
 * caches each contact, updates the adapter's unread count and starts a batch save in a separate
 * async task. doInBackground parses only the first JSON argument, and onPostExecute applies the
 * result.
 */
package com.quasano.peonylespark.adapter;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.util.BatchSaveAsyncTask;
import com.quasano.peonylespark.util.UIHelper;

import java.util.List;

import org.json.JSONObject;

class RecentContactLoadTask extends AsyncTask {
	
	private BaseAdapter adapter = null;
	
	public RecentContactLoadTask(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	protected List parseContacts(JSONObject... params) {
		return RecentContactAdapter.parseContacts(params[0]);
	}
	
	protected void applyContacts(List contacts) {
		try {
			// A null or empty result leaves the cache and the adapter untouched.
			if (contacts != null && contacts.size() > 0) {
				for (int i = 0; i < contacts.size(); i++) {
					RecentContactAdapter.cacheContact((RecentContact) contacts.get(i));
				}

				((RecentContactAdapter)adapter).refreshUnreadCount();
				
				// The list is passed as the single parameter of a separate BatchSaveAsyncTask.
				UIHelper.executeAsyncTask(new BatchSaveAsyncTask(), new List[]{contacts});
			}
		} catch (Exception e) {
			// Errors are only logged, including a cast failure when the adapter is not a
			// RecentContactAdapter.
			Log.e(e.toString());
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return parseContacts((JSONObject[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyContacts((List) result);
	}
}
