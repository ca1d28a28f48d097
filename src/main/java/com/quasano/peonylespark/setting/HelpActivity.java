/*
 * Shows the help and support menu. onCreate builds one query string from the device country and
 * the language value from HttpClient.langProxy. It passes that string to the listeners for the
 * support, safety tips, terms and privacy buttons. The FAQ, abuse and contact listeners get only
 * the activity, and the action bar's home button closes the screen.
 */
package com.quasano.peonylespark.setting;

import android.os.Bundle;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.Locale;

public class HelpActivity extends FlurryActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.setUnifiedStatusBarStyle(this);
		setContentView(R.layout.help);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.help_support));
		// For a device country of US the string starts "?locale=US&lang=", followed by whatever
		// langProxy returns for that country and language.
		String langQuery = "?locale=" + Locale.getDefault().getCountry()
				+ "&lang=" + HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage());
		
		findViewById(R.id.helpBtn).setOnClickListener(new SupportClickListener(this, langQuery));
		findViewById(R.id.faqBtn).setOnClickListener(new FaqClickListener(this));
		findViewById(R.id.abuseBtn).setOnClickListener(new AbuseReportClickListener(this));
		findViewById(R.id.tipsBtn).setOnClickListener(new SafetyTipsClickListener(this, langQuery));
		findViewById(R.id.termBtn).setOnClickListener(new TermsClickListener(this, langQuery));
		findViewById(R.id.privacyBtn).setOnClickListener(new PrivacyPolicyClickListener(this, langQuery));
		findViewById(R.id.contactBtn).setOnClickListener(new ContactClickListener(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
}
