package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.beans.User;

/**
 * "Send location": closes the map with the place as the chat sends it (extras "latitude",
 * "longitude" and "address", the name shown in the title).
 */
class MapMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final SendMapLocationActivity activity;

    MapMenuItemListener(SendMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Bundle extras = activity.getIntent().getExtras() != null ? activity.getIntent().getExtras() : new Bundle();
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : null;
        String address = title != null && title.length() > 0 ? title.toString() : User.getCurrent().City;
        Intent data = new Intent();
        data.putExtra("latitude", extras.getDouble("latitude", User.getCurrent().getLatitude()));
        data.putExtra("longitude", extras.getDouble("longitude", User.getCurrent().getLongitude()));
        data.putExtra("address", address);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return true;
    }
}
