/*
 * Screen that shows the activity_square layout under an action bar with a title and an up button;
 * choosing home finishes the screen.
 */
package com.quasano.peonylespark.discovery;

import android.os.Bundle;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

public class SquareActivity extends FlurryFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.square);
	}
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		}
		
		// Unlike the other screens, home falls through to the superclass after finish instead of
		// returning true.
		return super.onOptionsItemSelected(item);
	}
}
