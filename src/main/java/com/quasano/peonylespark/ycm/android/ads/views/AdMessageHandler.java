/*
 * Carries out MRAID-style ad commands that arrive as Handler messages for one ad web view: expand,
 * resize, close, open a link, play a video, create a calendar event, report a stored picture,
 * hide, and forward script errors. handleMessage reads the message's Bundle and routes on msg.what
 * to a command method. A non-null returned string becomes an error event on the view's MRAID
 * interface; otherwise the registered listeners are notified. Expand and resize take the web view
 * out of its AdContentView parent and place it in a dialog or in a wrapper inserted into the
 * activity's decor view. The original parent, layout params and touch listener are saved first so
 * closeFromBundle can put the view back, and the requested orientation captured before the first
 * expand is restored when the expand dialog closes.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quasano.peonylespark.av.PeonylesparkWebView;
import com.quasano.peonylespark.ycm.android.ads.api.AdView;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdItstTrackListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdTrackListener;
import com.quasano.peonylespark.ycm.android.ads.mraid.MraidCommands;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;
import com.quasano.peonylespark.ycm.android.ads.mraid2.CalendarField;
import com.quasano.peonylespark.ycm.android.ads.mraid2.CustomClosePosition;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ExpandProperties;
import com.quasano.peonylespark.ycm.android.ads.mraid2.Orientation;
import com.quasano.peonylespark.ycm.android.ads.mraid2.OrientationProperties;
import com.quasano.peonylespark.ycm.android.ads.mraid2.PlacementType;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ResizeProperties;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ViewState;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;

/**
 * The no-argument Handler constructor binds to the Looper of the constructing thread, so every
 * command below, including all view moves, runs on that thread; handleMessage is also synchronized
 * with the other synchronized members.
 */
public final class AdMessageHandler extends Handler {
	
	/**
	 * The ad view whose commands are handled; expand and resize move it between parents, and
	 * closeFromBundle moves it back.
	 */
	AdWebView webView = null;
	Context context = null;
	/**
	 * Filled lazily from webView on the first handled message, so resizeFromBundle and
	 * setOrientationPropertiesCheck must only run after handleMessage has set it.
	 */
	MraidCommands mraidInterface = null;
	
	/**
	 * Both listeners get the email, SMS, dial, URL, picture, calendar and video callbacks when
	 * non-null, while expand and resize success are reported to adListener only.
	 */
	private AdTrackListener adListener=null;
	private AdItstTrackListener secondAdListener=null;
	/**
	 * Interstitial dialog that close() dismisses when the ad is in the default or loading state.
	 */
	private InterstitialDialog dialog;
	
	/**
	 * The web view's placement before the first expand or resize, saved by saveOriginalPlacement
	 * and restored by closeFromBundle; it is only recorded while params or parent is still null,
	 * so later calls keep the first one.
	 */
	private RelativeLayout.LayoutParams originalLayoutParams;
	private RelativeLayout originalParent;
	private View.OnTouchListener originalTouchListener;
	/**
	 * Read once in the constructor; its pixel width and height serve as the screen bounds for
	 * expand defaults, expand clamping and resize limits.
	 */
	private DisplayMetrics displayMetrics;
	
	//config parameter
	private final int closeButtonSize = 50;
	
	AdWebView expandedView = null;
	
	/**
	 * State for the decor swap done by an inline resize: savedDecorChild is the decor view's child
	 * taken from savedDecorIndex, decorWrapper is the RelativeLayout put in its place holding that
	 * child plus resizeContainer, and resizeContainer holds the web view and closeButton.
	 */
	private View savedDecorChild = null;
	private ViewGroup decorView = null;
	private int savedDecorIndex = 0;
	private RelativeLayout resizeContainer;
	private Button closeButton = null;
	private RelativeLayout decorWrapper = null;
	
	ExpandDialog expandDialog;
	/**
	 * Starts at -1, the value of ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, and is set from the
	 * activity only when expanding from a non-expanded state.
	 */
	private int originalOrientation = -1;
	/**
	 * Orientation wishes parsed by expandFromBundle or setOrientationProperties and applied by
	 * updateOrientation.
	 */
	private boolean allowOrientationChange = true;
	private Orientation forceOrientation = Orientation.none;
	/**
	 * Screen position of the web view, filled by saveOriginalPlacement when the original placement
	 * is first recorded.
	 */
	private int[] location = new int[2];

	/**
	 * The context is kept as given; expand, video playback, orientation changes and the decor swap
	 * in resize all require it to be an Activity.
	 */
	public AdMessageHandler(Context context, AdWebView view) {
		this.context = context;
		this.webView = view;	

		displayMetrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * Parses a time such as year-month-day, a literal T, hours:minutes, then a numeric zone offset
	 * in the form SimpleDateFormat's Z reads, and returns epoch milliseconds; any failure is
	 * logged and rethrown as IllegalArgumentException, which createCalendarEvent turns into an
	 * error string.
	 */
	private synchronized Long parseDate(String dateString) {
		Long result = 0L;
		try {
			result = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ").parse(dateString).getTime();
		} catch (Exception e) {
			AdLogger.logError("DeviceFeatures exception parsing date " + e.getMessage());
			throw new IllegalArgumentException("Unparseable date: " + dateString);
		}
		
		return result;
	}



	/**
	 * Returns null when the size is acceptable, otherwise an error text. Sizes are in pixels: with
	 * a 1080-pixel-wide screen, w 1200 is rejected as too large; a side smaller than the close
	 * button size scaled by the view's scale is rejected as too small to hold the close control.
	 */
	private String validateResize(int w, int h, String position, int _x, int _y, boolean allowOffscreen) {
		String errMsg = null;
		int maxWidth = displayMetrics.widthPixels;
		int maxHeight = displayMetrics.heightPixels;
		
		if (w > maxWidth || h > maxHeight) {
			errMsg = "Resize to larger than screen size not allowed";
		} else {
			if (w < AdUtils.multiplyRound(closeButtonSize, webView.getScale()) || h < AdUtils.multiplyRound(
					closeButtonSize, webView.getScale())) {
				errMsg = "Resize must be large enough for close control.";
			}
		}
		
		
		return errMsg;
	}

	/**
	 * A showing expand dialog is updated in place, which handles a second expand while already
	 * expanded. Otherwise the original placement is saved if the view still sits in its
	 * AdContentView, the view is detached from any parent, since a view can have only one parent,
	 * and a new ExpandDialog hosting the same view is shown. Orientation is updated on both paths
	 * that reach the end.
	 */
	private String expandWithDialog(DialogProperties dialogProperties) {
		String errMsg = null;
		
		if (expandDialog != null && expandDialog.isShowing()) {
			expandDialog.updateProperties(dialogProperties);
		} else {
			
			if (webView.getParent() instanceof AdContentView)
				saveOriginalPlacement();	
		
			
			clearExpandedView();
			
			if (webView.getParent() != null) {
				ViewGroup parent = (ViewGroup) webView.getParent();
				parent.removeView(webView);
			}
			webView.setOnTouchListener(null);
			
			if (!(context instanceof Activity)) {
				errMsg="context must instanceof Activity";
				AdLogger.logError("context must instanceof Activity");
				return errMsg;
			}

			if (((Activity)context).isFinishing()) {
				errMsg="mcontext instanceof Activity is finishing";
				AdLogger.logError("mcontext instanceof Activity is finishing");
				return  errMsg;
			}

			expandDialog = new ExpandDialog(context, webView, dialogProperties);
			expandDialog.show();
		}

		updateOrientation();

		return errMsg;
	}
	
	/**
	 * Starts ExpandTwoCreativeThread with this handler, the URL, the dialog properties and an
	 * empty error buffer, then returns null at once, so the caller treats the expand as succeeded
	 * before the thread has done any work.
	 */
	private String startUrlExpand(DialogProperties dialogProperties, final String url, 
			Integer w, Integer h, Boolean useCustomClose) {
		
		
		StringBuffer errMsg = new StringBuffer();
		Thread r = new ExpandTwoCreativeThread(this,url, errMsg, dialogProperties, w, h, useCustomClose);
		r.setName("[AdSizeUtilities] expandTwoCreative");
		r.start();
		
		
		return null;//no error occured
	}
	
	/**
	 * Builds a square close-button size from closeButtonSize times the view's scale and aligns it
	 * in its RelativeLayout parent from the position text; top_right and any value not listed in
	 * the switch both place it at the top right.
	 */
	private RelativeLayout.LayoutParams buildCloseButtonParams(String resizePosition) {
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				AdUtils.multiplyRound(closeButtonSize, webView.getScale()),
				AdUtils.multiplyRound(closeButtonSize, webView.getScale()));
		
		CustomClosePosition position = MraidCommands.parsePosition(resizePosition);
		
		switch(position) {
		case top_left:
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			break;
		case top_center:
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			break;
		case center:
			buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			break;
		case bottom_left:
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			break;
		case bottom_right:
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			break;
		case bottom_center:
			buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			break;
		case top_right:
		default:
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}
		
		return buttonParams;
	}
	

	/**
	 * Does nothing unless the context is an Activity. If the activity's manifest fixes
	 * screenOrientation to anything other than unspecified or sensor, the method returns without
	 * touching orientation; a NameNotFoundException is ignored and processing continues. A forced
	 * portrait or landscape is requested directly; with no forced value, allowOrientationChange
	 * selects sensor rotation, otherwise the current configuration is locked. Example: none
	 * forced, changes disallowed, device in landscape, so SCREEN_ORIENTATION_LANDSCAPE is
	 * requested.
	 */
	final void updateOrientation() {
		
		AdLogger.logDebug("updateOrientation");

		if (context instanceof Activity) {
			
			try {
				ComponentName componentName = ((Activity)context).getComponentName();
				ActivityInfo activityInfo = ((Activity)context).getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
				AdLogger.logDebug("config orientation = " + activityInfo.screenOrientation);
				
				if (activityInfo.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED 
						&& activityInfo.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
					
					AdLogger.logDebug("开发者不允许转屏");
					return;

				}
				
			} catch (PackageManager.NameNotFoundException e) {}
			
			AdLogger.logDebug("expandForceOrientation == " + forceOrientation.toString());
			
			switch (forceOrientation) {
			
			case portrait:
				((Activity)context).setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case landscape:
				((Activity)context).setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case none:
        	default:
        		break;
     		}
			
			if (allowOrientationChange && forceOrientation == Orientation.none) {
				
				((Activity)context).setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			} else if (forceOrientation == Orientation.none) {
				
				switch(((Activity)context).getResources().getConfiguration().orientation) {
					case Configuration.ORIENTATION_PORTRAIT:
						((Activity)context).setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						break;
					case Configuration.ORIENTATION_LANDSCAPE:
						((Activity)context).setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						break;
					// Configurations that are neither portrait nor landscape fall back to
					// NOSENSOR.
					default:
						((Activity)context).setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
				}
			}
		}
	}
	
	/**
	 * Allows expanding from the default, expanded or resized state; expanded is accepted so a
	 * repeated expand can update the showing dialog. Returns null on success or an error text.
	 */
	public final String expand(Bundle data) {
		
		
		String returnMsg = null;
		
		if (!(context instanceof Activity)) {
			returnMsg = "context must instanceof Activity";
			AdLogger.logError("context must instanceof Activity");
		} else {
			if (webView.getMraidInterface().getState() != ViewState.DEFAULT
				&& webView.getMraidInterface().getState() != ViewState.expanded
				&& webView.getMraidInterface().getState() != ViewState.resized) {
			
				returnMsg = "Error: expand: Cannot expand an ad that is not in the current state.";
			} else {
				returnMsg = expandFromBundle(data);
			}
		}
		return  returnMsg;
	}
	
	
	/**
	 * Acts only for interstitial placements in the default or loading state: dismisses the
	 * interstitial dialog, moves the state to hidden, fires the change and marks the ad not
	 * viewable. Other cases are only logged, so no error event reaches the ad script.
	 */
	public final void close() {
		if (webView.getPlacementType() == PlacementType.interstitial) {
			if (webView.getMraidInterface().getState() == ViewState.DEFAULT
					|| webView.getMraidInterface().getState() == ViewState.loading) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				webView.getMraidInterface().changeState(ViewState.hidden);
				webView.getMraidInterface().fireStateChange(ViewState.hidden);
				webView.getMraidInterface().setViewable(false);
				
			} else {
				AdLogger.logError("AdView Attempt to close interstitial with state not default, ignored");
			}
		} else {
			AdLogger.logError("AdView Attempt to close interstitial with wrong placement");
			
		}
	}

	public final void setAdListener(AdTrackListener listener){
	    this.adListener=listener;
	}
	
	public final void setSecondAdListener(AdItstTrackListener listener){
	    this.secondAdListener=listener;
	}
	
	/**
	 * The dialog close() will dismiss.
	 */
	public final void setDialog(InterstitialDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Decodes the URL with URLDecoder, so percent escapes are expanded and '+' becomes a space,
	 * then picks an action by scheme: mailto opens a send intent, sms an SMS composer, tel the
	 * dialer, and anything else either a plain VIEW intent or the in-app browser activity. Any
	 * exception, such as a missing "open.Url" or a URI without a scheme, ends the method and its
	 * message is returned as the error; null means the action was started.
	 */
	public final String open(Bundle data) {
	
		
		String urlString = data.getString("open.Url");
		
		String unescapedUrlString = "";
		try {
			// unescape the url so that email clients handle it properly
			unescapedUrlString = URLDecoder.decode(urlString, "UTF-8");
		
			Uri uri = Uri.parse(unescapedUrlString);
			if (uri.getScheme().equalsIgnoreCase("mailto")) {
				
				MailTo mailTo = MailTo.parse(unescapedUrlString);
			    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.setType("text/plain");
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {mailTo.getTo()});
			    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mailTo.getSubject());
			    emailIntent.putExtra(android.content.Intent.EXTRA_CC, mailTo.getCc() == null ? null : new String[] {mailTo.getCc()});
			    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailTo.getBody());
				context.startActivity(emailIntent);

				if(adListener!=null)
					adListener.onEmailOpened();
				if(secondAdListener!=null)
					secondAdListener.onEmailOpened();
			} else if (uri.getScheme().equalsIgnoreCase("sms")) {
				
				Intent tell2Intent = new Intent(Intent.ACTION_VIEW);
				tell2Intent.setType("vnd.android-dir/mms-sms");
				// Drops the first four characters, the "sms:" prefix, so "sms:12345" yields the
				// address "12345".
				tell2Intent.putExtra("address", unescapedUrlString.substring(4));
				context.startActivity(tell2Intent);
				if(adListener!=null)
					adListener.onSmsOpened();
				if(secondAdListener!=null)
					secondAdListener.onSmsOpened();
			}else if (uri.getScheme().equalsIgnoreCase("tel")) {
				
				Intent telIntent = new Intent(Intent.ACTION_DIAL);
				telIntent.setData(uri);
				context.startActivity(telIntent);

				// handle basic case of tel://
				if(adListener!=null)
					adListener.onDialOpened();
				
				if(secondAdListener!=null)
					secondAdListener.onDialOpened();
			}else {
				
				// A missing "open.Type" makes getString return null and the comparison throw,
				// which the catch turns into false; only the text "true" in any case selects the
				// VIEW-intent path.
				boolean isDownloadApk = false;
				try {
					String isAXCXH = data.getString("open.Type");
					if (isAXCXH.equalsIgnoreCase("true"))
						isDownloadApk = true;
				}catch(Exception ex){
					isDownloadApk = false;
				}

				if (isDownloadApk) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri_s = Uri.parse(uri.toString());
					intent.setData(uri_s);
					context.startActivity(intent);

				} else {
					// The activity is launched through an Intent that carries only Bundle extras,
					// so the web view's listener objects are handed over beforehand through static
					// setters on the activity class.
					if (webView.getAdLaunchListener() != null)
						PeonylesparkWebView.setLaunchListener(webView.getAdLaunchListener());
					if (webView.getBrowserShareListener() != null)
						PeonylesparkWebView.setFeatureMarker(webView.getBrowserShareListener());
					if (webView.getmData() != null)
						PeonylesparkWebView.setBannerListener(webView.getmData());

					try {
						
						//第一步：调用PeonylesparkWebView
						Intent intent = new Intent();
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is
						// not an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("isaXdXcXhXiXnXa", true);

						Bundle extra = new Bundle();
						//第二步：传递是否透明过去
						extra.putBoolean("istransparent", webView.isTransparent());
						
						//第三步：传递url过去
						
						extra.putString("browserurl", unescapedUrlString);
						
						//第四步：如果download_track有值得话，传递download_track过去
						if (webView.getmDownloadTrack() != null
								&& webView.getmDownloadTrack().length() > 0)
							extra.putString("downloadtrack",
									webView.getmDownloadTrack());
						
						intent.putExtras(extra);
						
						
					
						intent.setClass(context, PeonylesparkWebView.class);//这里就是PeonylesparkWebView
						//第五步:启动PeonylesparkWebView
						context.startActivity(intent);

					} catch (Exception browseEx) {
						// If launching the in-app browser throws, the decoded URL is opened with a
						// plain VIEW intent instead.
						AdLogger
								.logError("AdMessageHandler : not webview");
						// 用系统浏览器打开广告
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri uri_d = Uri.parse(unescapedUrlString);
						intent.setData(uri_d);
						context.startActivity(intent);
					}

				}

				// Reported for both the VIEW-intent and the browser paths, after the activity has
				// been started.
				if(adListener!=null)
					adListener.onUrlOpened();
				if(secondAdListener!=null)
					secondAdListener.onUrlOpened();
				}
		} catch (Exception e) {
			return e.getMessage();
		}
		
		return null;
	}
	
	
	
	
	/**
	 * Reverses the decor swap done by resize: the saved content view is taken out of decorWrapper
	 * and put back into the decor view at its old index. Clearing the fields afterwards makes a
	 * second call do nothing.
	 */
	public final synchronized void unwrapFromDecor() {
		// Try to restore the content view in the parent activity
		if (decorView != null && savedDecorChild != null) {
			ViewGroup parent = (ViewGroup) savedDecorChild.getParent();
			parent.removeView(savedDecorChild);
			decorView.addView(savedDecorChild, savedDecorIndex);
			savedDecorChild = null;
			decorView = null;
		}
	}


	/**
	 * A missing "playback.Url" becomes an empty string; a decoding failure is returned as an
	 * error. The video dialog is shown only for a live, non-finishing Activity, webView.notifyShow
	 * is called, and a VideoDismissListener bound to this handler is attached to the dialog.
	 */
	public final String playVideo(Bundle data) {
		
		Uri videoUri = null;
		String video;
		try {
			video = data.getString("playback.Url");
			if (video != null) {
				video = URLDecoder.decode(video, "utf-8");
			} else {
				video = "";
			}
			videoUri = Uri.parse(video);
			if (videoUri == null) {
				return "No playback uri for video found, skipping...";
			}
		} catch (Exception e) {
			return "Error getting playback uri for video: " + e.getMessage();
		}
		
		String returnMsg = null;
		
		if (!(context instanceof Activity)) {
			returnMsg = "context must instanceof Activity";
			AdLogger.logError("context must instanceof Activity");
			
		} else {
			if (((Activity)context).isFinishing()) {
				returnMsg = "context instanceof Activity is finishing";
				AdLogger.logError("context instanceof Activity is finishing");
			} else {
				AdVideoDialog alert = new AdVideoDialog(context, video);
				alert.show();
				
				webView.notifyShow();
				
				alert.setOnDismissListener(new VideoDismissListener(this));
			}
		}
		
		return returnMsg;
	}
	
	
	/**
	 * Dismisses a showing expand dialog and restores the orientation requested before the first
	 * expand; with no showing dialog the orientation is left unchanged.
	 */
	public final synchronized void closeExpandDialog() {
		if (expandDialog != null && expandDialog.isShowing()) {
			expandDialog.dismiss();
			expandDialog = null;
			
			
			if (context instanceof Activity) {
				((Activity)context).setRequestedOrientation(originalOrientation);
			}
		}
	}
	

	
	/**
	 * Only inline ads in the default or resized state may resize; resizing again while resized is
	 * allowed and adjusts the existing container.
	 */
	public final String resizeFromBundle(Bundle data) {
		AdLogger.logDebug(mraidInterface.getState().toString());
		
		String returnMsg = null;
		
		if (mraidInterface.getPlacementType() != PlacementType.inline) {
			returnMsg = "Error: resize: Cannot resize an ad that is not inline ad";
		} else if (mraidInterface.getState() != ViewState.DEFAULT
			&& mraidInterface.getState() != ViewState.resized) {
			returnMsg = "Error: resize: Cannot resize an ad that is not in the current state.";
		} else {
			AdLogger.logDebug(mraidInterface.getState().toString());
			returnMsg = resizeWithProperties(data);
		}
		return returnMsg;
	}
	
	
	
	
	
	public final synchronized void clearExpandedView() {
		this.expandedView = null;
	}
	
	/**
	 * Interstitials go to close(). For an expanded inline ad the dialog is dismissed, any resize
	 * wrapper is taken down, the view is detached unless it already sits in an AdContentView, and
	 * it is re-added to the saved parent only when it has no parent. For a resized ad the wrapper
	 * is taken down and the view re-added to the saved parent. Both paths reset the viewport, move
	 * to the default state and call notifyClose; other states do nothing. Always returns null.
	 */
	public final String closeFromBundle(Bundle data) {
		ViewState viewState = webView.getMraidInterface().getState();
		
		if (webView.getPlacementType() == PlacementType.interstitial) {
			close();
		} else {
			if (viewState == ViewState.expanded) {
				
				// close dialog before removing view
				closeExpandDialog();
				
				// An ad that was resized and then expanded still has the resize container and
				// decor wrapper, so they are removed here and the activity content is put back by
				// unwrapFromDecor.
				if (resizeContainer != null) {
					resizeContainer.removeView(webView);
					resizeContainer.removeView(closeButton);
					
					if (decorWrapper != null)
						decorWrapper.removeView(resizeContainer);
					
					unwrapFromDecor();
					resizeContainer = null;
					decorWrapper = null;
				}
				
				ViewGroup parent = (ViewGroup) webView.getParent();
				//remove webview from view hierarchy
				if (parent != null && !(parent instanceof AdContentView)) {
					parent.removeView(webView);
				}
			
				//re-add webview to its original location
				if (originalParent instanceof AdContentView && webView.getParent() == null) {
				
					((AdContentView)originalParent).addView(webView, originalLayoutParams);
					((AdContentView)originalParent).requestLayout();
					// Restores the touch listener that expand or resize cleared.
					webView.setOnTouchListener(originalTouchListener);
				}
				
				webView.getMraidInterface().setDefaultViewport();
				webView.getMraidInterface().changeState(ViewState.DEFAULT);
				webView.getMraidInterface().fireStateChange(ViewState.DEFAULT);
				
				webView.notifyClose();
						
			} else if (viewState == ViewState.resized) {
				
				if (resizeContainer != null) {
					resizeContainer.removeView(webView);
					resizeContainer.removeView(closeButton);
					
					if (decorWrapper != null)
						decorWrapper.removeView(resizeContainer);
							
					unwrapFromDecor();
					resizeContainer = null;
					decorWrapper = null;
				}
				
				// The view is re-added unconditionally here, as resize has already taken it out of
				// its AdContentView into the container removed above.
				if (originalParent instanceof AdContentView) {
					((AdContentView)originalParent).addView(webView, originalLayoutParams);
					webView.setOnTouchListener(originalTouchListener);
				}
				
				webView.getMraidInterface().setDefaultViewport();
				webView.getMraidInterface().changeState(ViewState.DEFAULT);
				webView.getMraidInterface().fireStateChange(ViewState.DEFAULT);
								
				webView.notifyClose();
			}
		}
		
		return null;
	}
	
	/**
	 * Only interstitials may hide; the view becomes GONE and the MRAID state is left as it is.
	 */
	public final String hide(Bundle data) {
		
		String returnString = null;
		
		if (webView.getPlacementType() == PlacementType.interstitial) {
			webView.setVisibility(View.GONE);
		} else {
			returnString = "Hide called for ad that is not interstitial";
		}
		
		return returnString;
	}
	
	
	
	
	/**
	 * Description, summary and location default to empty strings; start and end are required. Both
	 * dates go through parseDate, so a bad format produces "Error creating calendar" and no editor
	 * is opened. A null return means the calendar editor was started, not that an event was saved,
	 * and handleMessage reports that as a successful calendar add.
	 */
	public final String createCalendarEvent(Bundle data) {
		
		String returnMsg = null;
		try {
			String description = data.getString(MraidCommands.toJsString(CalendarField.description));
			if (description == null) {
				description = "";
			}
			String summary = data.getString(MraidCommands.toJsString(CalendarField.summary));
			if (summary == null) {
				summary = "";
			}
			String location = data.getString(MraidCommands.toJsString(CalendarField.location));
			if (location == null) {
				location = "";
			}
			
			String start = data.getString(MraidCommands.toJsString(CalendarField.start));
			if (start == null) {
				return "Missing calendar event start date/time, cannot continue";
			}
			
			String end = data.getString(MraidCommands.toJsString(CalendarField.end));
			if (end == null) {
				return "Missing calendar event end date/time, cannot continue";
			}
			
			try {
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra(CalendarContract.Events.DTSTART, parseDate(start));
				intent.putExtra(CalendarContract.Events.DTEND, parseDate(end));
				intent.putExtra(CalendarContract.Events.TITLE, summary);
				intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
				intent.putExtra(CalendarContract.Events.DESCRIPTION,description);
			context.startActivity(intent);
	
			} catch (Exception e) {
				returnMsg = "Error creating calendar: " + e.getMessage();
				AdLogger.logError(returnMsg);
			}
	
		} catch (Exception e) {
			returnMsg = "Error getting parameters for calendar event: " + e.getMessage();
		}
		
		return returnMsg;
	}
	
	
	
	/**
	 * Orientation properties are applied only while expanded; in any other state they are dropped
	 * and null is returned, so no error event is sent.
	 */
	public final String setOrientationPropertiesCheck(Bundle data) {	
		return mraidInterface.getState() == ViewState.expanded? setOrientationProperties(data) : null;
	}
	
	/**
	 * Message codes: 1004 expand, 1000 resize, 1011 orientation properties, 1001 close, 1009
	 * stored picture, 1008 calendar event, 1007 video, 1006 open, 1002 hide, 1010 forwarded error.
	 * Any other code skips the switch and goes straight to the base Handler.
	 */
	@Override
	public final synchronized void handleMessage(Message msg) {
		Bundle data = msg.getData();
		
		if (mraidInterface == null) {
			mraidInterface = webView.getMraidInterface();
		}
		
		String returnMsg = null;
		
		switch (msg.what) {
		
		case 1004: // expand
			returnMsg = expand(data);
			if (returnMsg != null) {
				
				
				// A failed expand calls notifyClose and fires an error event named after the
				// action.
				webView.notifyClose();
				
				
				mraidInterface.fireErrorEvent(returnMsg, "expand");
				AdLogger.logError(returnMsg);
			} else {
			
				if(adListener!=null)
					adListener.onExpanded();
			
				webView.notifyShow();	
			}	
			break;
		case 1000: // resize
			
		
			// notifyShow is sent before the resize attempt, so a failure calls notifyClose to undo
			// it.
			webView.notifyShow();
			
			
			returnMsg = resizeFromBundle(data);
			if (returnMsg != null) {
				
				webView.notifyClose();
					
				mraidInterface.fireErrorEvent(returnMsg, "resize");
			} else {
				if(adListener!=null)
				adListener.onResized();
				
			}
			break;
			
		case 1011: // setOrientationProperties
			returnMsg = setOrientationPropertiesCheck(data);
			if (returnMsg != null) { 
				mraidInterface.fireErrorEvent(returnMsg, "setOrientationProperties");
				AdLogger.logError(returnMsg);
			}
			break;
			
		// closeFromBundle returns null on every path, so this error branch does not fire with the
		// shown code.
		case 1001: // close
			returnMsg = closeFromBundle(data);
			if (returnMsg != null) {
				mraidInterface.fireErrorEvent(returnMsg, "close");
			}
			break;
		case 1009: // storePicture
			// The flag defaults to true when absent; only the outcome is reported here, the
			// picture itself is not handled.
			boolean isSuccess = data.getBoolean("storePicture", true);
			if (isSuccess) {
				if(adListener!=null)
					adListener.onPictureStored();
				if(secondAdListener!=null)
					secondAdListener.onPictureStored();
			}
			mraidInterface.firePictureAdded(isSuccess);
			break;
		case 1008: // createCalendarEvent
			returnMsg = createCalendarEvent(data);
			if (returnMsg != null) {
				mraidInterface.fireErrorEvent(returnMsg, "createCalendarEvent");
				mraidInterface.fireCalendarAdded(false);
				AdLogger.logError(returnMsg);
			} else {
				mraidInterface.fireCalendarAdded(true);
				
				if(adListener!=null)
					adListener.onCalendarEventCreated();
				if(secondAdListener!=null)
					secondAdListener.onCalendarEventCreated();
			}
			break;
		case 1007: // playVideo
			
		
			returnMsg = playVideo(data);
			if (returnMsg != null) {
				mraidInterface.fireErrorEvent(returnMsg, "playVideo");
				AdLogger.logError(returnMsg);
			} else {
				
				if(adListener!=null)
					adListener.onVideoPlayed();
				if(secondAdListener!=null)
					secondAdListener.onVideoPlayed();

			}
			break;
		case 1006: // open
			returnMsg = open(data);
			if (returnMsg != null) {
				mraidInterface.fireErrorEvent(returnMsg, "open");
				AdLogger.logError(returnMsg);
			}
			break;
		case 1002: // hide
			returnMsg = hide(data);
			if (returnMsg != null) {
				mraidInterface.fireErrorEvent(returnMsg, "hide");
				AdLogger.logError(returnMsg);
			}
			break;
		// Forwards an error message and action name sent by other code straight to the ad script
		// and the log.
		case 1010: // error reported
			String errorMsg = data.getString("error.Message");
			String action = data.getString("error.Action");
			mraidInterface.fireErrorEvent(errorMsg, action);
			AdLogger.logError(errorMsg);
		break;
		}
		super.handleMessage(msg);
	}
	

	/**
	 * Reads width and height as screen pixels, defaulting to the full screen; useCustomClose is
	 * true only for "true", allowOrientationChange is false only for "false". A non-numeric size
	 * throws inside the try and returns the generic state error. After clamping, the state becomes
	 * expanded and the view is shown either in a dialog or, when "expand.Url" holds a real URL, by
	 * the two-part expand thread.
	 */
	public final synchronized String expandFromBundle(Bundle data) {
		
		String errorMsg = "Error: expand: Cannot expand an ad that is not in the current state.";
		
		
		Integer width = null;
		Integer height = null;
		Boolean useCustomClose = null;
		String url = null;
		
		try {
			String temp = data.getString(MraidCommands.toJsString(ExpandProperties.width));
			width = (temp != null) ? Integer.parseInt(temp) : displayMetrics.widthPixels;
			
			temp = data.getString(MraidCommands.toJsString(ExpandProperties.height));
			height = (temp != null) ? Integer.parseInt(temp) : displayMetrics.heightPixels;
			
			temp = data.getString(MraidCommands.toJsString(ExpandProperties.useCustomClose));
			useCustomClose = (temp != null && temp.equalsIgnoreCase("true")) ? true : false;

			temp = data.getString(MraidCommands.toJsString(OrientationProperties.allowOrientationChange));
			allowOrientationChange = (temp != null && temp.equalsIgnoreCase("false")) ? false : true;
			
			
			
			temp = data.getString(MraidCommands.toJsString(OrientationProperties.forceOrientation));
			forceOrientation = (temp == null)? Orientation.none : MraidCommands.parseFeature(temp);
			
			
			url = data.getString("expand.Url");
			
		} catch (Exception e) {
			return errorMsg;
		}
		
		
		// Out-of-range sizes are clamped to the screen: on a 1080x1920 screen, width "2000"
		// becomes 1080 and height "-5" becomes 1920.
		if (width < 0 || width > displayMetrics.widthPixels) {
			width = displayMetrics.widthPixels;
		}
		if (height < 0 || height > displayMetrics.heightPixels) {
			height = displayMetrics.heightPixels;
		}
		
		// store original orientation, then parse/set new
		if (mraidInterface.getState() != ViewState.expanded) {
			// Saved only on the first expand so a repeated expand does not overwrite the
			// pre-expand orientation; expand() has already confirmed the context is an Activity.
			originalOrientation = ((Activity)context).getRequestedOrientation();
		}
		
		DialogProperties dialogProperties = new DialogProperties();
		// ARGB value for opaque black.
		dialogProperties.backgroundColor = 0xff000000;//Color.BLACK;
			
		dialogProperties.useCustomClose = useCustomClose;
		dialogProperties.height = height;
		dialogProperties.width = width;
		
		// Close clicks in the dialog route back to this handler.
		dialogProperties.listener = new CloseButtonClickListener(this);
		

		if(webView.getParent().getParent() instanceof AdView) {
			webView.getParent().getParent();
		}
		
		// A finishing activity blocks a new dialog, but a dialog that is already showing may still
		// be updated.
		if (((Activity)context).isFinishing() && (expandDialog == null || !expandDialog.isShowing())) {
			AdLogger.logError("mcontext instanceof Activity is finishing");
			return "mcontext instanceof Activity is finishing";
		}
		
		mraidInterface.changeState(ViewState.expanded);
		mraidInterface.fireStateChange(ViewState.expanded);
		
		// An empty URL or the script value "undefined" means the ad expands its own content in
		// place.
		if (url == null || url.length() <= 0 || url.equalsIgnoreCase("undefined")) {
			return expandWithDialog(dialogProperties);
		} else {
			return startUrlExpand(dialogProperties, url, width, height, useCustomClose);
		}
	}
	
	
	
	

	/**
	 * Uses the same parsing rules as expandFromBundle and applies them immediately through
	 * updateOrientation; the returned error text names expand although this is the orientation
	 * command.
	 */
	public final synchronized String setOrientationProperties(Bundle data) {
		
		String errorMsg = "Error: expand: Cannot expand an ad that is not in the current state.";
		
		try {

			String temp = data.getString(MraidCommands.toJsString(OrientationProperties.allowOrientationChange));
			allowOrientationChange = (temp != null && temp.equalsIgnoreCase("false")) ? false : true;
			
			temp = data.getString(MraidCommands.toJsString(OrientationProperties.forceOrientation));
			forceOrientation = (temp == null)? Orientation.none : MraidCommands.parseFeature(temp);
			
		} catch (Exception e) {
			return errorMsg;
		}
		
		updateOrientation();
		
		return null;
	}
	

	
	/**
	 * Width and height are required; they and the optional offsets are multiplied by the view's
	 * scale, with offsets defaulting to 0. The close position defaults to the CSS form of
	 * top_right, and allowOffscreen is false only for "false". Parse failures return the generic
	 * state error; validation runs before any view is touched.
	 */
	public final synchronized String resizeWithProperties(Bundle data) {
		String errorMsg = "Error: resize: Cannot resize an ad that is not in the current state.";
		
		Integer width = null;
		Integer height = null;
		String customClosePosition = null;
		Integer offsetX = null;
		Integer offsetY = null;
		Boolean allowOffscreen = null;
		
		try {
			String temp = data.getString(MraidCommands.toJsString(ResizeProperties.width));
			if (temp == null) {
				return errorMsg;
			}
			width =  AdUtils.multiplyRound(Integer.parseInt(temp), webView.getScale());
			
			temp = data.getString(MraidCommands.toJsString(ResizeProperties.height));
			if (temp == null) {
				return errorMsg;
			}
			height = AdUtils.multiplyRound(Integer.parseInt(temp), webView.getScale());
			
			customClosePosition = data.getString(MraidCommands.toJsString(ResizeProperties.customClosePosition));
			if (customClosePosition == null) {
				customClosePosition = MraidCommands.positionToCss(CustomClosePosition.top_right);
			}
			
			
			temp = data.getString(MraidCommands.toJsString(ResizeProperties.offsetX));
			offsetX = (temp != null) ? AdUtils.multiplyRound(Integer.parseInt(temp), webView.getScale()) : 0;
			
			temp = data.getString(MraidCommands.toJsString(ResizeProperties.offsetY));
			offsetY = (temp != null) ? AdUtils.multiplyRound(Integer.parseInt(temp), webView.getScale()) : 0;
			
			temp = data.getString(MraidCommands.toJsString(ResizeProperties.allowOffscreen));
			allowOffscreen = (temp != null && temp.equalsIgnoreCase("false")) ? false : true;
			
		} catch (Exception e) {
			return errorMsg;
		}
		
		String returnMsg = validateResize(width, height, customClosePosition, offsetX, offsetY, allowOffscreen);
		
		if (returnMsg == null) {
			returnMsg = resize(width, height, customClosePosition, offsetX, offsetY, allowOffscreen);
		}
		
		return returnMsg;
	}
	
	/**
	 * Targets the view's current screen location plus the offsets and clamps it to the area below
	 * the status bar, whose top comes from the window's visible display frame (0 when the context
	 * is no Activity). The size change and resized state are fired before the layout changes.
	 */
	private String resize(int w, int h, String resizePosition, int _x, int _y, boolean allowOffscreen) {
		AdLogger.logDebug(w + "," + h + "," + _x + "," + _y + "," + resizePosition);
	
		//TODO: Consider allowOffscreen property
		
		if (webView.getParent() instanceof AdContentView)
			saveOriginalPlacement();
		
		int[] oldLocation = new int[2];
		webView.getLocationOnScreen(oldLocation);
		
		int x = oldLocation[0] + _x;
		int y = oldLocation[1] + _y;
		
		context.getResources().getDisplayMetrics();
		Rect  rect = new  Rect();  
		if (context instanceof Activity) {
			Window window = ((Activity) context).getWindow();   
			//取得整个视图部分 
			window.getDecorView().getWindowVisibleDisplayFrame(rect);  
		}
		//取得系统状态栏的高度 
		int statusTop = rect.top;
		int statusLeft = 0;
		int maxWidth = displayMetrics.widthPixels - statusLeft;
		int maxHeight = displayMetrics.heightPixels - statusTop;
		
		w = w > maxWidth ? maxWidth : w;
		h = h > maxHeight ? maxHeight : h;
		// Horizontal example: screen 1080 wide, x 900, w 300 gives x+w 1200 over 1080, so x moves
		// left by 120 to 780.
		if (x < statusLeft) {
			x = statusLeft;
		} else if (x + w > maxWidth) {
			x = x - (x + w - maxWidth);
		}
		// Vertical example: statusTop 60, screen 1920 high gives maxHeight 1860; y 1700 and h 300
		// give 2000, so y becomes 1700-(2000-60-1860) = 1620.
		if (y < statusTop) {
			y = statusTop;
		} else if (y + h > maxHeight) {
			y = y - (y + h - statusTop - maxHeight);
		}
		mraidInterface.fireSizeChange(w, h);
		mraidInterface.changeState(ViewState.resized);
		mraidInterface.fireStateChange(ViewState.resized);
		
		ViewGroup parent = (ViewGroup) webView.getParent(); 
		RelativeLayout.LayoutParams layoutParams;
		
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		layoutParams.setMargins(x, y, Integer.MIN_VALUE, Integer.MIN_VALUE);
		layoutParams.width = w;
		layoutParams.height = h;
		
		if (webView.isTransparent()){
			// A transparent ad gets a fully transparent background so the content behind shows
			// through.
			webView.setBackgroundColor(0x00);
		}
		// A parent other than AdContentView means the view already sits in resizeContainer from an
		// earlier resize, so only the container is re-laid out and the close button rebuilt for
		// the new position.
		if (!(parent instanceof AdContentView)) {
			parent.setLayoutParams(layoutParams);
			parent.requestLayout();
			webView.requestLayout();

			if (resizeContainer != null) {
				resizeContainer.removeView(closeButton);
				closeButton = createCloseButton(resizePosition);
				resizeContainer.addView(closeButton);
			}
		} else {	
			// First resize: the view moves into a new resizeContainer sized and offset by
			// layoutParams, which sits inside decorWrapper alongside the activity's original
			// content.
			decorWrapper  = new RelativeLayout(context);
			android.view.ViewGroup.LayoutParams wrapperLayoutParams;
			wrapperLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			decorWrapper.setLayoutParams(wrapperLayoutParams);
			
			parent.removeView(webView);
			webView.setOnTouchListener(null);
			
			resizeContainer = new RelativeLayout(context);
			resizeContainer.setLayoutParams(layoutParams);
			
			decorWrapper.addView(resizeContainer);
			
			RelativeLayout.LayoutParams webViewLayoutParams;
			
			webViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			webView.setLayoutParams(webViewLayoutParams);
			resizeContainer.addView(webView);
			
			closeButton = createCloseButton(resizePosition);
			
			resizeContainer.addView(closeButton);
			
			//remove the original ContentView (but save it first in decorView so we can put it back in later)
			decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
			savedDecorIndex = 0;
			// The decor view's child at index 0 is moved into the wrapper, and the wrapper takes
			// its slot, so the resized ad floats above the activity's whole content; it must be
			// removed from its parent first because a view can have only one parent.
			savedDecorChild = decorView.getChildAt(savedDecorIndex);
			((ViewGroup) savedDecorChild.getParent()).removeView(savedDecorChild);
			
			//construct new hierarchy
			decorWrapper.addView(savedDecorChild);
			decorView.addView(decorWrapper, savedDecorIndex);
			// Raises the container above the original content and the close button above the web
			// view so both receive touches.
			decorWrapper.bringChildToFront(resizeContainer);	
			resizeContainer.bringChildToFront(closeButton);
			
			webView.requestLayout();
			decorWrapper.requestLayout();
			webView.requestFocus();
		}
		
		return null;
	}
	
	/**
	 * The button has no text and a transparent background, so it shows nothing of its own but
	 * still takes clicks; its minimum size is the unscaled closeButtonSize while its layout size
	 * is scaled, and a click routes to this handler.
	 */
	private Button createCloseButton(String position) {
		Button button = new Button(context);
		button.setMinimumHeight(closeButtonSize);
		button.setMinimumWidth(closeButtonSize);
		button.setText("");
		button.setBackgroundColor(0x00);
		
		button.setLayoutParams(buildCloseButtonParams(position));
		button.setOnClickListener(new CloseButtonClickListener(this));
		
		return button;
	}
	
	/**
	 * Records the view's parent, layout params, screen location and the value from webView.getL()
	 * that closeFromBundle later sets back as the touch listener; both casts require the parent to
	 * be a RelativeLayout.
	 */
	private void saveOriginalPlacement() {
		if (originalLayoutParams == null || originalParent == null) {
			originalLayoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
			originalParent = (RelativeLayout) webView.getParent();
			originalTouchListener = webView.getL();
			webView.getLocationOnScreen(location);
		}
	}
}
