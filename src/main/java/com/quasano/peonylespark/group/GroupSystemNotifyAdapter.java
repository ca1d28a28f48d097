/*
 * Renders group system notifications as list rows, with a load-more footer for positions beyond
 * the data. getView fills each row from a GroupNotifyItem taken from the parent adapter. It hides
 * any of the three text lines that is empty and tints rows below the global unread counter in
 * NotificationBean. The footer branch inflates a separate layout with a spinning loading animation
 * and asks the parent adapter for more data each time that footer is bound.
 */
package com.quasano.peonylespark.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.util.ImageHelper;

public class GroupSystemNotifyAdapter extends GroupListAdapter {
    public AdapterView.OnItemClickListener itemClickListener;

    public GroupSystemNotifyAdapter(final Context context, final String tag) {
        super(context, tag);
    }

    @Override
    public int getViewTypeCount() {
        // Only one view type is reported, so the ListView may hand any recycled row back in as v,
        // whatever layout it came from.
        return 1;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count;
    }

    @Override
    public Object getItem(final int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        // For any position from 0 up to getCount() the row branch runs. The footer branch runs
        // only when position is both above getCount() and above zero.
        if (position <= getCount() || position <= 0) {
            TextView firstLineText;
            TextView secondLineText;
            TextView thirdLineText;
            // A recycled row is reused as is, and every field below is set again on each call, so
            // no value from a previous item is left behind.
            if (v == null) {
                v = View.inflate(context, R.layout.group_notify_item, null);
            }

            GroupNotifyItem notifyItem = (GroupNotifyItem) getItem(position);
            TextView groupNameText = (TextView) v.findViewById(R.id.notify_name);

            firstLineText = (TextView) v.findViewById(R.id.notify_line1);
            secondLineText = (TextView) v.findViewById(R.id.notify_line2);
            thirdLineText = (TextView) v.findViewById(R.id.notify_line3);

            // Each of the three lines must be non-null, because isEmpty is called on it. An empty
            // line is set to GONE so the row collapses instead of leaving a blank gap.
            if (!notifyItem.firstLine.isEmpty()) {
                firstLineText.setText(notifyItem.firstLine);
                firstLineText.setVisibility(View.VISIBLE);
            } else {
                firstLineText.setVisibility(View.GONE);
            }

            if (!notifyItem.secondLine.isEmpty()) {
                secondLineText.setText(notifyItem.secondLine);
                secondLineText.setVisibility(View.VISIBLE);
            } else {
                secondLineText.setVisibility(View.GONE);
            }
            if (!notifyItem.thirdLine.isEmpty()) {
                thirdLineText.setText(notifyItem.thirdLine);
                thirdLineText.setVisibility(View.VISIBLE);
            } else {
                thirdLineText.setVisibility(View.GONE);
            }
            // Rows whose index is below the global unread count get the unread tint. With
            // GroupSystemMessageCnt = 3, positions 0, 1 and 2 are tinted and position 3 onward is
            // not.
            if (position < NotificationBean.getInstance().GroupSystemMessageCnt) {
                v.setBackgroundResource(R.color.group_notice_unread);
            } else {
                // The background is explicitly set to transparent because a recycled row may still
                // carry the unread tint from an earlier position.
                v.setBackgroundColor(0x00000000);
            }
            ImageView groupAvatarImage = (ImageView) v.findViewById(R.id.notify_avatar);

            // The item's type decides whether the row shows the applicant's name and avatar or the
            // group's name and avatar. The same test is used for both, so the name and the picture
            // always match.
            groupNameText.setText(GroupNotifyItem.isUserType(notifyItem.type) ? notifyItem.userName : notifyItem.groupName);
            String url = GroupNotifyItem.isUserType(notifyItem.type) ? notifyItem.userAvatar : notifyItem.groupAvatar;
            ImageHelper.displayImage(url, groupAvatarImage, 2);
        } else {
            // Loading footer view
            LayoutInflater inflater;
            if (v == null) {
                inflater = LayoutInflater.from(context);
                // Passing parent with attachToRoot false gives the footer layout params from the
                // parent, so getLayoutParams() below returns a non-null value.
                v = inflater.inflate(R.layout.group_list_load_more, parent, false);

                ImageView loadingImg = (ImageView) v.findViewById(R.id.tim_load_more_icon);
                loadingImg.setImageResource(R.drawable.group_loading);
                // The drawable set on the line before is cast and started here, so the loading
                // icon animates while more data is fetched.
                AnimationDrawable animDrawable = (AnimationDrawable) loadingImg.getDrawable();
                animDrawable.start();
                final DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                v.getLayoutParams().width = metrics.widthPixels;
            }
            // Each bind of the footer asks the parent adapter to load more, so showing the footer
            // again repeats the request.
            notifyLoadMore();
        }
        return v;
    }

}
