/*
 * Puts a search box in the action bar over a group-results fragment taken from the layout.
 * Submitting a query calls the fragment's search method, and the fragment can also read the
 * current text through getQueryText. Closing the box clears the text and posts SearchCloseRunnable
 * after a delay.
 */
package com.quasano.peonylespark.group;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.widget.SearchView;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

/**
 * Search groups
 */
public class GroupSearchActivity extends SherlockFragmentActivity implements
		SearchView.OnQueryTextListener, SearchView.OnCloseListener {
	Fragment resultFragment;
	private SearchView searchView;
	TextView searchText;

	@Override
	public boolean onClose() {
		searchText.setText("");
		// SearchCloseRunnable runs 601 ms after the text is cleared. Returning false lets
		// SearchView carry out its own close handling.
		new Handler(getMainLooper()).postDelayed(new SearchCloseRunnable(this), 601L);

		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		boolean consumed = false;

		// With a null query or no fragment, this returns false so SearchView falls back to its
		// default handling.
		if (query != null && this.resultFragment != null) {
			((GroupSearchFragment) resultFragment).search(query);
			consumed = true;
		}

		return consumed;
	}

	public String getQueryText() {
		// Stays empty until onCreateOptionsMenu has found the text field.
		String str="";
		if (searchText != null) {
			Log.e("_______________"+searchText.getText().toString());
			str=searchText.getText().toString();
		}
		return str;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Typing triggers nothing; searches start only on submit.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.setContentView(R.layout.activity_dictionary_result);
		UIHelper.setUnifiedStatusBarStyle(this);
		// Null if the layout has no fragment with this id, in which case submits are ignored.
		resultFragment = getSupportFragmentManager().findFragmentById(R.id.group_search_results);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu paramMenu) {
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchText = (TextView) searchView
				.findViewById(R.id.abs__search_src_text);
		final ImageView close = (ImageView) searchView
				.findViewById(R.id.abs__search_close_btn);
		// The built-in close button gets SearchClearListener instead of its default action.
		close.setOnClickListener(new SearchClearListener(this));
		searchText.setHintTextColor(getResources().getColor(
				R.color.dark_navy_blue));
		searchView.setQueryHint(getString(R.string.group_search_hint));
		// The box is shown expanded rather than as an icon. clearFocus at the end keeps the field
		// from taking focus when the menu is built.
		searchView.setIconifiedByDefault(false);
		searchView.setIconified(false);
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);
		paramMenu.add("").setActionView(searchView)
				.setShowAsAction(2);
		searchView.clearFocus();
		return super.onCreateOptionsMenu(paramMenu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem paramMenuItem) {
		boolean rs = false;
		switch (paramMenuItem.getItemId()) {
		case android.R.id.home:
			rs = true;
			finish();
			break;

		default:
			rs = super.onOptionsItemSelected(paramMenuItem);
			break;
		}
		return rs;
	}
}
