/*
 * The tag search page. It lists tags in a LoadMoreTagAdapter and pages through them with last_id
 * cursors, and a tap on a tag opens the users with that tag. refreshIfIdle clears the cursors and
 * asks for a refreshing first page. fetchPage posts the params from addParams to the fragment's
 * url with a TagSearchHandler, which stores the next cursor.
 */
package com.quasano.peonylespark.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.adapter.LoadMoreTagAdapter;
import com.quasano.peonylespark.adapter.TagAdapter;
import com.quasano.peonylespark.util.HttpClient;

public class TagsFragment extends BaseSearchFragment {

    @Override
    protected BaseAdapter createAdapter() {
        LoadMoreTagAdapter adapter = new LoadMoreTagAdapter(getActivity());
        adapter.refreshListener = this;
        return adapter;
    }

    @Override
    protected boolean refreshIfIdle() {
        // Both the fragment's and the adapter's cursors are cleared, so addParams sends no
        // last_id. This returns true even when fetchPage skips because a request is already
        // running.
        lastId = null;
        ((TagAdapter)adapter).setKeyword((String) null);
        fetchPage(true);
        return true;
    }

    @Override
    public void addParams(RequestParams params) {
        params.put("count", String.valueOf(pageSize));
        // The adapter's keyword slot holds the cursor that TagSearchHandler last stored. The
        // search text goes separately as "kw" below.
        if (lastId == null) lastId = ((TagAdapter) adapter).getKeyword();
        if (lastId != null && !lastId.isEmpty())
            params.put("last_id", lastId);
        params.put("kw", keyword);
    }

    @Override
    protected void fetchPage(boolean refresh) {
        // Only one request runs at a time. TagSearchHandler.onFinish clears loading again.
        if (loading) return;
        RequestParams params = new RequestParams();
        addParams(params);
        requestHandle = HttpClient.post(url,  params, new TagSearchHandler(this, getSherlockActivity(), refresh));
        loading = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // listView comes from super.onCreateView, so the click listener can only be attached after
        // that call.
        listView.setOnItemClickListener(new TagItemClickListener(this));
        return view;
    }

    public static TagsFragment newInstance(String _url) {
        TagsFragment frag = new TagsFragment();
        Bundle args = new Bundle();
        args.putString("url", _url);
        frag.setArguments(args);
        return frag;
    }
}
