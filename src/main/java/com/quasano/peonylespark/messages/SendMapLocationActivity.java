/*
 * Map screen that offers one send-location action in the action bar. createIntent stores latitude
 * and longitude extras for GoToMapActivity, and onCreateOptionsMenu replaces any inherited items
 * with a single submenu whose item is handled by MapMenuItemListener.
 */
package com.quasano.peonylespark.messages;

import android.content.Context;
import android.content.Intent;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.menu.GoToMapActivity;

public class SendMapLocationActivity extends GoToMapActivity{
	public static Intent createIntent(Context context,double latitude,double longitude){
		Intent intent = new Intent(context, SendMapLocationActivity.class);
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude",longitude);
		return intent;
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		menu.clear();
		com.actionbarsherlock.view.SubMenu dataMenu = menu.addSubMenu(R.string.actionbar_menu_send_location);
		com.actionbarsherlock.view.MenuItem navigationMenu = dataMenu.getItem();
		navigationMenu.setShowAsAction(6);
		navigationMenu.setOnMenuItemClickListener(new MapMenuItemListener(this));
		return true;
	}
}
