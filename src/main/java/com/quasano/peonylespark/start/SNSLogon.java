/*
 * Base screen for logging in through a social platform and then through the app's own server.
 * authorize asks the platform for the user's profile. onComplete turns the reply into request
 * parameters and posts them as message 1 to this Handler.Callback, whose handleMessage calls
 * submitLogin to send sns_login. The busy flag, shared by both steps, drops new requests while one
 * is in flight. handleLoginResult stores the returned user and moves on to the main screen.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpsClient;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.UIHelper;
import com.quasano.peonypark.util.PasswordUtil;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class SNSLogon extends FlurryActivity implements Handler.Callback, PlatformActionListener{
	
	protected ProgressDialog progressDialog;
	
	View.OnClickListener facebookClickListener;
	View.OnClickListener twitterClickListener;
	View.OnClickListener weiboClickListener;
	View.OnClickListener wechatClickListener;
	/**
	 * Set by authorize and submitLogin; cleared by onComplete, onCancel and onError.
	 */
	boolean busy = false;
	
	protected void authorize(Platform platform) {
		if(!busy){
			busy = true;
			platform.SSOSetting(false);
			platform.setPlatformActionListener(this);
			
			// Results arrive through this activity's PlatformActionListener callbacks: onComplete,
			// onCancel or onError.
			platform.showUser(null);
		}
	}
	
	protected void submitLogin(com.loopj.android.http.RequestParams params){
		try {
			if(!busy){
				busy = true;
				// SnsLogonResponseHandler receives this activity twice, once as its owner and once
				// as its context.
				HttpsClient.post("sns_login", params, new SnsLogonResponseHandler(this, this));
				
				// The dialog is created after the request is posted, and onCancel, onComplete and
				// onError dismiss it when it is non-null.
				progressDialog = ProgressDialog.show(SNSLogon.this, "", getString(R.string.logon_ing), true, true);
			}
		} catch(Exception e) {
			Log.e(e.getMessage());
		}
		
	}
	
	protected void handleLoginResult(JSONObject response){
		
		//Try to update current and write to app
		User.getCurrent().updateFromJson(response);
		UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{User.getCurrent()});
		
		enterMainScreen();
	}
	
	protected void enterMainScreen(){
		
		MyLocationListener.saveLocation();
		// Request code -1 means no result comes back to this activity.
		startActivityForResult(new Intent(this, ResponsiveUIActivity.class), -1);
	    
		// After starting the main screen, the first screen and this one are both finished.
		FirstActivity.finishFirstActivity();
		finish();
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			com.loopj.android.http.RequestParams params = (com.loopj.android.http.RequestParams) msg.obj;
			submitLogin(params);
		}
			
			break;

		default:
			break;
		}

		// Returning false reports the message as not consumed, although message 1 has already been
		// acted on.
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		busy = false;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		
	    String name = null;
	    String avatar = null;
		String openId = null;
		int snid = 0;
		
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		
		// busy must be cleared before the login message is sent; otherwise submitLogin would find
		// it set and do nothing.
		busy = false;
		
		// Each platform uses different keys for the id, name and avatar. snid numbers the
		// platforms 1 to 4 and stays 0 for any other platform.
		if (platform instanceof Facebook) {
			openId = (String) res.get("id");
		    name = (String) res.get("name");
		    
			// Facebook nests the avatar URL as picture.data.url, so both nested maps must be
			// present.
			HashMap<String, Object> pictureObject = (HashMap<String, Object>)res.get("picture");
		    HashMap<String, Object> pictureData = (HashMap<String, Object>)pictureObject.get("data");
		    avatar = (String)pictureData.get("url");
		    snid = 1;
			
		} else if (platform instanceof Twitter) {
			// String.valueOf turns a missing id into the text "null", so for Twitter and Weibo
			// only a missing name stops the request below.
			openId = String.valueOf(res.get("id"));
		    name = (String) res.get("screen_name");
		    avatar = (String)res.get("profile_image_url");
		    snid = 2;
		} else if (platform instanceof SinaWeibo) {
			
			openId = String.valueOf(res.get("id"));
		    name = (String) res.get("screen_name");
		    avatar = (String)res.get("avatar_hd");
			
			SinaWeibo sina = new SinaWeibo(this);
			// A Weibo login also follows the account whose id is stored in setting_default_wb_uid.
			sina.followFriend(getString(R.string.setting_default_wb_uid));
			snid = 3;
			
		} else if (platform instanceof Wechat) {
			// WeChat uses unionid as the unique id.
			openId = (String)res.get("unionid");
		    name = (String)res.get("nickname");
		    avatar = (String)res.get("headimgurl");
		    snid = 4;
		}
		
		// Without both an id and a name, no server request is made and busy simply stays cleared.
		if(openId != null && name !=null){
			// The sequence token is computed from the same id and name that are sent alongside it.
			String sequence = (new PasswordUtil()).getToken(openId, name);
			
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("snid", String.valueOf(snid));
			params.put("unique_id", openId);
			params.put("nickname", name);
			params.put("avatar_url", avatar);
			params.put("sequence", sequence);
			
			Message msg = new Message();
			msg.what = 1;
			msg.obj = params;
			
			// Posting through the handler makes submitLogin run from handleMessage rather than
			// directly inside this platform callback.
			UIHandler.sendMessage(msg, this);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The four platform click listeners are created here and kept in fields; SNSLogon itself
		// attaches none of them to a view.
		facebookClickListener = new FacebookLoginClickListener(this);

		twitterClickListener = new TwitterLoginClickListener(this);

		weiboClickListener = new SinaWeiboLoginClickListener(this);

		wechatClickListener = new WechatLoginClickListener(this);

	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		busy = false;
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
}
