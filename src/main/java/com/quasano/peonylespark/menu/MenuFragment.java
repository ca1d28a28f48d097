/*
 * List fragment for the sliding menu: it builds the menu rows and turns a tapped row into a new
 * content fragment handed to ResponsiveUIActivity.switchFragment. It also refreshes its rows when
 * image events arrive on the shared Otto bus. The fragment registers on the bus in onStart and
 * unregisters in onDestroy, and NotifyAdapterRunnable reads its adapter field.
 */
package com.quasano.peonylespark.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.Profile.UserProfileFragmentMenu;
import com.quasano.peonylespark.Recommend.RecMainFragment;
import com.quasano.peonylespark.adapter.MenuItemAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.billing.BillingFragment;
import com.quasano.peonylespark.event.ImageAvailableEvent;
import com.quasano.peonylespark.event.ImageUpdateEvent;
import com.quasano.peonylespark.grid.FirstPage;
import com.quasano.peonylespark.messages.WebReadFragment;
import com.quasano.peonylespark.search.SearchMain;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.util.ShareApplication;

public class MenuFragment extends ListFragment {

	private ListView listView;
	/**
	 * Set in onCreateView and null before then; package-visible so NotifyAdapterRunnable can
	 * refresh it.
	 */
	MenuItemAdapter adapter;

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A failed unregister, for example when the fragment is not registered, is only logged so
		// destruction carries on.
		try {
			ShareApplication.getSingleBus().unregister(this);
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		ShareApplication.getSingleBus().register(this);
	}

	@com.squareup.otto.Subscribe
	public void onImageAvailable(ImageAvailableEvent event) {
		if (event == null) {
			return;
		}
		refreshAdapter();
	}

	@com.squareup.otto.Subscribe
	public void onImageAvailable(ImageUpdateEvent event) {
		if (event == null) {
			return;
		}
		refreshAdapter();
	}

	/**
	 * Posts to the main looper 100 ms later, so notifyDataSetChanged runs on the UI thread
	 * whichever thread delivered the event; both subscribers end here.
	 */
	private void refreshAdapter() {
		new Handler(Looper.getMainLooper()).postDelayed(new NotifyAdapterRunnable(this), 100);
	}

	/**
	 * Reselecting the current row only closes the menu after 40 ms. Any other position picks a
	 * fragment, and a position outside 0 to 8 leaves it null so nothing switches.
	 */
	public void selectItem(int position, int ogPosition) {
		if (position == ogPosition) {
			ResponsiveUIActivity ra = (ResponsiveUIActivity) getActivity();
			// close the menu after a short delay
			new Handler().postDelayed(new ShowContentDelayedRunnable(this, ra), 40);
		} else {

			ResponsiveUIActivity ra = (ResponsiveUIActivity) getActivity();

			Fragment newContent = null;

			switch (position) {
			case 0: {
				User currentUser = User.getCurrent();

				newContent = new UserProfileFragmentMenu();
				// The profile screen runs with the action bar hidden and gets the current user's
				// id, nickname and avatar as arguments.
				ra.getSupportActionBar().hide();
				Bundle args = new Bundle(3);
				args.putString("uid", currentUser.UserID);
				args.putString("nickName", currentUser.Nickname);
				args.putString("avatar", currentUser.Avatar);
				newContent.setArguments(args);
			}
				break;
			case 1:
				newContent = new FirstPage();
				break;
			case 2:
				newContent = new StarLevelVerifyFragment();
				break;
			case 3:
				newContent = new SearchMain();
				break;
			case 4:
				newContent = new RecMainFragment();
				break;
			case 5:
				newContent = new WebReadFragment();
				break;
			case 6:
				// If the current locale's country is CN this picks StoreFragment; every other
				// country gets BillingFragment.
				if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
					newContent = new StoreFragment();
				} else {
					newContent = new BillingFragment();
				}
				break;
			case 7:
				User user = User.getCurrent();
				// QueersTypeListener writes chatMode: 0 gives the list view and any other value
				// the grid.
				if (user.chatMode == 0){
					newContent = new QueersListFragment();
				}else{
					newContent = new QueersGridFragment();
				}
				break;
			case 8:
				newContent = new SettingsFragment(); // settings
				break;

			default:
				break;
			}

			if (newContent != null) {
				ra.switchFragment(newContent, position);
			}
		}
	}
	

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
        // Passes the list's selected position as the current one, so a click on that row only
        // closes the menu.
        selectItem(position, l.getSelectedItemPosition());
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reports every options item as handled.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; the ListView itself becomes the fragment's root view.
		listView = (ListView) inflater.inflate(2130903132, null);
		FragmentActivity ctx = getActivity();

		String[] menuStr = getResources().getStringArray(2131099674);

		// Menu drawable resource IDs
		int[] menuRes = { 
				2130837980, 
				2130838000,
				2130837991, 
				2130838000, 
				2130837988,
				2130838003,
				2130837985, 
				2130837994
									  };

		// The adapter receives the titles and icon ids side by side, and single-choice mode keeps
		// at most one row checked.
		adapter = new MenuItemAdapter(ctx, menuStr, menuRes);

		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		return listView;
	}
}
