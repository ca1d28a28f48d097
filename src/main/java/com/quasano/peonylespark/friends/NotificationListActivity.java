/*
 * Screen that hosts the notification list, with an up button and a title built as "A(B)" from two
 * strings. Its delete menu item broadcasts DeleteNotificationsEvent on the Otto bus, and
 * NotificationListFragment answers it with a confirm dialog. newIntent builds the explicit intent
 * that opens this screen.
 */
package com.quasano.peonylespark.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasano.peonylespark.event.DeleteNotificationsEvent;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

public class NotificationListActivity extends FlurryFragmentActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903141);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // NotificationListFragment.onStart sets the same title again.
        getSupportActionBar().setTitle(getString(2131231207) + "(" + getString(2131231298) + ")");
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        getSupportMenuInflater().inflate(2131623943, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The delete item does not return true itself. After posting the event, control falls
            // into default, so the superclass decides the return value.
            case 2131559107:
                ShareApplication.getSingleBus().post(new DeleteNotificationsEvent());
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
