/*
 * Lets the user pick one of five action bar styles. onCreate hides the window title, applies the
 * current style to the status bar and attaches a separate listener to each of the five choices.
 * applyStyle saves a chosen style number under "actionbar_style", copies it into the current User,
 * reapplies the status bar style and closes the screen.
 */
package com.quasano.peonylespark.setting;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.UIHelper;

public class StyleActivity extends SherlockActivity {
	private TextView styleOne;
	private TextView styleTwo;
	private TextView styleThree;
	private TextView styleFour;
	private TextView styleFive;
	
	final void applyStyle(int styleFlag) {
		// Saved first so the choice persists across restarts, then copied into User so code that
		// reads User.getCurrent().actionbarStyle sees the new value at once.
		PreferencesHelper.getInstance().putInt("actionbar_style", styleFlag);
		User.getCurrent().actionbarStyle = styleFlag;
		UIHelper.setUnifiedStatusBarStyle(this);
		
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		UIHelper.setUnifiedStatusBarStyle(this);
		setContentView(R.layout.select_theme);

		styleOne = (TextView)findViewById(R.id.blue_av);
		styleTwo = (TextView)findViewById(R.id.green_av);
		styleThree = (TextView)findViewById(R.id.red_av);
		styleFour = (TextView)findViewById(R.id.gray_av);
		styleFive = (TextView)findViewById(R.id.orange_av);
		
		styleOne.setOnClickListener(new StyleListener1(this));
		styleTwo.setOnClickListener(new StyleListener2(this));
		styleThree.setOnClickListener(new StyleListener3(this));
		styleFour.setOnClickListener(new StyleListener4(this));
		styleFive.setOnClickListener(new StyleListener5(this));
	}
}
