/*
 * Email sign-up screen built on SNSLogon. validateRegisterInput rejects bad input, and register
 * posts the account with locale data over HTTPS or HTTP. handleRegisterResult stores the returned
 * user and moves on to EditProfileActivity in its sign-up mode, closing both this screen and
 * FirstActivity. The terms link and the social-login buttons are set up in onCreate.
 */
package com.quasano.peonylespark.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.Model;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.HttpsClient;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.UIHelper;
import com.quasano.peonypark.util.PasswordUtil;

import java.util.Locale;

import org.json.JSONObject;

public class Register extends SNSLogon {

	final String validateRegisterInput(String password, String email, String nickname) {
		// Same order as login validation, but passwords here need 6 to 20 characters, and the
		// nickname is checked last.
		String error = null;
		if (email == null || !UIHelper.isEmailValid(email)) {
			error = getString(R.string.info_email_address);
		} else if (email.length() > 100) {
			error = getString(R.string.info_email_too_long);
		} else if (password == null || password.length() < 6) {
			error = getString(R.string.info_password_minimum);
		} else if (password.length() > 20) {
			error = getString(R.string.info_password_maximum);
		} else if (!isValidNickname(nickname)) {
			error = getString(R.string.tip_nickname_content);
		}
		return error;
	}

	final void register(String password, String email, String nickname, boolean https) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

		User.getCurrent().Email = email;
		params.put("email", email);
		params.put("password", password);
		params.put("nickname", nickname);
		Locale locale = Locale.getDefault();
		// Sends the country code; langProxy combines country and language into the lang value.
		params.put("locale", locale.getCountry());
		PasswordUtil instance = new PasswordUtil();
		params.put("sequence", instance.getToken(email, password));
		String langVal = HttpClient.langProxy(locale.getCountry(), locale.getLanguage());
		params.put("lang", langVal);

		if (https) {
			// Each transport has its own response handler.
			HttpsClient.post("register", params, new RegisterResponseHandler(this));
		} else {
			HttpClient.post("register", params, new RegisterSecondResponseHandler(this));
		}
	}

	public static boolean isValidNickname(String nickname) {
		// Accepts 1 to 12 characters; null or empty fails.
		return (nickname != null && !nickname.isEmpty() && nickname.length() <= 12);
	}

	final void handleRegisterResult(JSONObject resultData) {
		// The current User is updated from the reply before it is saved in the background with
		// SaveAsyncTask.
		User.getCurrent().updateFromJson(resultData);

		UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{User.getCurrent()});

		openEditProfile();
	}

	protected void openEditProfile() {
		Intent profile = new Intent(this, EditProfileActivity.class);
		// from_register = 1 makes EditProfileActivity require an avatar and show its sign-up
		// title.
		profile.putExtra("from_register", 1);
		startActivity(profile);
		// Both start screens are finished so Back from the profile step does not return to them.
		FirstActivity.finishFirstActivity();
		MyLocationListener.saveLocation();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_register);
		UIHelper.setUnifiedStatusBarStyle(this);

		// Builds an HTML anchor from string resources; LinkMovementMethod below makes the link
		// tappable in the TextView.
		String terms = String.format("<a href='%s'>%s</a>",
				getString(R.string.terms_url), getString(R.string.b_term_policy));
		TextView tos = (TextView) findViewById(R.id.register_agreement);
		tos.setText(Html.fromHtml(terms));
		tos.setMovementMethod(LinkMovementMethod.getInstance());

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		View.OnClickListener listener = new RegisterSubmitListener(this);
		this.findViewById(R.id.b_register).setOnClickListener(listener);

		findViewById(R.id.google_plus).setOnClickListener(wechatClickListener);
		findViewById(R.id.twitter).setOnClickListener(twitterClickListener);
		findViewById(R.id.facebook).setOnClickListener(facebookClickListener);
		findViewById(R.id.weibo).setOnClickListener(weiboClickListener);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
