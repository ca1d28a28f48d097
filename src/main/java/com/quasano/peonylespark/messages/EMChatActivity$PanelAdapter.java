/*
 * Backs the grid of extra actions under the chat input with a fixed set of four cells, each an
 * icon plus a label. `getView` picks the pair from the position alone. Cell order is gallery, take
 * photo, record video, location, and click handling elsewhere keys off that same position.
 */
package com.quasano.peonylespark.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;

/** 消息输入框下方的更多栏 */
public class EMChatActivity$PanelAdapter extends BaseAdapter {

    final EMChatActivity owner;
    private Context context;
    private LayoutInflater inflater;

    public EMChatActivity$PanelAdapter(EMChatActivity activity, Context ctx) {

        super();
        owner = activity;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // Fixed at four, so positions 0–3 are the only ones the grid ever asks for.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their layout; only the icon and text are reset below. The cell is
        // inflated without a parent, so no layout params come from the grid.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.em_chat_bottom_item, null);
        }
        ImageView iv = ((ImageView) convertView.findViewById(R.id.image));
        TextView tv = (TextView) convertView.findViewById(R.id.text);
        if (position == 0) {
            iv.setImageResource(R.drawable.em_chatting_pic_btn_nor);
            tv.setText(R.string.gallery);
        } else if (position == 1) {
            iv.setImageResource(R.drawable.em_chatting_take_pic_nor);
            tv.setText(R.string.take_photo);
        } else if (position == 2) {
            iv.setImageResource(R.drawable.em_chatting_video_nor);
            tv.setText(R.string.record_video);
        } else {
            iv.setImageResource(R.drawable.em_chat_location_logo);
            tv.setText(R.string.location);
        }
        return convertView;
    }

}
