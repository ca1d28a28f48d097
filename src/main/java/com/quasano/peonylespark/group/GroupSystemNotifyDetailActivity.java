/*
 * Shows one group notification in full and lets the user accept, decline or apply to join.
 * createIntent puts the type and group id in the Intent extras and stores the item in a static
 * field. The static field is not part of the Intent, so the item must be set through createIntent
 * before the screen starts. onCreate reads the extras, then calls findViews and then bindViews, in
 * that order, because bindViews uses the views found there. The type picks which block, buttons
 * and status line appear. The accept, decline and apply handlers call the server or another screen
 * and update the status through updateStatus.
 */
package com.quasano.peonylespark.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

public class GroupSystemNotifyDetailActivity extends FlurryActivity {
    /**
     * A single item is shared by every instance of this screen, so a later createIntent call
     * replaces the item that any open detail screen reads.
     */
    public static GroupNotifyItem notifyItem;
    private TextView titleText;
    private TextView contentText;
    private TextView distanceText;
    private TextView addressText;
    private TextView descriptionText;
    private TextView statusText;
    private TextView extraText;
    private TextView acceptButton;
    private TextView declineButton;
    private TextView applyButton;
    private TextView timeText;
    private TextView memberCountText;
    private TextView nameText;
    private TextView countText;
    private TextView reasonText;
    private int type;
    private ImageView bigAvatar;
    private ImageView smallAvatar;
    private ImageView starImage;
    private RelativeLayout distanceLayout;
    private RelativeLayout clickableLayout;
    private String gid;
    private LinearLayout buttonLayout;
    ProgressDialog progressDialog;

    /**
     * tag is sent as the "gid" extra. That value becomes the group id used in the join URLs and in
     * the apply screen.
     */
    public static Intent createIntent(final Context context, final GroupNotifyItem item, final int type, final String
            tag) {
        Intent intent = new Intent(context, GroupSystemNotifyDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gid", tag);
        GroupSystemNotifyDetailActivity.notifyItem = item;
        return intent;
    }

    private void bindViews() {
        // Types 0, 1, 2, 4 and 9 show the applicant block. Every other type, including the -1
        // default, shows the group block.
        if (type == 0 || type == 1 || type == 2 || type == 9 || type == 4) {
            clickableLayout.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.GONE);
            // If any step fails, the exception is only logged and the rest of the user block is
            // skipped. The button and status setup below still runs.
            try {
                clickableLayout.setOnClickListener(new NotifyContentClickListener(this));
                nameText.setText(notifyItem.userName);
                countText.setText("" + notifyItem.count);
                contentText.setText(notifyItem.content);
                FeedAdapter
                        .setRoleBackground(notifyItem.contentType, contentText);
                ImageView countImage = (ImageView) findViewById(R.id.notify_star);
                // The star tag is shown only for a positive level. Zero or negative hides it.
                if (notifyItem.starLevel > 0) {
                    starImage.setVisibility(View.VISIBLE);
                    starImage.setImageResource(ImageHelper.getStarTagId(notifyItem.starLevel));
                } else {
                    starImage.setVisibility(View.GONE);
                }

                reasonText.setText(notifyItem.reason);
                ImageHelper.displayImage(notifyItem.userAvatar, bigAvatar, 2);
            } catch (Exception e) {
                Log.e(e.toString());
            }
        } else {
            clickableLayout.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.VISIBLE);
            distanceLayout.setOnClickListener(new NotifyUserClickListener(this));
            ImageHelper.displayImage(notifyItem.groupAvatar, smallAvatar, 2);
            // Shows occupancy as current over maximum, for example 12 members out of 50 gives
            // "12/50".
            memberCountText.setText(notifyItem.memberCount + "/" + notifyItem.maxMemberCount);
            distanceText.setText(DistanceHelper.getDistance(notifyItem.distance));
            addressText.setText(notifyItem.address);
            titleText.setText(notifyItem.groupName);
        }

        // Only type 0 gets the accept and decline buttons. The status text for types 1 and 2 is
        // set further down.
        if (type == 0) {
            buttonLayout.setVisibility(View.VISIBLE);
            acceptButton.setOnClickListener(new AgreeClickListener(this));
            declineButton.setOnClickListener(new RefuseClickListener(this));
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        if (type == 3) {
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setOnClickListener(new ApplyClickListener(this));
        } else {
            applyButton.setVisibility(View.GONE);
        }

        // Types 1 and 2 show a fixed accepted or declined label. No buttons are shown for them.
        if (type == 1 || type == 2) {
            statusText.setVisibility(View.VISIBLE);
            if (type == 1) {
                statusText.setText(getString(R.string.group_accepted));
            } else {
                statusText.setText(getString(R.string.group_declined));
            }
        } else {
            statusText.setVisibility(View.GONE);
        }

        // The stored time is multiplied by 1000L to get milliseconds. The L suffix makes the
        // product a long, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms without wrapping
        // at the int limit.
        timeText.setText(TimeHelper.getTimeDetailStr(this, notifyItem.time * 1000L));
        descriptionText.setText(notifyItem.firstLine);
        extraText.setText(notifyItem.secondLine);
    }

    final void applyToJoin() {
        // The apply screen is started with request code 601. Its result comes back through
        // onActivityResult.
        startActivityForResult(GroupApplyActivity.createIntent(this, gid), 601);
    }

    final void agreeJoin() {
        // The accepted state is shown before the request is sent, so the screen says accepted
        // while the POST is still pending.
        updateStatus(0);
        com.loopj.android.http.RequestParams allParams = new com.loopj.android.http.RequestParams();
        allParams.put("user_id", notifyItem.userId);
        allParams.put("aid", notifyItem.applyId);
        // The dialog is kept in a field so code outside this method can reach it. It cannot be
        // cancelled by the user.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.group_saving), false, false);
        // Accepting is a POST to the group's user path with the applicant's user id and
        // application id. Declining, below, sends the same parameters with PUT.
        HttpClient.post("group/user/" + gid, allParams, new JoinResponseCallback(this));
    }

    final void refuseJoin() {
        // Declining also updates the screen before any reply, and shows no progress dialog.
        updateStatus(1);
        com.loopj.android.http.RequestParams allParams = new com.loopj.android.http.RequestParams();
        allParams.put("user_id", notifyItem.userId);
        allParams.put("aid", notifyItem.applyId);
        HttpClient.put("group/user/" + gid, allParams, new ApproveResponseCallback(this));
    }

    private void findViews() {
        bigAvatar = (ImageView) findViewById(R.id.notify_user_avatar);
        smallAvatar = (ImageView) findViewById(R.id.notify_group_avatar);
        distanceLayout = (RelativeLayout) findViewById(R.id.notify_group_block);
        clickableLayout = (RelativeLayout) findViewById(R.id.notify_user_block);
        titleText = (TextView) findViewById(R.id.notify_group_name);
        memberCountText = (TextView) findViewById(R.id.notify_member_count);
        distanceText = (TextView) findViewById(R.id.notify_distance);
        countText = (TextView) findViewById(R.id.notify_count);
        contentText = (TextView) findViewById(R.id.notify_content);
        addressText = (TextView) findViewById(R.id.notify_address);
        reasonText = (TextView) findViewById(R.id.notify_address);
        descriptionText = (TextView) findViewById(R.id.notify_description);
        extraText = (TextView) findViewById(R.id.notify_extra);
        applyButton = (TextView) findViewById(R.id.notify_apply);
        acceptButton = (TextView) findViewById(R.id.notify_accept);
        declineButton = (TextView) findViewById(R.id.notify_decline);
        statusText = (TextView) findViewById(R.id.notify_status);
        starImage = (ImageView) findViewById(R.id.notify_star);
        timeText = (TextView) findViewById(R.id.notify_time);
        nameText = (TextView) findViewById(R.id.notify_user_name);
        buttonLayout = (LinearLayout) findViewById(R.id.notify_buttons);
    }

    /**
     * Status 0 means accepted, 1 means declined and 2 means applied. Each one shows the status
     * text and hides the accept/decline row. Status 2 also hides the apply button. Any other value
     * leaves the screen unchanged.
     */
    public void updateStatus(final int status) {
        switch (status) {

            case 0:
                statusText.setText(getString(R.string.group_accepted));
                statusText.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case 1:
                statusText.setText(getString(R.string.group_declined));
                statusText.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case 2:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.group_applied));
                applyButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The screen switches to the applied status only when the returned result code equals 601.
        // requestCode is not checked.
        if (resultCode == 601) {
            updateStatus(2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notify_detail);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // -1 marks a missing "type" extra. In that case the type is taken from the shared item, if
        // there is one.
        type = getIntent().getIntExtra("type", -1);
        gid = getIntent().getStringExtra("gid");
        if (notifyItem != null && type == -1) {
            type = notifyItem.type;
        }
        findViews();
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes this screen and reports the event as handled.
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
