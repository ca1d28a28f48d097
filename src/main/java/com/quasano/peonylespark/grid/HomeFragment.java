/*
 * Abstract base for a paged list of nearby members. onCreate registers with the shared bus and
 * reads url, online flag and tab index from the arguments. onCreateView inflates the subclass's
 * layoutId, wires swipe-to-refresh and item clicks, has setupAdapter create the adapter, and
 * starts a search when the adapter holds at most one item. Every load goes through requestUsers,
 * which builds parameters from the adapter's page id, the location, pageSize, the online flag and
 * the shared NearbyFilter, then sends a GET to requestUrl with a HomeFragmentResponseHandler.
 * Subclasses supply layoutId, pageSize, the adapter, getMember and setOnlineStatus.
 */
package com.quasano.peonylespark.grid;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.adapter.DirtyBaseAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.NearbyFilter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.RefreshMenuEvent;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;

public abstract class HomeFragment extends CancelableFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    protected DirtyBaseAdapter adapter = null;
    protected SwipeRefreshLayout refreshLayout = null;
    protected String requestUrl = "distance";
    /**
     * Static, so a location stored by one instance is shared by every instance and reused by later
     * requests.
     */
    public static Location lastLocation = null;
    protected int index = 0;
    protected int layoutId;
    protected int pageSize;
    protected boolean onlineOnly = false;
    /**
     * Typed as AbsListView, so the view found under R.id.grid can be either a grid or a list.
     */
    protected AbsListView listView;

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.onIdChanged(0);
        }
        loadUsers(true);
    }

    protected abstract void setOnlineStatus(int count);

    /**
     * A null url keeps the current url and online flag and just reloads from page 0, while a
     * non-null url also clears onlineOnly. No load happens before setupAdapter has created the
     * adapter.
     */
    public void searchUsers(String url) {
        try {
            if (url != null) {
                onlineOnly = false;
                requestUrl = url;
            }
            if (adapter != null) {
                adapter.onIdChanged(0);
                loadUsers(true);
            }
        } catch (Exception ex) {
            // Exceptions from resetting or loading are logged here rather than passed to the
            // caller.
            Log.e("searching", ex.toString(), ex);
        }
    }


    protected void loadUsers(boolean isRefresh) {
        requestUsers(isRefresh, null);
    }

    protected void requestUsers(boolean isRefresh, RequestParams param) {
        if (param == null) {
            param = new RequestParams();
        }
        // adapter must already exist here; its default id is sent as text in the page parameter.
        param.put("page", adapter.getDefaultId().toString());
        // x carries the longitude and y the latitude.
        if (lastLocation != null) {
            param.put("x", String.valueOf(lastLocation.getLongitude()));
            param.put("y", String.valueOf(lastLocation.getLatitude()));
        } else {
            // no cached location yet: build one from the user's stored coordinates
            if (User.getCurrent().getLatitude() != 0.0d && User.getCurrent().getLongitude() != 0.0d) {
                getSherlockActivity();
                Location last = new Location("location");
                last.setLatitude(User.getCurrent().getLatitude());
                last.setLongitude(User.getCurrent().getLongitude());
                lastLocation = last;
            }
        }
        param.put("count", String.valueOf(pageSize));
        if (onlineOnly) {
            param.put("online", "1");
        }
        if (NearbyFilter.getInstance().Avatar == 1) {
            param.put("has_avatar", "1");
        }
        // An age range is sent only when MaxAge is positive, formatted as "[min,max]"; for example
        // MinAge 18 and MaxAge 30 give "[18,30]", and MinAge alone has no effect.
        if (NearbyFilter.getInstance().MaxAge > 0) {
            param.put("age", String.format("[%d,%d]", NearbyFilter.getInstance().MinAge, NearbyFilter.getInstance().MaxAge));
        }
        // Role values 1, 2 and 3 map to new_role "1", "2" and "0"; any other positive value sends
        // no role.
        if (NearbyFilter.getInstance().Role > 0) {
            if (NearbyFilter.getInstance().Role == 1) {
                param.put("new_role", "1");
            } else if (NearbyFilter.getInstance().Role == 2) {
                param.put("new_role", "2");
            } else if (NearbyFilter.getInstance().Role == 3) {
                param.put("new_role", "0");
            }
        }
        if (NearbyFilter.getInstance().Single > 0) {
            // Passed as an int, unlike the other parameters, which are all strings.
            param.put("single", 1);
        }
        // The handle is stored in the inherited requestHandle field.
        requestHandle = HttpClient.get(requestUrl, param, new HomeFragmentResponseHandler(this, getSherlockActivity(), isRefresh));
    }

    protected abstract Member getMember(int position);

    protected abstract void setupAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareApplication.getSingleBus().register(this);
        Bundle bdl = getArguments();
        if (bdl != null) {
            // If the arguments exist but lack "url", getString returns null and replaces the
            // "distance" default; a missing online flag gives false and a missing index gives 0.
            requestUrl = bdl.getString("url");
            onlineOnly = bdl.getBoolean("online");
            index = bdl.getInt("index", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId, container, false);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        listView = (AbsListView) root.findViewById(R.id.grid);
        listView.setOnItemClickListener(this);


        // Runs after listView is found, because subclasses attach the new adapter to it.
        setupAdapter();
        // A count of 0 or 1 triggers searchUsers(null), which resets the page id and loads with
        // the current url; with two or more items, no request starts here.
        if (adapter.getCount() <= 1) {
            searchUsers(null);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Member member = getMember(position);
        if (member != null) {
            startActivity(UserProfileActivity.createIntent(getSherlockActivity(), member.UserID, member.Nickname, member.Avatar));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Posts a RefreshMenuEvent on the shared bus each time the hint changes, whether the
        // fragment is becoming visible or hidden, and does so before the superclass records the
        // hint.
        RefreshMenuEvent fm = new RefreshMenuEvent();
        ShareApplication.getSingleBus().post(fm);
        super.setUserVisibleHint(isVisibleToUser);

    }
}
