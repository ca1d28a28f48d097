/*
 * Runs paged group searches. Each request carries the page size, a last_id cursor, the sort field,
 * the keyword and the page number, and is posted to "group/search". search stores the keyword and
 * forces a refresh, which resets the cursor so results start from the first page.
 */
package com.quasano.peonylespark.group;

import android.os.Bundle;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.HttpClient;

public class GroupSearchFragment extends GroupListBaseFragment {

	private String keyword;
	private int searchType;
	private String sortField = "name";

	@Override
	public com.loopj.android.http.RequestParams buildRequestParams() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("count", String.valueOf(pageSize));

		// Falls back to the adapter's cursor; only a forced refresh clears both.
		if (lastId == null) {
			lastId = adapter.getLastId();
		}

		if (lastId != null) {
			params.put("last_id", lastId);
		}
		params.put("t", sortField);

		// When hosted by GroupSearchActivity, the activity's current text replaces any keyword set
		// through setKeyword.
		if(getSherlockActivity() instanceof GroupSearchActivity)
		{
			keyword=((GroupSearchActivity)getSherlockActivity()).getQueryText();
		}
		params.put("kw", keyword);

		params.put("page", adapter.getPage().toString());
		Log.e(params.toString());
		return params;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected synchronized void requestData(boolean forceRefresh) {
		// Both cursors are cleared, so buildRequestParams sends no last_id.
		if (forceRefresh) {
			lastId = null;
			adapter.setLastId(null);
		}
		com.loopj.android.http.RequestParams params = buildRequestParams();
		HttpClient.post(url, params, new SearchResponse(this, forceRefresh));

	}

	public void search(String q) {
		this.setKeyword(q);

		requestData(true);
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		if (getArguments() != null) {
			searchType = getArguments().getInt("type");
		}
		url = "group/search";
	}
}
