/*
 * Builds a navigation menu whose first row shows the current user's avatar, nickname and VIP
 * badge, and whose other rows each pair a title with the icon at the same index. Positions are
 * shifted by one: a position p above zero shows titles[p-1] and icons[p-1], so icons needs at
 * least as many entries as titles.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.ImageHelper;

public class MenuItemAdapter extends ArrayAdapter {
    private Context context;
    private String[] titles;
    private int[] icons = null;

    public MenuItemAdapter(Context context, String[] titles, int[] icons) {
        super(context, R.layout.menu_item_heading, titles);
        this.context = context;
        this.titles = titles;
        this.icons=icons;
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts, header and entry, let the list recycle views only within the same kind,
        // so getView never receives a header view for an entry row or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            return 1;
        }
        return 0;
    }

    // the first row is the user header, the menu entries follow it
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    private void bindHeader(View row) {
        ImageView head = (ImageView) row.findViewById(R.id.friend_photo);
        if (User.getCurrent().Avatar != null) {
            // The avatar is requested only when the user has one, with the query suffix appended
            // to the stored URL.
            ImageHelper.displayImage(User.getCurrent().Avatar + "?avatar=yes", head, 3);
        }
        TextView name = (TextView) row.findViewById(2131558551);
        name.setText(User.getCurrent().Nickname);

        // The badge image is chosen from the user's VIP level, and the icon is made visible only
        // when that level is above zero.
        if (User.getCurrent().IsVip > 0) {
            ImageView vip_icon = (ImageView) row.findViewById(2131558735);
            vip_icon.setVisibility(View.VISIBLE);
            vip_icon.setImageResource(ImageHelper.getVipImg(User.getCurrent().IsVip));

        }

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position > 0) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.menu_item_heading, parent, false);

            }
            TextView title = (TextView) convertView.findViewById(2131558551);
            ImageView img = (ImageView) convertView.findViewById(R.id.friend_photo);
            title.setText(titles[position-1]);
            img.setImageResource(icons[position-1]);
        } else {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.reco_menu_head, parent, false);
            }
            bindHeader(convertView);
        }
        return convertView;
    }


}
