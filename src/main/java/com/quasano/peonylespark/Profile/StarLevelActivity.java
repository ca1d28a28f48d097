package com.quasano.peonylespark.Profile;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

/**
 * Shows the star_level_activity layout with the unified status bar style. It keeps a reference to
 * the star level container.
 */
public class StarLevelActivity extends FlurryFragmentActivity {
//-- Lifecycle Events ..............................................
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_level_activity);
		starLevelContainer = (LinearLayout)findViewById(R.id.star_level_container);
		UIHelper.setUnifiedStatusBarStyle(this);
	}

//-- Variables and Properties ......................................
	private LinearLayout starLevelContainer;
	
}
