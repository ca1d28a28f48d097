/*
 * Lists recommendation rewards, each with a claim button, and ends with a row showing a payout
 * token amount. The backing list mixes types: every element but the last is read as a
 * RecommendReward, and the last is read as an Integer holding the token amount. Clicks on the
 * payout row go to RewardClickListener, and clicks on an enabled reward button go to
 * RewardButtonClickListener; both receive this adapter.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.RecommendReward;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;

import java.util.List;

public class RewardAdapter extends ArrayAdapter {

    public SelectionListener selectionListener;

    public RewardAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the payout row; with 4 elements, positions 0 to 2 are rewards
        // and 3 is the payout.
        if (position>=getCount()-1) {
            return 1; //payout text
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        int type = getItemViewType(position);

        // Because two view types are reported, a recycled view always matches this position's
        // type, so the layout is chosen only when inflating.
        if (v == null) {
            if (type == 0) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_recommend_reward, null);
            } else {
                v = LayoutInflater.from(getContext()).inflate(R.layout.token_rewards_text, null);
            }
        }

        if (type == 1) {
            Integer token_amount = (Integer) getItem(position);

          TextView description_text = (TextView) v.findViewById(R.id.description_text);

            description_text.setText(getContext().getString(R.string.rtf_payout_token_amount, String.valueOf(token_amount)));

           v.setOnClickListener(new RewardClickListener(this));

        } else {

            RecommendReward r = (RecommendReward) getItem(position);

            TextView description_text = (TextView) v.findViewById(R.id.texview_name);
            description_text.setText(r.nickname);


            TextView timestamp_text = (TextView) v.findViewById(R.id.textview_timestamp);
            // Multiplying by a long literal turns seconds into milliseconds without int overflow:
            // 3,000,000 seconds become 3,000,000,000 ms, beyond the int limit.
            timestamp_text.setText(TimeHelper.getDateTimeToString(r.timestamp * 1000L));

            ImageView avatar = (ImageView) v.findViewById(R.id.mainImageView);
            ImageHelper.displayImage(r.avatar, avatar, 2);

            Button r_button = (Button) v.findViewById(R.id.r_button);
            // showButtonNew selects the button state: -1 shows a disabled, grayed back-soon
            // button; a positive count shows an enabled button labeled with that count followed by
            // the extra-token text, e.g. 5 gives "5 " plus the string; 0 keeps the button's space
            // but hides it.
            if (r.showButtonNew == -1 || r.showButtonNew > 0) {
                r_button.setVisibility(View.VISIBLE);
                if (r.showButtonNew == -1) {
                    r_button.setText(getContext().getString(R.string.rtf_back_soon)  );
                    r_button.setEnabled(false);
                    r_button.setTextColor(getContext().getResources().getColor(R.color.bg_gray_light));
                } else {
                    r_button.setTextColor(getContext().getResources().getColor(R.color.text_white));
                    r_button.setEnabled(true);
                    r_button.setText(String.format("%d %s", r.showButtonNew, getContext().getString(R.string.rtf_payout_extra_token) )   );

                    r_button.setOnClickListener(new RewardButtonClickListener(this, r, r_button));
                }
            } else if (r.showButtonNew == 0) {

                r_button.setVisibility(View.INVISIBLE);

            }


        }
        return v;

    }

}
