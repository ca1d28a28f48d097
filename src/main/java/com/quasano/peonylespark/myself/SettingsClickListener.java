package com.quasano.peonylespark.myself;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.setting.SettingsActivity;

/**
 * Row button_three (2131558632) of the profile tab: opens the settings screen.
 */
class SettingsClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    SettingsClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getSherlockActivity(), SettingsActivity.class));
    }
}
