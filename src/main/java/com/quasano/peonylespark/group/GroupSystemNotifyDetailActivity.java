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
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

/**
 * Detail screen for one group notification. Which blocks and buttons are shown depends on type.
 */
public class GroupSystemNotifyDetailActivity extends FlurryActivity {
    /**
     * The item arrives through this static field, not the Intent. createIntent must run before the
     * activity starts, and the field keeps its value after the activity finishes.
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

    public static Intent createIntent(final Context context, final GroupNotifyItem item, final int type, final String
            tag) {
        Intent intent = new Intent(context, GroupSystemNotifyDetailActivity.class);
        intent.putExtra("type", type);
        // The "gid" extra carries the tag argument. It is used as the group id in request paths.
        intent.putExtra("gid", tag);
        GroupSystemNotifyDetailActivity.notifyItem = item;
        return intent;
    }

    private void bindViews() {
        // Types 0, 1, 2, 4 and 9 show the user block (name, content, reason, avatar). Every other
        // type shows the group block (avatar, members, distance, address, name).
        if (type == 0 || type == 1 || type == 2 || type == 9 || type == 4) {
            clickableLayout.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.GONE);
            // An exception here is only logged. The group block stays hidden and the rest of
            // bindViews still runs.
            try {
                clickableLayout.setOnClickListener(new NotifyContentClickListener(this));
                nameText.setText(notifyItem.userName);
                countText.setText("" + notifyItem.count);
                contentText.setText(notifyItem.content);
                FeedAdapter
                        .setRoleBackground(notifyItem.contentType, contentText);
                ImageView countImage = (ImageView) findViewById(2131558618);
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
            // Shown as current over maximum, for example 12 members of 50 gives "12/50".
            memberCountText.setText(notifyItem.memberCount + "/" + notifyItem.maxMemberCount);
            distanceText.setText(DistanceHelper.getDistance(notifyItem.distance));
            addressText.setText(notifyItem.address);
            titleText.setText(notifyItem.groupName);
        }

        // Only type 0 gets accept and decline buttons, and only type 3 gets the apply button.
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

        // Types 1 and 2 show a fixed status. These are the same strings updateStatus shows for 0
        // and 1.
        if (type == 1 || type == 2) {
            statusText.setVisibility(View.VISIBLE);
            if (type == 1) {
                statusText.setText(getString(2131231546));
            } else {
                statusText.setText(getString(2131231547));
            }
        } else {
            statusText.setVisibility(View.GONE);
        }

        // time is in seconds. Multiplying by 1000L keeps the product in long, e.g. 1,400,000,000 s
        // becomes 1,400,000,000,000 ms without int overflow.
        timeText.setText(TimeHelper.getTimeDetailStr(this, notifyItem.time * 1000L));
        descriptionText.setText(notifyItem.firstLine);
        extraText.setText(notifyItem.secondLine);
    }

    /**
     * Request code 601. onActivityResult switches to status 2 when the result code is 601.
     */
    final void applyToJoin() {
        startActivityForResult(GroupApplyActivity.createIntent(this, gid), 601);
    }

    /**
     * The status changes before the request is sent, so the buttons disappear whatever the server
     * replies.
     */
    final void agreeJoin() {
        updateStatus(0);
        com.loopj.android.http.RequestParams allParams = new com.loopj.android.http.RequestParams();
        allParams.put("user_id", notifyItem.userId);
        allParams.put("aid", notifyItem.applyId);
        progressDialog = ProgressDialog.show(this, "", getString(2131230959), false, false);
        HttpClient.post("group/user/" + gid, allParams, new JoinResponseCallback(this));
    }

    /**
     * Sends the same parameters as agreeJoin, but as a PUT and without a progress dialog.
     */
    final void refuseJoin() {
        updateStatus(1);
        com.loopj.android.http.RequestParams allParams = new com.loopj.android.http.RequestParams();
        allParams.put("user_id", notifyItem.userId);
        allParams.put("aid", notifyItem.applyId);
        HttpClient.put("group/user/" + gid, allParams, new ApproveResponseCallback(this));
    }

    /**
     * Must run before bindViews, which uses every field assigned here.
     */
    private void findViews() {
        bigAvatar = (ImageView) findViewById(2131558814);
        smallAvatar = (ImageView) findViewById(2131558778);
        distanceLayout = (RelativeLayout) findViewById(2131558811);
        clickableLayout = (RelativeLayout) findViewById(2131558813);
        titleText = (TextView) findViewById(2131558511);
        memberCountText = (TextView) findViewById(2131558812);
        distanceText = (TextView) findViewById(2131558724);
        countText = (TextView) findViewById(2131558754);
        contentText = (TextView) findViewById(2131558755);
        addressText = (TextView) findViewById(2131558815);
        reasonText = (TextView) findViewById(2131558815);
        descriptionText = (TextView) findViewById(2131558816);
        extraText = (TextView) findViewById(2131558817);
        applyButton = (TextView) findViewById(2131558823);
        acceptButton = (TextView) findViewById(2131558820);
        declineButton = (TextView) findViewById(2131558821);
        statusText = (TextView) findViewById(2131558822);
        starImage = (ImageView) findViewById(2131558720);
        timeText = (TextView) findViewById(2131558818);
        nameText = (TextView) findViewById(2131558529);
        buttonLayout = (LinearLayout) findViewById(2131558819);
    }

    /**
     * 0 and 1 show a status string and hide accept/decline. 2 also hides the apply button. Any
     * other value changes nothing.
     */
    public void updateStatus(final int status) {
        switch (status) {

            case 0:
                statusText.setText(getString(2131231546));
                statusText.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case 1:
                statusText.setText(getString(2131231547));
                statusText.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case 2:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(2131231416));
                applyButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 601) {
            updateStatus(2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903146);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // -1 means the Intent had no type extra. The type then falls back to the static item's own
        // type.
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
            // The action bar home button closes the screen.
            case android.R.id.home:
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
