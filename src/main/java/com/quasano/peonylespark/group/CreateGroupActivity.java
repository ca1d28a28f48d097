/*
 * Screen where a user with enough followers creates groups or invites friends. Each onResume asks
 * the server whether the user qualifies to create a group, and the reply goes to
 * GroupCreateCheckCallback. updateButtons then sets the title, the status text and the action
 * button's label and click listener from the five counters: memberCount, createdCount,
 * pendingInviteCount, inviteCount and maxCreateCount. The rules url built in onCreate is opened
 * from the detail menu item.
 */
package com.quasano.peonylespark.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.Locale;

public class CreateGroupActivity extends FlurryActivity {
	
	/**
	 * Locale-specific rules page, filled once in onCreate and opened by the R.id.detail menu item.
	 */
	String  webUrl;
	
	private TextView actionButton;

	private TextView statusView;

	private TextView titleView;

	boolean ready ;
	
	boolean checking;
	
	int createdCount = 0;
	
	int maxCreateCount= 0;
	
	int inviteCount= 0;
	
	int memberCount = 0;
	
	int pendingInviteCount = 0;
	
	/**
	 * The callback gets this activity both as its context and as its target, so any state it sets
	 * lands on this screen.
	 */
	private void checkCreateQualification() {
		HttpClient.get("group_create_check", null, new GroupCreateCheckCallback(this, this));
	}
	/**
	 * The button's listener is replaced on every call, so the latest counters decide what a tap
	 * does. Run it only after the views from onCreate exist.
	 */
	final void updateButtons(){
		// Below three members no other state matters: the button only shows the rules. For
		// example, memberCount 2 with createdCount 4 still lands here.
		if (memberCount < 3 ) {
			actionButton.setText(getString(R.string.group_rules_button));
			titleView.setText(getString(R.string.group_need_followers));
			actionButton.setOnClickListener(new ShowRulesClickListener(this));
			return;
		}
		
		// No group created yet and nobody waiting: the button offers to create the first group.
		if (createdCount == 0 && pendingInviteCount == 0) {
			titleView.setText(String.format(getString(R.string.group_followers), memberCount));
			statusView.setText( String.format(getString(R.string.group_invites_left), inviteCount));
			
			actionButton.setText(getString(R.string.group_create_first));
			actionButton.setOnClickListener(new CreateGroupClickListener(this));
		} else if (createdCount == 0 && pendingInviteCount > 0) {

			titleView.setText(String.format(getString(R.string.group_invites_waiting), pendingInviteCount));
			statusView.setText(String.format(getString(R.string.group_invites_to_send), inviteCount));
			actionButton.setText(getString(R.string.group_invite_friends));
			
			actionButton.setOnClickListener(new ShareAppClickListener(this));
		} else {
			// Reached whenever createdCount is not zero. The title shows pending invites if there
			// are any, otherwise the follower count.
			String tips ;
			if (pendingInviteCount >0 ) {
				titleView.setText(String.format(getString(R.string.group_invites_waiting), pendingInviteCount));
			} else {
				titleView.setText(String.format(getString(R.string.group_followers), memberCount));
			}
			
			if (inviteCount >0){
				tips = String.format(getString(R.string.group_quota_with_invites), inviteCount, createdCount, maxCreateCount);
			} else {
				tips = String.format(getString(R.string.group_quota), createdCount, maxCreateCount);
			}
			SpannableStringBuilder ssb = new SpannableStringBuilder(tips);
			
			// highlight the maximum count inside the tips text
			int looksBegin = tips.indexOf(""+maxCreateCount);
			// The span length is the number of digits. For example, maxCreateCount 10 gives
			// subLength 2, so both colour and size cover looksBegin to looksBegin+2.
			int subLength = String.valueOf(maxCreateCount).length();
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5757")), looksBegin,looksBegin+subLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new RelativeSizeSpan(1.08f), looksBegin, looksBegin+subLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			statusView.setText(ssb);
			
			actionButton.setText(getString(R.string.group_create_another));
			actionButton.setBackgroundResource(R.drawable.group_button_full_bg);
			
			actionButton.setOnClickListener(new SubmitClickListener(this));
			
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are looked up before super.onCreate runs, and webUrl is built there as well.
		setContentView(R.layout.activity_create_group);

		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(android.R.drawable.ic_menu_add);
		
		actionButton = (TextView) findViewById(R.id.submit);
		statusView = (TextView) findViewById(R.id.desc);
		titleView = (TextView) findViewById(R.id.title);

		// The format gets two arguments: the default locale's country, and whatever
		// HttpClient.langProxy returns for that country and language.
		webUrl = String.format(getString(
				R.string.group_rules_url), Locale.getDefault().getCountry(),HttpClient.langProxy(Locale.getDefault().getCountry(), Locale
				.getDefault().getLanguage()));
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.group_create, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;
			
		case R.id.detail:
			Intent intent = WebReadActivity.createIntent(this, webUrl);
			startActivity(intent);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();		
		// The check is repeated on every resume, not only on creation, so the counters are fetched
		// again each time the screen comes back.
		checkCreateQualification();
	}
}
