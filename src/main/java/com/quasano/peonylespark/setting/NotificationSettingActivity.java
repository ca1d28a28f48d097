/*
 * Edits notification preferences. Five push checkboxes stand for the bits 1, 2, 4, 8 and 16 of a
 * mask, and two more hold sound and vibrate. onCreate decodes the current user's stored mask into
 * the boxes, then registers this activity as the click listener of all seven. Each click rebuilds
 * the whole state from every box, saves it on User.getCurrent() and posts the mask to
 * setting/notify.
 */
package com.quasano.peonylespark.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

public class NotificationSettingActivity extends SherlockActivity implements View.OnClickListener {

    /**
     * Each push box is named after the mask bit it owns. All seven are bound in onCreate and read
     * together in onClick.
     */
    private CheckBox pushFlag1Box, pushFlag2Box, pushFlag4Box, pushFlag8Box, pushFlag16Box, soundBox, vibrateBox;

    @Override
    public void onClick(View v) {
        User.getCurrent().Sound = soundBox.isChecked();
        User.getCurrent().Vibrate = vibrateBox.isChecked();

        // each push checkbox contributes one bit of the mask
        int pushSetting = pushFlag1Box.isChecked() ? 1 : 0;
        pushSetting += pushFlag2Box.isChecked() ? 2 : 0;
        pushSetting += pushFlag4Box.isChecked() ? 4 : 0;
        pushSetting += pushFlag8Box.isChecked() ? 8 : 0;
        pushSetting += pushFlag16Box.isChecked() ? 16 : 0;
        // With boxes 1, 4 and 16 checked, the mask is 1 + 4 + 16 = 21. Adding works like OR here
        // because each term is a distinct bit.
        User.getCurrent().PushSettingCount = pushSetting;
        User.getCurrent().save();

        com.loopj.android.http.RequestParams pushSettingsParams = new com.loopj.android.http.RequestParams();
        // The request carries only the mask. Sound and vibrate are set on the user object but are
        // not part of it.
        pushSettingsParams.put("mask", String.valueOf(pushSetting));
        HttpClient.post("setting/notify", pushSettingsParams, new SubJsonHttpResponseHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notification_settings);
        pushFlag1Box = (CheckBox) findViewById(R.id.push_flag_1);
        pushFlag2Box = (CheckBox) findViewById(R.id.push_flag_2);
        pushFlag4Box = (CheckBox) findViewById(R.id.push_flag_4);
        pushFlag8Box = (CheckBox) findViewById(R.id.push_flag_8);
        soundBox = (CheckBox) findViewById(R.id.notify_with_sound);
        vibrateBox = (CheckBox) findViewById(R.id.notify_with_vibrate);
        pushFlag16Box = (CheckBox) findViewById(R.id.push_flag_16);
        // Decoding mirrors onClick: 21 & 4 = 4 checks box 4, and 21 & 2 = 0 leaves box 2 clear.
        // Bits above 16 have no box, so the next onClick writes a mask without them.
        int pushSettingCount = User.getCurrent().PushSettingCount;
        pushFlag1Box.setChecked((pushSettingCount & 1) > 0);
        pushFlag2Box.setChecked((pushSettingCount & 2) > 0);
        pushFlag4Box.setChecked((pushSettingCount & 4) > 0);
        pushFlag8Box.setChecked((pushSettingCount & 8) > 0);
        pushFlag16Box.setChecked((pushSettingCount & 16) > 0);
        soundBox.setChecked(User.getCurrent().Sound);
        vibrateBox.setChecked(User.getCurrent().Vibrate);

        // Listeners are attached after the initial setChecked calls. Click listeners fire only on
        // user taps, so loading the screen posts nothing.
        pushFlag1Box.setOnClickListener(this);
        pushFlag2Box.setOnClickListener(this);
        pushFlag4Box.setOnClickListener(this);
        pushFlag8Box.setOnClickListener(this);
        soundBox.setOnClickListener(this);
        vibrateBox.setOnClickListener(this);
        pushFlag16Box.setOnClickListener(this);

    }


    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Up finishes the activity and consumes the event. Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
