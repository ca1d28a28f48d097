/*
 * Keeps one page number per key in a static map, so a recreated adapter resumes at the same page.
 * A new key starts at page 0, and reset advances it by one, e.g. from 0 to 1.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MembersFriendAdapter extends LoadMoreFriendAdapter {
	private static Map pages = new HashMap();
	
	private Integer page = null;
	
	public MembersFriendAdapter(Context context, String key) {
		super(context, key);
		page = (Integer) pages.get(this.key);
		if(page == null) {
			onIdChanged(0);
			pages.put(this.key, page);
		}
	}
	
	@Override
	public void onIdChanged(Integer page) {
		// The field and the shared map are updated together so they stay in step.
		this.page = page;
		pages.put(key, this.page);
	}
	
	@Override
	public Integer getDefaultId() {
		return this.page;
	}

	@Override
	public void reset() {
		onIdChanged(this.page + 1);
	}
}
