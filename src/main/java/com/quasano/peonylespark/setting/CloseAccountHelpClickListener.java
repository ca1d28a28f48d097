/*
 * Opens the close account help page in the in-app web reader, adding a lang query parameter
 * derived from the device locale.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;

import java.util.Locale;

class CloseAccountHelpClickListener implements View.OnClickListener {
	final CloseAccountActivity activity;

	CloseAccountHelpClickListener(CloseAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String countryCode = Locale.getDefault().getCountry();
		String lang = Locale.getDefault().getLanguage();
		String helpUrlTemplate = activity.getString(R.string.help_close_account_url);
		// The help string serves as the base URL, for example base plus "?lang=" plus whatever
		// langProxy returns for country US and language en.
		String format = String.format("%s?lang=%s", helpUrlTemplate, HttpClient.langProxy(countryCode, lang));
		activity.startActivity(WebReadActivity.createIntent(activity, format));
	}
}
