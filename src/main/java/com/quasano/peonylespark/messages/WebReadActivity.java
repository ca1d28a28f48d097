/*
 * Hosts a WebReadFragment showing a web page in a window configured from intent extras. The
 * createIntent overloads write url, title and menuType. onCreate reads these together with
 * needFullScreen and no_title before setContentView, then looks up the fragment and the webview.
 * The back key walks the page history first. Menu items close the screen, open the url in a
 * browser, share through the fragment, or start verification.
 */
package com.quasano.peonylespark.messages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;
import com.quasano.peonylespark.verify.VerifyFragmentActivity;

public class WebReadActivity extends FlurryFragmentActivity {
	/**
	 * Read by WebReadFragment.onAttach, so it must be set in onCreate before setContentView
	 * inflates and attaches the fragment.
	 */
	public String url;
	/**
	 * Above 0 selects the web_read_news menu, otherwise web_read.
	 */
	public int menuType = 0;
	
	private WebView webView;
	public WebReadFragment fragment;
	
	public static Intent createIntent(Context context,String url){
		Intent localIntent = new Intent(context, WebReadActivity.class);
		localIntent.putExtra("url", url);
		return localIntent;
	}
	
	public static Intent createIntent(Context context,String url,int menuType,String title){
		Intent localIntent = new Intent(context, WebReadActivity.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("title", title);
		localIntent.putExtra("menuType", menuType);
		return localIntent;
	}

	public static Intent createIntent(Context context,String url,String title){
		Intent localIntent = new Intent(context, WebReadActivity.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("title", title);
		return localIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without extras, url stays null and the window keeps its default title and action bar.
		if (getIntent().getExtras() != null) {
			this.url = getIntent().getExtras().getString("url");
			this.menuType = getIntent().getIntExtra("menuType", 0);
			
			if (getIntent().getBooleanExtra("needFullScreen", false)) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                WindowManager.LayoutParams.FLAG_FULLSCREEN);				
			}
			
		    // requestWindowFeature only works before setContentView, which is why the window is
		    // configured first.
		    if (getIntent().getBooleanExtra("no_title", false) == true) {
				requestWindowFeature (Window.FEATURE_NO_TITLE);
			}
			else {							    
			    UIHelper.setUnifiedStatusBarStyle(this);				
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);		    		
				
				if (getIntent().getExtras().getString("title") != null){
					getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
				}			
			}			
		}
		
		setContentView(R.layout.web_read_fragment);
		
		this.fragment = (WebReadFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_web_read);
		this.webView = (WebView) findViewById(R.id.webview);		
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		menu.clear();

		int menuResId = this.menuType > 0 ? R.menu.web_read_news : R.menu.web_read;
		getSupportMenuInflater().inflate(menuResId, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// While the WebView has history, back goes to the previous page; only at the first page
		// does the key reach default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
	        this.webView.goBack();
	        handled = true;
	    }
		else {
			handled = super.onKeyDown(keyCode, event);
		}
		
	    return handled;
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Every branch except default reports the item as handled; default returns whatever the
		// superclass decides.
		boolean handled = true;
		
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.act_read_news_vip:
				startActivity(new Intent(this, VerifyFragmentActivity.class));
				// falls through to default
			default:	
				handled = super.onOptionsItemSelected(item);
				break;
			// Opens the activity's url, not the page currently shown, in an outside app; with no
			// app to handle it, a toast is shown instead.
			case R.id.web_read_open_web:
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
					startActivity(intent);
				}
				catch(ActivityNotFoundException ex) {
			        HttpClient.toastMsg("No application can handle this request. Please install a webbrowser");  
					ex.printStackTrace();
				}
				
				break;
			case R.id.web_read_share:
				if (this.fragment != null) {
					this.fragment.sharePage();
				}				
				break;
		}
		
		return handled;
	}

}
