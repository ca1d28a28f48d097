/*
 * List page for groups a user is involved in. It reuses the base list fragment but fixes its own
 * endpoint and tab index, and it sends the host activity's user id in place of location and page
 * parameters.
 */
package com.quasano.peonylespark.group;

import android.app.Activity;
import android.os.Bundle;

public class GroupInvolvedFragment extends GroupListBaseFragment {
	
	protected String userId = ""; 
	
	@Override
    public com.loopj.android.http.RequestParams buildRequestParams() {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.put("count", String.valueOf(pageSize));
        
        if (lastId == null) {
            lastId = adapter.getLastId();
        }

        if (lastId != null) {
            requestParams.put("last_id", lastId);
        }
        
        requestParams.put("user_id", userId);
        return requestParams;
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// With any other host activity, userId stays the empty string.
		if(activity  instanceof GroupInvolvedActivity){
			userId = ((GroupInvolvedActivity)activity).userId;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so these values replace any "url" or "index" arguments the
		// base class just read.
		index = 2;
		url = "group/involved";
	}
}
