/*
 * Screen that shows QueersItem entries in a ListView or a GridView, chosen by the current user's
 * GridPreference. The entries are kept in a static list that outlives the activity, so onCreate
 * sends a request, handled by a QueersResponseHandler that gets this activity, only when that list
 * is empty. The options menu switches between the two views while reusing one adapter and changing
 * its mode. The menu also opens a web page.
 */
package com.quasano.peonylespark.discovery;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.AppRater;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QueersActivity extends FlurryActivity {	
	private android.widget.ListView listView;
	private android.widget.GridView gridView;
	/**
	 * Static, so its contents survive across instances of this activity; it is created empty by
	 * the first onCreate.
	 */
	protected static List queersList;
	protected QueersActivity$QueersAdapter adapter;

	/**
	 * If the package is installed, launches the first activity listed in its PackageInfo; any
	 * exception, such as an empty activity list, is printed and nothing starts. If the package is
	 * not installed, its name goes to AppRater.gotoMarket.
	 */
	final void openQueersApp() {
		if (UIHelper.isParkInstalled(this, "com.legendpark.queers")) {
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(
						"com.legendpark.queers",
						PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_ACTIVITIES);
				if (packageInfo != null) {
					ActivityInfo activityInfo = packageInfo.activities[0];
					if (activityInfo != null) {
						String packageStr = packageInfo.packageName;
						String activityStr = activityInfo.name;
						Intent intent = new Intent();
						intent.setClassName(packageStr, activityStr);
						startActivity(intent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AppRater.getInstance(this).gotoMarket("com.legendpark.queers");
		}
	}
	private void requestQueers(){
		RequestParams params = new RequestParams();
		// Longitude is sent as x and latitude as y, with page 0 and 49 entries.
		params.put("x", String.valueOf(User.getCurrent().getLongitude()));
		params.put("y", String.valueOf(User.getCurrent().getLatitude()));
		params.put("page", String.valueOf(0));
		params.put("count", String.valueOf(49));
		HttpClient.get("queers", params, new QueersResponseHandler(this));
	}
	protected void refreshAdapter(){
		// A value of 0 puts a list-mode adapter on the ListView; any other value puts a grid-mode
		// adapter on the GridView. The visibility of both views is left unchanged here.
		if (User.getCurrent().GridPreference == 0){
			adapter = new QueersActivity$QueersAdapter(this, this, queersList, 0);
			listView.setAdapter(adapter);

		}
		else{
			adapter = new QueersActivity$QueersAdapter(this, this, queersList, 1);
			gridView.setAdapter(adapter);			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queers);	
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.queers);
		listView = (ListView) findViewById(R.id.list);
		gridView = (GridView) findViewById(R.id.gridview);
		if (queersList == null) {
			queersList = new ArrayList();
		}
		refreshAdapter();
		// A request is sent only when the cached list is empty; otherwise the earlier results are
		// shown as they are.
		if (adapter.getCount() < 1) {
			//request
			requestQueers();
		}
		listView.setOnItemClickListener(new QueersItemClickListener(this));
		gridView.setOnItemClickListener(new QueersGridItemClickListener(this));



	}
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.queers, menu);
		com.actionbarsherlock.view.MenuItem toggleItem = menu.findItem(R.id.toggle_mode);
		// The icon shows the layout that the toggle will switch to, not the current one.
		if(User.getCurrent().GridPreference == 0){
			toggleItem.setIcon(R.drawable.icon_toggle_grid);
		}else{
			toggleItem.setIcon(R.drawable.icon_toggle_list);

		}
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				break;	
			case R.id.toggle_mode:
				// Flips the preference on the shared current user, gives the same adapter the new
				// mode, attaches it to the target view and swaps which view is visible.
				if (User.getCurrent().GridPreference == 0){
					User.getCurrent().GridPreference = 1;
					adapter.setMode(1);
					gridView.setAdapter(adapter);
					gridView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				else{
					User.getCurrent().GridPreference = 0;
					adapter.setMode(0);
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
				// Rebuilds the menu so onCreateOptionsMenu picks the icon for the new mode.
				invalidateOptionsMenu();
				break;
			case R.id.more:
				// The page address carries the device country and a language value that
				// HttpClient.langProxy derives from the country and language.
				String squareUrl = "http://m.app-portal.example/?locale=" + Locale.getDefault().getCountry() + "&lang=" + HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage());	
				Intent intent = WebReadActivity.createIntent(this, squareUrl, 1, "");
				startActivity(intent);
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
