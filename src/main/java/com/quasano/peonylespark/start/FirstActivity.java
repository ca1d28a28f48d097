/*
 * Start screen that decides whether the user goes straight into the app or sees the login and
 * sign-up buttons. onCreate sends an account that hasValidAccount accepts to ResponsiveUIActivity
 * and finishes at once. Otherwise it shows a ban message when DisableAccount is non-zero and binds
 * the two buttons. A static reference to the running instance lets finishFirstActivity close this
 * screen from elsewhere, as Register does after sign-up.
 */
package com.quasano.peonylespark.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.CustomBackKeyActivity;
import com.quasano.peonylespark.util.UIHelper;

public class FirstActivity extends CustomBackKeyActivity {
	final void showExitConfirmDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(R.string.i_warning).setMessage(R.string.tip_exit_confirm)
		.setPositiveButton(R.string.b_login, new OpenRegisterDialogListener(this))
		.setNegativeButton(R.string.b_exit, new ExitAppDialogListener(this));
		AlertDialog d = b.create();
		d.show();
	}
	
	final void openActivity(Class activityClass) {
		Intent intent = new Intent(this, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT); 
		// A negative request code means Android delivers no result to onActivityResult.
		startActivityForResult(intent, -1);
	}
	
	/**
	 * Holds the last created instance until finishFirstActivity finishes it and clears it.
	 */
	private static Activity firstActivity = null;
	
	public static void finishFirstActivity() {
		if (firstActivity != null) {
			firstActivity.finish();
			firstActivity = null;
		}
	}
	
	public static void showDisableDialog(Context context, int disableCode) {
		// Codes -2 and -1 and any positive code each choose a message; 0 or another negative code
		// shows an empty message.
		String message = "";
		if (disableCode == -2) {
			message = context.getString(R.string.ban_remain);
		} else if (disableCode == -1) {
			message = context.getString(R.string.ban_reason);
		} else if (disableCode > 0) {
			message = context.getString(R.string.ban_content);
		}

		UIHelper.showConfirmDialog(context, message, new DismissDialogListener());
	}
	
	private void bindButtons() {
		Button loginButton = (Button) findViewById(R.id.b_login);
		loginButton.setOnClickListener(new OpenLogonClickListener(this));
		Button logupButton = (Button) findViewById(R.id.b_logup);
		logupButton.setOnClickListener(new FirstActivityButtonListener(this));
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature is requested before any setContentView call, which Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.firstActivity = this;
        
        if (User.getCurrent().hasValidAccount()) {
        	startActivity(new Intent(this, ResponsiveUIActivity.class));
        	finishFirstActivity();
        } else {
        	if (User.getCurrent().DisableAccount != 0) {
        		showDisableDialog(this, User.getCurrent().DisableAccount);
        	}
            
            setContentView(R.layout.view_first);
            
            bindButtons();
        }
    }
}
