/*
 * Search screen that hosts a SearchMain fragment from its layout and puts a SearchView in the
 * action bar. onCreate looks up the fragment. onCreateOptionsMenu, which runs later, builds the
 * SearchView and registers that fragment as its query listener. updateSearchHint switches the hint
 * between two search types and does nothing until the menu exists.
 */
package com.quasano.peonylespark.discovery;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.search.SearchMain;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

public class SearchActivity extends FlurryFragmentActivity {
	private SearchView searchView = null;
	SearchMain searchFragment;
	/**
	 * Tab index 0 gets the queers-name hint and any other value the square-name hint; the hint
	 * colour set here differs from the one set when the view is created.
	 */
	public void updateSearchHint(int mTabHost){
		if (searchView != null){
			TextView textView = (TextView) searchView.findViewById(R.id.abs__search_src_text);
			textView.setHintTextColor(getResources().getColor(R.color.white_two));
			if (mTabHost == 0){
				searchView.setQueryHint(getString(R.string.search_queers_name));				
			}
			else{
				searchView.setQueryHint(getString(R.string.search_square_name));

			}

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        UIHelper.setUnifiedStatusBarStyle(this);
		setContentView(R.layout.activity_search);
        getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		searchFragment = ((SearchMain)getSupportFragmentManager().findFragmentById(R.id.searchMainFragmentId));
		
	}
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		
		// A new SearchView is built each time the menu is created, and it replaces the one
		// updateSearchHint works on.
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		final TextView textView = (TextView) searchView.findViewById(R.id.abs__search_src_text);
		ImageView delButton = (ImageView) searchView.findViewById(R.id.abs__search_close_btn);
		// The close button gets its own listener, which holds the query text field.
		delButton.setOnClickListener(new SearchViewClickListener(this, textView));
		textView.setHintTextColor(getResources().getColor(R.color.whitefour));
		searchView.setQueryHint(getString(R.string.search_queers_name));				

		searchView.setIconifiedByDefault(false); // Do not iconify the widget; expand it by default
		searchView.setIconified(false);

		// searchFragment must already be found in onCreate, since it receives the query text
		// events.
		searchView.setOnQueryTextListener(searchFragment);

		// Create action menu item (the one holding SearchView)
		menu.add("")                 
				.setActionView(searchView)                
				.setShowAsAction(2);
		// Clearing focus after the item is added leaves the expanded field without focus when the
		// screen opens.
		searchView.clearFocus();

	
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {	    	
		case android.R.id.home:
			this.finish();

			return true;
		default:
			return super.onOptionsItemSelected(item);

		}
	}
}
