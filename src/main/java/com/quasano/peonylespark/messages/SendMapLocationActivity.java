package com.quasano.peonylespark.messages;

import android.content.Context;
import android.content.Intent;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.menu.GoToMapActivity;

/**
 * Map screen opened at a latitude and longitude passed as double extras, with an action-bar item
 * that sends the location.
 */
public class SendMapLocationActivity extends GoToMapActivity{
	public static Intent createIntent(Context context,double latitude,double longitude){
		Intent intent = new Intent(context, SendMapLocationActivity.class);
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude",longitude);
		return intent;
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.a.f menu) {
		menu.b();
		com.actionbarsherlock.a.j dataMenu = menu.b(R.string.actionbar_menu_send_location);
		com.actionbarsherlock.a.j navigationMenu = dataMenu.u();
		navigationMenu.b(6);
		navigationMenu.a(new MapMenuItemListener(this));
		return true;
	}
}
