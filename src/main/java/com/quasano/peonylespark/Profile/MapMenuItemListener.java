/*
 * Menu listener that closes the map screen and hands RESULT_OK back to the activity that started
 * it.
 */
package com.quasano.peonylespark.Profile;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

class MapMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final MapActivity activity;

    MapMenuItemListener(MapActivity act) {
        activity = act;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = new Intent();
        // The result Intent carries no extras, so the caller only receives the RESULT_OK code.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // Returning true marks the click as consumed.
        return true;
    }

}
