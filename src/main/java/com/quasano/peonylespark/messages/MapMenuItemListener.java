package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * "Send location": closes the map with the place under its centre mark as the chat sends it
 * (extras "latitude", "longitude" and "address", the city shown in the title).
 */
class MapMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final SendMapLocationActivity activity;

    MapMenuItemListener(SendMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent data = new Intent();
        data.putExtra("latitude", activity.latitude);
        data.putExtra("longitude", activity.longitude);
        data.putExtra("address", activity.city);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return true;
    }
}
