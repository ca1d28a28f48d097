package com.quasano.peonylespark.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.AppRater;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The queers screen of the side menu: users near the current location, pulled down to refresh.
 * The list and grid forms are the two subclasses; items is static, so rows outlive the screen.
 */
public abstract class QueersFragment extends com.actionbarsherlock.app.SherlockFragment {
    static final String QUEERS_PACKAGE = "com.legendpark.queers";

    static List<QueerUser> items = new ArrayList<QueerUser>();
    QueersAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /** The list or grid view that shows the rows. */
    abstract AbsListView createListView(Context context);

    /** Row layout: a grid cell or a list row. */
    abstract int rowLayout();

    /** Launches the Queers app, or opens its store page when it is not installed. */
    final void openQueersApp() {
        Context context = getSherlockActivity();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(QUEERS_PACKAGE);
        if (launch != null) {
            startActivity(launch);
        } else {
            AppRater.getInstance(context).gotoMarket(QUEERS_PACKAGE);
        }
    }

    /** Always the first page of 49 users around the user's stored location. */
    final void requestQueers() {
        swipeRefresh.setRefreshing(true);
        RequestParams params = new RequestParams();
        params.put("x", String.valueOf(User.getCurrent().getLongitude()));
        params.put("y", String.valueOf(User.getCurrent().getLatitude()));
        params.put("page", "0");
        params.put("count", "49");
        HttpClient.get("queers", params, new QueersResponseHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getSherlockActivity();
        swipeRefresh = new SwipeRefreshLayout(context);
        AbsListView listView = createListView(context);
        adapter = new QueersAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new QueersItemClickListener(this));
        swipeRefresh.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefresh.setOnRefreshListener(this::requestQueers);
        // Rows from an earlier visit are shown as they are; only an empty screen asks at once.
        if (items.isEmpty()) {
            requestQueers();
        }
        setHasOptionsMenu(true);
        return swipeRefresh;
    }

    @Override
    public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu,
            com.actionbarsherlock.view.MenuInflater inflater) {
        // As on QueersActivity, the icon shows the form the toggle switches to.
        menu.add(0, R.id.toggle_mode, 0, getString(R.string.grid_preference))
                .setIcon(User.getCurrent().chatMode == 0 ? R.drawable.icon_toggle_grid : R.drawable.icon_toggle_list);
    }

    /** The toggle asks list or grid in a dialog, as the nearby page does; QueersTypeListener swaps the screen. */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        if (item.getItemId() != R.id.toggle_mode) {
            return super.onOptionsItemSelected(item);
        }
        Dialog dialog = new Dialog(getSherlockActivity());
        dialog.setContentView(R.layout.grid_preference);
        dialog.setTitle(R.string.grid_preference);
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.grid_preference);
        group.getChildAt(0).setId(R.id.first);
        ((RadioButton) group.getChildAt(User.getCurrent().chatMode == 0 ? 0 : 1)).setChecked(true);
        group.setOnCheckedChangeListener(new QueersTypeListener(this, dialog));
        dialog.show();
        return true;
    }

    /** Shows QueerUser rows in the fragment's row layout. */
    static class QueersAdapter extends BaseAdapter {
        final QueersFragment fragment;
        List<QueerUser> users;

        QueersAdapter(QueersFragment fragment, List<QueerUser> users) {
            this.fragment = fragment;
            this.users = users;
        }

        void setItems(List<QueerUser> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(fragment.rowLayout(), parent, false);
            QueerUser user = users.get(position);
            ImageHelper.displayImage(user.avatar, (ImageView) row.findViewById(R.id.avatar), 2);
            show(row, R.id.distance, DistanceHelper.getDistance(user.distance));
            show(row, R.id.unread_sign, null);
            show(row, R.id.nickname, user.nickname);
            show(row, R.id.age, user.age > 0 ? String.valueOf(user.age) : null);
            show(row, R.id.height, user.height > 0 ? DistanceHelper.ConvertHeight(user.height) : null);
            show(row, R.id.bio, user.description);
            show(row, R.id.status, null);
            View vip = row.findViewById(R.id.jiaobiao);
            vip.setVisibility(user.isVip > 0 ? View.VISIBLE : View.GONE);
            if (user.isVip > 0 && vip instanceof ImageView) {
                ((ImageView) vip).setImageResource(ImageHelper.getVipId(user.isVip));
            }
            // One badge per verification bit, as QueersActivity's rows map them: bit 0 sexs2, bit 1 sexs3, bit 2 sexs1.
            int[] badges = {R.id.sexs2, R.id.sexs3, R.id.sexs1};
            for (int i = 0; i < badges.length; i++) {
                View badge = row.findViewById(badges[i]);
                if (badge != null) {
                    badge.setVisibility((user.verify & (1 << i)) != 0 ? View.VISIBLE : View.GONE);
                }
            }
            return row;
        }

        /** Sets a text of the row, hiding the view when there is none; the grid cell lacks some. */
        private static void show(View row, int id, String text) {
            View view = row.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
                view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
