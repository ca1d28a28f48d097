/*
 * A screen for linking the account to a phone number or to social platforms. On create it asks
 * "bind_sns" for the current state. Given that reply, updateBoundState marks the bound rows for
 * keys 0 to 4 and makes the unbound rows clickable. Tapping an unbound platform row starts a
 * ShareSDK authorization. onComplete turns the result into a type number and user id, stores them,
 * and hands message 1 to UIHandler. handleMessage then calls bindAccount, which posts the id to
 * "bind_sns". The phone button opens the SMS register page instead.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.gui.IdentifyNumPage;
import cn.smssdk.gui.RegisterPage;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountBoundActivity
		extends SherlockActivity
		implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	protected ProgressDialog progressDialog;
	private boolean authorizing = false;
	private int platformType;
	private String snsId = null;
	/**
	 * Indexes match the type numbers that onComplete assigns: 1 Facebook, 2 Twitter, 3 Sina Weibo,
	 * 4 WeChat. Index 0 is filled from the reply, but no click branch reads it.
	 */
	private boolean[] boundFlags = new boolean[5];

	public static Intent newIntent(Context packageContext) {
		return new Intent(packageContext, AccountBoundActivity.class);
	}

	private void showRegisterPage() {
		RegisterPage registerPage = new RegisterPage();
		IdentifyNumPage.resetPasswrod = true;
		registerPage.forgetPassWord = false;
		// AccountBoundSmsHandler receives the register page's result.
		registerPage.setRegisterCallback(new AccountBoundSmsHandler(this));
		registerPage.show(this);
	}

	final void bindAccount(int type, String unique_id, String phone, String phone_region) {
		// Without an id, no request is sent and no dialog is shown.
		if (unique_id == null || unique_id.isEmpty()) return;
		RequestParams params = new RequestParams();
		params.put("snid", String.valueOf(type));
		params.put("unique_id", unique_id);
		// Phone and region go only when non-empty, so a social binding sends just snid and
		// unique_id.
		if (phone != null && !phone.isEmpty())
			params.put("code", phone);
		if (phone_region != null && !phone_region.isEmpty())
			params.put("zone", phone_region);

		// The dialog is passed to AccountBoundSubmitHandler together with the request.
		ProgressDialog dialog = ProgressDialog.show(
				this, "", getString(R.string.account_bound));
		HttpClient.post("bind_sns", params, new AccountBoundSubmitHandler(this, dialog));
	}

	void updateBoundState(JSONObject result) {
		for (int i = 0; i < 5; ++i) {
			// optBoolean gives false for a missing key, so any absent entry counts as unbound.
			// View ids are looked up by name. For i = 2 they are text2 and imv_bound2 when bound,
			// or rl_bound2 when not.
			boundFlags[i] = result.optBoolean(String.valueOf(i));
			if (boundFlags[i]) {
				int id = getResources().getIdentifier(
						"text" + i, "id", getPackageName());
				((TextView)findViewById(id))
						.setText(getString(R.string.bound));
				id = getResources().getIdentifier(
						"imv_bound" + i, "id", getPackageName());
				((ImageView)findViewById(id)).setImageResource(R.drawable.right_icon);
			} else {
				int id = getResources().getIdentifier(
						"rl_bound" + i, "id", getPackageName());
				// Only unbound rows get this activity as their click listener, so a row already
				// bound at load time does not react.
				findViewById(id).setOnClickListener(this);
			}
		}
	}

	final void loadBindState() {
		HttpClient.get("bind_sns", null,  new AccountBoundResponseHandler(this));
	}

	protected void authorize(Platform plat) {
		// The flag blocks a second authorization until onComplete, onError or onCancel clears it.
		if (authorizing) return;
		authorizing = true;
		plat.SSOSetting(false);
		plat.setPlatformActionListener(this);
		// showUser asks the platform for the signed-in user's details, which reach onComplete in
		// res.
		plat.showUser(null);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only message 1 is handled. It binds with the platformType and snsId that onComplete
		// stored just before sending it.
		switch (msg.what) {
		case 1: {
			bindAccount(platformType, snsId, null, null);
		} break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		authorizing = false;
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// The phone button skips the platform flow and its bound check.
		if (v.getId() == R.id.btn_bound_phone) {
			showRegisterPage();
			return;
		}
		boolean boundSNS = false;
		Platform plat;
		switch (v.getId()) {
			case R.id.rl_bound1:
				boundSNS = boundFlags[1];
				plat = new cn.sharesdk.facebook.Facebook(this);
				break;
			case R.id.rl_bound2:
				boundSNS = boundFlags[2];
				plat = new cn.sharesdk.twitter.Twitter(this);
				break;
			case R.id.rl_bound3:
				boundSNS = boundFlags[3];
				plat = new cn.sharesdk.sina.weibo.SinaWeibo(this);
				break;
			case R.id.rl_bound4:
				boundSNS = boundFlags[4];
				plat = new cn.sharesdk.wechat.friends.Wechat(this);
				break;
			// Any other view id falls back to Sina Weibo, with boundSNS left false.
			default:
				plat = new cn.sharesdk.sina.weibo.SinaWeibo(this);
				break;
		}

		if (!boundSNS) {
			// The dialog is indeterminate and cannot be cancelled. It stays until onComplete,
			// onError or onCancel dismisses it.
			this.progressDialog = ProgressDialog.show(this, "", getString(R.string.account_bound), true, false);
			authorize(plat);
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		if (progressDialog != null)
			progressDialog.dismiss();
		authorizing = false;
		String std_uid = null;
		int type = 0;
		// The type numbers here are the same values sent as snid and used as boundFlags indexes.
		// Twitter and Weibo ids go through String.valueOf, so a numeric id 12345 becomes "12345".
		// Facebook's id is cast directly, and WeChat uses its unionid.
		if (plat instanceof cn.sharesdk.facebook.Facebook) {
			std_uid = (String)res.get("id");
			type = 1;
		} else if (plat instanceof cn.sharesdk.twitter.Twitter) {
			type = 2;
			std_uid = String.valueOf(res.get("id"));
		} else if (plat instanceof cn.sharesdk.sina.weibo.SinaWeibo) {
			type = 3;
			std_uid = String.valueOf(res.get("id"));
			SinaWeibo weibo = new SinaWeibo(this);
			// A Weibo binding also asks Weibo to follow the account whose id is stored in
			// careditor_sinauid.
			weibo.followFriend(getString(R.string.careditor_sinauid));
		} else if ((plat instanceof cn.sharesdk.wechat.friends.Wechat)) {
			std_uid = (String)res.get("unionid");
			type = 4;
		}
		if (std_uid != null) {
			// Both fields must be set before the message is sent, because handleMessage reads
			// them.
			platformType = type;
			snsId = std_uid;
			Message msg = new Message();
			msg.what = 1;
			UIHandler.sendMessage(msg, this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bound);
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar()
					.setTitle(R.string.account_bound);

		loadBindState();
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Clearing the flag lets the user tap another row after a failed authorization.
		authorizing = false;
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
