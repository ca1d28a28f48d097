/*
 * Shows a web page in a WebView with JavaScript, caching and zoom, and supports full-screen custom
 * views from the page. The url starts as a feed address built from the current user's id, country,
 * proxied language and bundle id. onAttach replaces it with WebReadActivity's url when hosted
 * there. The view and chrome clients receive this fragment, and hideCustomView leaves full-screen
 * through the chrome client. Lifecycle callbacks pause and resume the WebView and leave
 * full-screen on stop.
 */
package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.Locale;

public class WebReadFragment extends com.actionbarsherlock.app.SherlockFragment {
	 
	WebView webView;
	FrameLayout fullscreenContainer;
	
	private WebFragmentViewClient webClient;
	private WebFragmentChromeClient chromeClient;
	
	WebChromeClient.CustomViewCallback customViewCallback;
	View customView;
	
	/**
	 * Evaluated when the fragment is constructed, so User.getCurrent() must already return a user
	 * then.
	 */
	private String url = String.format("http://news.example/r?user_id=%s&locale=%s&lang=%s&bundle_id=%s", 
			User.getCurrent().UserID, Locale.getDefault().getCountry(), HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()), HttpClient.getBundleId());
	
	public boolean hasCustomView() {
		return this.customView != null;
	}
	
	public void hideCustomView() {
		if (this.chromeClient != null) {
			this.chromeClient.onHideCustomView();
		}
	}
	
	/**
	 * Leaves full-screen first, then steps back in page history; false means nothing was done and
	 * the caller should handle back itself.
	 */
	public boolean handleBackPressed() {
		boolean handled = true;
		
		if (hasCustomView()) {
			hideCustomView();
		}
		else {
			if ((this.customView == null) && this.webView.canGoBack()) {
			    this.webView.goBack();
			}
			else {
				handled = false;
			}
		}
		
		return handled;
	}
	
	public void reload() {
		if (this.webView != null) {
			this.webView.loadUrl(this.url);
		}
	}
	
	public void sharePage() {
		if (this.webView != null) {
			String url = webView.getOriginalUrl();
			// The body reads title, original URL, then the there string, a colon and the
			// tryLeSpark string; the URL is also passed separately to the share dialog.
			String body = String.format("%s %s %s: %s", webView.getTitle(), url, getString(R.string.there), getString(R.string.tryLeSpark));						
			UIHelper.showShare(getSherlockActivity(), body, url, null);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
			
		if (activity instanceof WebReadActivity) {
			this.url = ((WebReadActivity)activity).url;
		}		
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		View view = inflater.inflate(R.layout.fragment_web_read, container, false);

		// Rebuilds the host's action bar menu for this fragment.
		getSherlockActivity().invalidateOptionsMenu();
		
		this.webView = (WebView) view.findViewById(R.id.webview);		
		this.fullscreenContainer = (FrameLayout) view.findViewById(R.id.fullscreen_custom_content);
    
	    this.webClient = new WebFragmentViewClient(this);
	    this.webView.setWebViewClient(this.webClient);
	    this.chromeClient = new WebFragmentChromeClient(this);
	    this.webView.setWebChromeClient(this.chromeClient);
	    
	    this.webView.getSettings().setJavaScriptEnabled(true);
	    this.webView.getSettings().setAppCacheEnabled(true);	    
	    // Cached copies are used whenever present, even if stale; the network is used only when
	    // nothing is cached.
	    this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	    this.webView.getSettings().setBuiltInZoomControls(true);
	    this.webView.getSettings().setSaveFormData(true);
	    
	    this.webView.loadUrl(this.url);
	    
	    return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if (this.webView != null) {
		    // WebView.onPause and onResume exist only from API 11, hence the SDK_INT check.
		    if(Build.VERSION.SDK_INT > 10) {
		        this.webView.onPause();
		    }
	    }	
	}
	
	
    @Override
    public void onResume() {
        super.onResume();

		if (this.webView != null) {
		    if(Build.VERSION.SDK_INT > 10) {
		        this.webView.onResume();
		    }			
		}
    }

    @Override
	public void onStart(){
		super.onStart();
		
		if (getSherlockActivity() instanceof ResponsiveUIActivity) {
			// Inside ResponsiveUIActivity the title is the fifth entry, index 4, of tab_titles.
			String s = getResources().getStringArray(R.array.tab_titles)[4];
			getSherlockActivity().getSupportActionBar().setTitle(s);
		}
    }
    
	@Override
	public void onStop() {
		super.onStop();
		
		// Full-screen is closed on stop so the custom view does not outlast the visible fragment.
		if (hasCustomView()) {
			hideCustomView();
		}
	}

}
