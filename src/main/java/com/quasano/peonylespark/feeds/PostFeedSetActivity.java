/*
 * Lets the user pick one of four options, shown as rows with a check mark, and returns the choice
 * to the caller. The intent supplies a starting value and a type. Type 0 hides the fourth row and
 * only returns the result. A type above 0 relabels the rows from chat_setting_items and also saves
 * the choice as the user's chat setting on the server. saveSetting reports value, which is
 * package-visible so the row click listeners in this package can reach it.
 */
package com.quasano.peonylespark.feeds;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class PostFeedSetActivity extends SherlockActivity {
    private RelativeLayout firstRow;
    private RelativeLayout secondRow;
    private RelativeLayout thirdRow;
    private RelativeLayout fourthRow;

    private ImageView firstCheck;
    private ImageView secondCheck;
    private ImageView thirdCheck;
    private ImageView fourthCheck;

    /**
     * Selected option index, 0 to 3 for the four rows; any other number is drawn like 0.
     */
    int value = 0;
    /**
     * 0 for the plain choice screen, above 0 for chat-setting mode.
     */
    private int type = 0;

    private ProgressDialog progressDialog = null;

    public static Intent createIntent(Context context, int selected, int type) {
        Intent intent = new Intent(context, PostFeedSetActivity.class);
        intent.putExtra("set_value", selected);
        intent.putExtra("set_type", type);

        return intent;
    }

    /**
     * Redraws the check marks, then hands value back as both the result code and the set_value
     * extra. In chat mode the activity is not finished here; only the request in postChatSetting
     * starts.
     */
    final void saveSetting() {
        showSelection(value);

        Intent intent = new Intent();
        intent.putExtra("set_value", value);
        // The result code is the chosen index itself, so a choice of 2 arrives in onActivityResult
        // as resultCode 2.
        setResult(value, intent);
        if (type > 0) {
            postChatSetting(value);
        } else {
            finish();
        }
    }

    /**
     * Shows exactly one check mark. Index 0 to 3 picks the matching image and hides the other
     * three, and any other value falls back to the first, so -1 and 4 both check the first row.
     */
    private void showSelection(int selection) {
        switch (selection) {
            case 0:
                secondCheck.setVisibility(View.GONE);
                thirdCheck.setVisibility(View.GONE);
                fourthCheck.setVisibility(View.GONE);

                firstCheck.setVisibility(View.VISIBLE);
                break;
            case 1:
                thirdCheck.setVisibility(View.GONE);
                firstCheck.setVisibility(View.GONE);
                fourthCheck.setVisibility(View.GONE);

                secondCheck.setVisibility(View.VISIBLE);
                break;
            case 2:
                firstCheck.setVisibility(View.GONE);
                secondCheck.setVisibility(View.GONE);

                thirdCheck.setVisibility(View.VISIBLE);
                fourthCheck.setVisibility(View.GONE);

                break;
            case 3:
                firstCheck.setVisibility(View.GONE);
                secondCheck.setVisibility(View.GONE);
                thirdCheck.setVisibility(View.GONE);

                fourthCheck.setVisibility(View.VISIBLE);
                break;
            default:
                secondCheck.setVisibility(View.GONE);
                thirdCheck.setVisibility(View.GONE);
                fourthCheck.setVisibility(View.GONE);
                firstCheck.setVisibility(View.VISIBLE);
        }
    }

    private void postChatSetting(int value) {
        // Skips the request when the choice equals the current chat setting, e.g. value 1 with
        // chat already 1 sends nothing.
        if (value != User.getCurrent().chat) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("chat", String.valueOf(value));

            HttpClient.post("setting/chat", params, new PostFeedSetSaveHandler(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_feed_set);
        UIHelper.setUnifiedStatusBarStyle(this);

        // Without extras, value and type stay 0, so the screen opens in plain mode with the first
        // row checked; getInt also gives 0 for a missing key.
        if (getIntent().getExtras() != null) {
            value = getIntent().getExtras().getInt("set_value");
            type = getIntent().getExtras().getInt("set_type");
        }

        if (type > 0) {
            ((TextView)findViewById(R.id.txt_chat_03)).setText(getResources().getStringArray(R.array.chat_setting_items)[0]);
            ((TextView)findViewById(R.id.txt_chat_all)).setText(getResources().getStringArray(R.array.chat_setting_items)[1]);
            ((TextView)findViewById(R.id.txt_chat_positive)).setText(getResources().getStringArray(R.array.chat_setting_items)[2]);
            ((TextView)findViewById(R.id.txt_chat_no)).setText(getResources().getStringArray(R.array.chat_setting_items)[3]);

            // The starting value is only raised to the stored chat setting, never lowered: value 1
            // with chat 3 shows 3, while value 3 with chat 1 stays 3.
            if (User.getCurrent().chat > value) {
                value = User.getCurrent().chat;
            }
        } else {
            // Plain mode hides the fourth row, leaving three choices.
            findViewById(R.id.set_chat_next_relative_layout).setVisibility(View.GONE);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_message_panel_set));

        // Row fields and check fields use matching id suffixes (first, third, four, next), so
        // indices 0 to 3 in showSelection line up with firstRow to fourthRow.
        firstRow = (RelativeLayout)findViewById(R.id.feed_pc_first_relative_layout);
        secondRow = (RelativeLayout)findViewById(R.id.feed_pc_third_relative_layout);
        thirdRow = (RelativeLayout)findViewById(R.id.feed_pc_four_relative_layout);
        fourthRow = (RelativeLayout)findViewById(R.id.set_chat_next_relative_layout);

        firstCheck = (ImageView)findViewById(R.id.check_feed_first_image_view);
        secondCheck = (ImageView)findViewById(R.id.check_feed_third_image_view);
        thirdCheck = (ImageView)findViewById(R.id.check_feed_four_image_view);
        fourthCheck = (ImageView)findViewById(R.id.check_feed_next_image_view);

        // Draws the initial check mark before any row listener is attached.
        showSelection(value);
        firstRow.setOnClickListener(new PostFeedTypeNoneClickListener(this));
        fourthRow.setOnClickListener(new PostFeedTypeThirdClickListener(this));
        secondRow.setOnClickListener(new PostFeedTypeFirstClickListener(this));
        thirdRow.setOnClickListener(new PostFeedTypeSecondClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes on the Up button, and still passes the item on to the superclass.
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
