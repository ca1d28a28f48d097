/*
 * Hosts the verification fragment declared in verify_fragment_layout, with a titled action bar
 * whose up button closes the screen.
 */
package com.quasano.peonylespark.verify;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;

public class VerifyFragmentActivity extends FlurryFragmentActivity {
	private Fragment contentFragment;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_fragment_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(this.getString(R.string.verify));
        this.contentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_verify_content);
    }
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            // Breaks out after finishing, so the superclass result is what the menu system
            // receives.
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
