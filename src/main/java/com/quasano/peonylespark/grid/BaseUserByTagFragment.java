/*
 * Shows a grid of members found by searching a tag, asking for 60 at a time. onAttach takes the
 * tag from a hosting UserByTagActivity, onCreateView builds the adapter around that tag and loads
 * the first page at once, and swipe-to-refresh resets the adapter's id to 0 and reloads from the
 * start. refresh(), the DataRefreshListener callback the adapter holds as its loadMoreListener,
 * asks for the page after lastId. Each request's handle is kept in requestHandle and its results
 * go to a UserListResponseHandler; tapping a cell opens that member's profile.
 */
package com.quasano.peonylespark.grid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.adapter.DataRefreshListener;
import com.quasano.peonylespark.adapter.MembersGridAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;

public class BaseUserByTagFragment extends CancelableFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, DataRefreshListener {
    /**
     * Paging cursor that is package-private; it is sent as last_id only when it is non-empty and
     * the load is not a refresh.
     */
    String lastId = null;
    SwipeRefreshLayout refreshLayout = null;
    protected String tag = null;
    MembersGridAdapter adapter = null;

    private void loadUsers(boolean isRefresh) {
        RequestParams param = new RequestParams();
        param.put("kw", tag);
        param.put("t", "tag");
        param.put("count", String.valueOf(60));
        // A refresh never sends last_id, so it asks for the first page; for example lastId "123"
        // with isRefresh false adds last_id=123.
        if(!isRefresh && lastId != null && !lastId.isEmpty()) {
            param.put("last_id", lastId);
        }
        requestHandle = HttpClient.post("search", param, new UserListResponseHandler(this, getSherlockActivity(), isRefresh));
    }

    @Override
    public void onRefresh() {
        adapter.onIdChanged(0);
        loadUsers(true);
    }

    @Override
    public void refresh() {
        loadUsers(false);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a UserByTagActivity host supplies the tag; any other host leaves tag null, and the
        // adapter and search then get null.
        if(activity instanceof UserByTagActivity) {
            tag = ((UserByTagActivity)activity).tag;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grid, container, false);
        // Depends on onAttach having set tag already, which the Fragment lifecycle ensures because
        // onAttach runs before onCreateView.
        adapter = new MembersGridAdapter(getSherlockActivity(), tag);
        adapter.loadMoreListener = this ;
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        GridView gridView = (GridView) root.findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        gridView.setAdapter(adapter);
        loadUsers(true);
        return root;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter may give null for a position, and the check skips starting a profile in that
        // case.
        Member member = (Member)adapter.getItem(position);
        if(member != null) {
            startActivity(UserProfileActivity.createIntent(getSherlockActivity(), member.UserID, member.Nickname, member.Avatar));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and prefixes the tag with #, so tag "music" gives the title
        // "#music"; a null or empty tag leaves the title as it was.
        if(tag != null && !tag.isEmpty()) {
            getSherlockActivity().getSupportActionBar().setTitle("#" +tag);
        }
    }
}
