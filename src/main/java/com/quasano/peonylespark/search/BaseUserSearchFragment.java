/*
 * Searches users by keyword, one page at a time. fetchPage fills request params through addParams
 * and posts them to the fragment's url. The reply goes to a UserSearchHandler, which fills the
 * adapter, stores the next last_id and clears the loading flag.
 */
package com.quasano.peonylespark.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.util.HttpClient;

public class BaseUserSearchFragment extends BaseSearchFragment {
    @Override
    public void addParams(RequestParams params) {
        params.put("count", String.valueOf(pageSize));
        // The fragment's cursor falls back to the copy the adapter holds. UserSearchHandler writes
        // both copies after each page. When neither is set, last_id is left out and the first page
        // is requested.
        if (lastId == null) lastId = ((FriendAdapter) adapter).getLastId();
        if (lastId != null && !lastId.isEmpty())
            params.put("last_id", lastId);
        params.put("kw", keyword);
    }

    @Override
    protected void fetchPage(boolean refresh) {
        // This blocks a second request while one is in flight. UserSearchHandler.onFinish sets
        // loading back to false.
        if (loading == false) {
            RequestParams params = new RequestParams();
            addParams(params);
            requestHandle = HttpClient.post(url,  params, new UserSearchHandler(this, getSherlockActivity(), refresh));
            loading = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * The path is kept in the "url" argument. SearchPagerAdapter passes "search" here.
     */
    public static BaseUserSearchFragment newInstance(String _url) {
        BaseUserSearchFragment frag = new BaseUserSearchFragment();
        Bundle args = new Bundle();
        args.putString("url", _url);
        frag.setArguments(args);
        return frag;
    }
}
