/*
 * Banner ad host view. Each constructor sets the same defaults, then initAds stores weak
 * references to this layout and the activity and schedules InitAdsTask. Rotation starts only when
 * updateAdViewState sees four things true at once: window focus, window visibility, view
 * visibility and a finished loadAd. The focus and visibility callbacks and loadAd each set one of
 * these flags and re-run that check, which either posts StartRotateRunnable to handler or pauses
 * adsCore. showSubView swaps the shown ad: it removes older children, picks a transition style
 * from the current DisplaySettings, animates the old and new subviews, can overlay a close button,
 * and starts the ad in the AdContainer it finds. Touch interception hit-tests that close button
 * and otherwise asks adsCore to reload the current ad, while the static flags needsInitialLoad and
 * adsEnabled are shared by every instance in the process.
 */
package com.quasano.peonylespark.av;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.flip.FlipAnimation;
import com.quasano.peonylespark.controller.AdsMogoCore;
import com.quasano.peonylespark.controller.listener.PeonylesparkListener;
import com.quasano.peonylespark.controller.service.CountService;
import com.quasano.peonylespark.controller.service.UpdateService;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.data.DisplaySettings;
import com.quasano.peonylespark.util.AdCrashHandler;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.NetworkJudge;
import com.quasano.peonylespark.util.PeonylesparkLayoutPosition;
import com.quasano.peonylespark.util.PeonylesparkUtil;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;
import com.quasano.peonylespark.util.RepeatCheck;
import com.quasano.peonylespark.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class PeonylesparkLayout extends RelativeLayout implements AdHost {

	/**
	 * Four gates read by updateAdViewState, and rotation runs only while all four are true. Focus
	 * and view visibility start true; window visibility starts false until
	 * onWindowVisibilityChanged reports VISIBLE.
	 */
	private boolean windowFocused;

	private boolean windowVisible;

	private boolean adViewVisible;

	/**
	 * Set by loadAd and never cleared in this class, so after the first load only the three
	 * visibility gates decide between starting and pausing.
	 */
	private boolean infoLoaded;

	/**
	 * Held weakly so this view does not keep the activity reachable, which means every get() may
	 * return null.
	 */
	public WeakReference activityRef;

	AdsMogoCore adsCore;

	/**
	 * This and subviewParentRef both point at this layout once initAds has run; showSubView adds
	 * and removes children through subviewParentRef.
	 */
	public WeakReference layoutRef;

	public WeakReference subviewParentRef;

	private static final String MOGOTAG = "AdsMOGO SDK";

	Button closeButton;

	RelativeLayout.LayoutParams closeButtonParams;

	RelativeLayout closeContainer;

	public boolean downloadShowsDialog;

	/**
	 * Close button image; showSubView builds a close button only when this is non-null.
	 */
	BitmapDrawable bannerDrawable;

	public boolean otherSizes;

	Timer refreshTimer;

	PeonylesparkListener listener;

	public ConfigCenter configCenter;

	/**
	 * Static, so across all instances only the first loadAd in the process schedules
	 * FirstLoadTask.
	 */
	private static boolean needsInitialLoad = true;

	/**
	 * Tracks the close button's visibility, and onInterceptTouchEvent hit-tests the button only
	 * while this is true.
	 */
	private boolean closeButtonShown;

	/**
	 * Static switch read only in initAds, so setAllADEnable affects layouts initialised
	 * afterwards, not ones already on screen.
	 */
	private static boolean adsEnabled = true;

	private boolean adEnabled;

	/**
	 * new Handler() binds to the looper of the constructing thread, so construction needs a thread
	 * that has a looper; StartRotateRunnable is posted here.
	 */
	public final Handler handler;

	public final TaskScheduler scheduler;

	/**
	 * Set true while a flip animation runs on the whole layout; resetAnimating clears it.
	 */
	private boolean animating;

	/**
	 * Subview last passed to showSubView, whose AdContainer receives close-button taps from
	 * onInterceptTouchEvent.
	 */
	private ViewGroup currentSubview;

	private RelativeLayout.LayoutParams closeLayoutParams;

	private String urlTemplate;

	/**
	 * Previous subview, kept during removal in showSubView so it can animate out, then replaced by
	 * the new one.
	 */
	ViewGroup lastSubview;

	/**
	 * new PeonylesparkLayout
	 * @param context
	 * @param appId
	 */
	public PeonylesparkLayout(Activity context, String appId) {
		super(context);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		// Format template for the XML attribute namespace used by the AttributeSet constructor.
		urlTemplate = "http://www.%s.com";
		lastSubview = null;

		// Delegates with ad type 2 and 0 as the last numeric argument, which initAdsSimple
		// forwards to initAds as its refresh timer.
		initAdsSimple(context, appId, 2, false, 0, false);
	}

	/**
	 * new PeonylesparkLayout(normally are BannerSize)
	 * @param activity
	 * @param appId
	 * @param adSize (0:NormalBanner,1:MediumBanner,2:LarBanner)
	 */
	public PeonylesparkLayout(Activity activity,String appId,int adSize) {
		super(activity);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		urlTemplate = "http://www.%s.com";
		lastSubview = null;
		
		
		initAdsSimple(activity, appId, 2, false, adSize, false);
	}

	/**
	 * new PeonylesparkLayout
	 *
	 * @param activity
	 * @param appId
	 * @param width ad width
	 * @param height ad height
	 * @param isExpressModel
	 */
	public PeonylesparkLayout(Activity activity, String appId, int width,
			int height, boolean isExpressModel) {
		super(activity);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		urlTemplate = "http://www.%s.com";
		lastSubview = null;
		// Only constructor that passes an explicit width, height, express mode and ad type 16; the
		// others go through initAdsSimple.
		initAds(activity, appId, 16, false, width, height, isExpressModel, 0,
				false);
	}

	/**
	 * new PeonylesparkLayout
	 *
	 * @param activity
	 * @param appId
	 * @param refreshTime set refresh time
	 * @param manualRefresh true set is open manualRefresh
	 */
	public PeonylesparkLayout(Activity activity,
			String appId, int refreshTime,boolean manualRefresh) {
		super(activity);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		urlTemplate = "http://www.%s.com";
		lastSubview = null;
		initAdsSimple(activity, appId, 2, false, refreshTime,manualRefresh);
	}

	/**
	 * new PeonylesparkLayout, added to the activity's content view
	 *
	 * @param activity
	 * @param appId
	 * @param positionSize position of the layout in the content view
	 * @param refreshTime set refresh time
	 * @param manualRefresh true set is open manualRefresh
	 */
	public PeonylesparkLayout(Activity activity, String appId,
			PeonylesparkLayoutPosition  positionSize, int refreshTime,boolean manualRefresh) {
		super(activity);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		urlTemplate = "http://www.%s.com";
		lastSubview = null;
		initAdsSimple(activity, appId, 2, false, refreshTime,manualRefresh);

		// initAds sets activityRef synchronously, so this reads the activity just passed unless it
		// has already been collected.
		Activity myActivity = null;
		if(activityRef != null){
			myActivity = (Activity) activityRef.get();
		}
		if (myActivity == null) {
			L.d(MOGOTAG,
					"addContentView failure error: activity is null");
		} else {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Maps each of the nine positions to FrameLayout gravity; any other value, including
			// null, keeps the default gravity of the new LayoutParams.
			if(positionSize == PeonylesparkLayoutPosition.LEFT_TOP) {
				 layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
			}else if(positionSize == PeonylesparkLayoutPosition.CENTER_TOP) {
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
			}else if(positionSize == PeonylesparkLayoutPosition.RIGHT_TOP) {
				layoutParams.gravity = Gravity.RIGHT|Gravity.TOP;
			}else  if(positionSize == PeonylesparkLayoutPosition.LEFT_MIDDLE) {
				layoutParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
			}else if(positionSize == PeonylesparkLayoutPosition.CENTER_MIDDLE) {
				layoutParams.gravity = Gravity.CENTER;
			}else if(positionSize == PeonylesparkLayoutPosition.RIGHT_MIDDLE) {
				layoutParams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
			}else if(positionSize == PeonylesparkLayoutPosition.LEFT_BOTTOM) {
				layoutParams.gravity = Gravity.LEFT|Gravity.BOTTOM;
			}else if(positionSize == PeonylesparkLayoutPosition.CENTER_BOTTOM) {
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
			}else if(positionSize == PeonylesparkLayoutPosition.RIGHT_BOTTOM) {
				layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
			}
			// Adds this layout on top of the activity's existing content, so no layout XML is
			// needed for this constructor.
			myActivity.addContentView(this, layoutParams);
		}
	}

	public PeonylesparkLayout(Activity activity,String appId,boolean manualRefresh) {
		super(activity);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		urlTemplate = "http://www.%s.com";
		lastSubview = null;
		initAdsSimple(activity, appId, 2, false, 0,manualRefresh);
	}

	/**
	 * Instantiates a new instance via XML.
	 */
	public PeonylesparkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		adEnabled = true;
		downloadShowsDialog = false;
		otherSizes = true;
		closeButton = null;
		closeButtonParams = null;
		closeContainer = null;
		closeButtonShown = true;
		windowFocused = true;
		windowVisible = false;
		adViewVisible = true;
		infoLoaded = false;
		handler = new Handler();
		scheduler = new TaskScheduler();
		animating = false;
		closeLayoutParams = null;
		urlTemplate = "http://www.%s.com";
		lastSubview = null;
		// The namespace is built from urlTemplate, and attributes declared under any other
		// namespace are not read.
		String namespace = String.format(urlTemplate, "adsmogo");
		String appId;
		// A nonzero resource id means the attribute referenced a string resource; 0 means a
		// literal value or none, read as raw text instead.
		int resourceId = attrs.getAttributeResourceValue(namespace, "appid", 0);
		if (0 == resourceId)
			appId = attrs.getAttributeValue(namespace, "appid");
		else
			appId = getResources().getString(resourceId);

		// A missing appId is only logged, and initialisation still runs with it.
		if (TextUtils.isEmpty(appId)) {

			L.e(MOGOTAG,
					"You forget input appId for xml type!!");
		}
		String adSizeStr;
		resourceId = attrs.getAttributeResourceValue(namespace, "adsize", 0);
		if (0 == resourceId)
			adSizeStr = attrs.getAttributeValue(namespace, "adsize");
		else {
			adSizeStr = getResources().getString(resourceId);
		}
		int adSize = 0;
		boolean manualRefresh = attrs.getAttributeBooleanValue(namespace, "manualRefresh",
				false);
		// An unrecognised size name falls through and keeps 0, the same result as an empty value
		// or the plain banner name.
		if (TextUtils.isEmpty(adSizeStr)
				|| adSizeStr.equals("AdsMoGoBanner")) {
			adSize = 0;
		} else if (adSizeStr.equals("AdsMoGoMediumBanner")) {
			adSize = 1;
		} else if (adSizeStr.equals("AdsMoGoLargerBanner")) {
			adSize = 2;
		}else if (adSizeStr.equals("PeonylesparkAutomaticScreen")) {
			adSize = 3;
		}

		// The cast fails when inflated with a non-Activity context; the error is logged and
		// initAds never runs, so activityRef, layoutRef and subviewParentRef stay null.
		try {
			initAdsSimple((Activity) context, appId, 2, false, adSize,manualRefresh);
		} catch (ClassCastException cce) {
			L.e("AdsMOGO SDK",
					"Use inflater Must be in Activity", cce);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "init error", e);
		}
	}

	private Animation createAnimation(ViewGroup v, int position,
			boolean isSubView) {
		// Passes the activity from activityRef, which is null if the activity has been collected.
		return new AdapterFactory().createAnimation(position, v,
				(Activity) activityRef.get(), isSubView);
	}

	private void initAds(Activity activity, String appId, int adType,
			boolean isRoot, int width, int height, boolean isExpressModel,
			int refreshTimer,boolean manualRefresh) {
		
		// The per-process switch sets the initial visibility; setADEnable can change it for this
		// instance later.
		if(adsEnabled) setVisibility(VISIBLE);
		else this.setVisibility(GONE);
		L.d_developer(MOGOTAG,
				"Welcome to use Mogo SDK 1.5.5" + "\n"
						+ "Your appId is " + appId + "\n"
						+ " adtype is " + adType);
		L.d(MOGOTAG, "Internal version number :329");

		// References are set before InitAdsTask is scheduled so the task and later callbacks can
		// read them.
		layoutRef = new WeakReference(this);
		subviewParentRef = new WeakReference(this);
		activityRef = new WeakReference(activity);

		// Zero delay: initialisation runs on the scheduler as soon as possible instead of inside
		// the constructor.
		scheduler.schedule(new InitAdsTask(this, this, activity,
				appId, adType, isRoot, width, height, isExpressModel,
				refreshTimer,manualRefresh), 0, TimeUnit.SECONDS);

		Intent service = new Intent(activity, UpdateService.class);
		Intent service2 = new Intent(activity, CountService.class);
		// The flag becomes "1" when either service fails to resolve, and "0" only when both
		// resolve.
		if (null == activity.getPackageManager().resolveService(
				service, 0)
				|| null == activity.getPackageManager()
						.resolveService(service2, 0)) {
			PeonylesparkUtil.cpaServiceFlag = "1";
			L.e(MOGOTAG,
					"cpaService  is not configured");
		} else {
			PeonylesparkUtil.cpaServiceFlag = "0";
			L.e(MOGOTAG,
					"cpaService  is  configured");
		}
		PeonylesparkUtilTool.checkBaiduSdkVersion(activity);
	}

	private void initAdsSimple(Activity activity, String appId, int adType,
			boolean isRoot,int defaultRefreshTimer,boolean manualRefresh) {
		// Uses width and height 0 and express mode, and passes ad type 2 and non-root to initAds
		// in place of the adType and isRoot arguments.
		int width = 0;
		int height = 0;
		boolean isExpressModel = true;
		int refreshTimer = defaultRefreshTimer;
		initAds(activity, appId, 2, false, width, height,isExpressModel, refreshTimer,manualRefresh);

	}

	static void scheduleSubviewTask(PeonylesparkLayout layout, ViewGroup subview) {
		// Cancelling first leaves at most one pending SubviewTimerTask per layout; it runs once
		// after 820 ms on the Timer's own thread, not on the UI thread.
		layout.cancelRefreshTimer();
		layout.refreshTimer = new Timer();
		layout.refreshTimer.schedule(new SubviewTimerTask(layout, subview), 820L);
	}

	// Always clears the flag, whatever value is passed
	static boolean resetAnimating(PeonylesparkLayout layout, boolean value) {
		layout.animating = false;
		return false;
	}

	static void loadInstalledApps(PeonylesparkLayout layout) {
		Context context = (Context) layout.activityRef.get();
		// The scan is skipped once the activity has been collected.
		if (context != null) {
			RepeatCheck.getInstalledApps(context);
		}
	}

	public static void clearCache() {
		L.d_developer(MOGOTAG, "cache Is Cleaning");
		// Static, so it clears the cache shared by all layouts; the clear runs only when the cache
		// exists and has entries.
		if(ConfigCenter.adCache!= null && !ConfigCenter.adCache.isEmpty()) {
			ConfigCenter.adCache.clear();
		}		
		AdCrashHandler.reset();
		NetworkJudge.clearPending();
	}

	final void updateAdViewState() {

		L.d("AdsMOGO SDK",
				"PeonylesparkLayout changeAdviewState");
		L.d("AdsMOGO SDK", "windowFocusChangedFlag>"
				+ windowFocused + "<windowVisibilityFlag>"
				+ windowVisible + "<adViewVisibilityFlag>"
				+ adViewVisible + "<getInfoFinishFlag>" + infoLoaded
				+ "<adsMogoCore>" + adsCore);

		if (adsCore != null)
			L.d("AdsMOGO SDK",
					"PeonylesparkLayout isStop "
							+ adsCore.isStopped);

		// Example: after loadAd with the window focused and visible, all four flags are true, so
		// if adsCore is null or stopped a StartRotateRunnable is posted; when focus is lost the
		// else branch pauses rotation instead.
		if (windowFocused && windowVisible && adViewVisible && infoLoaded) {

			if (adsCore == null || (adsCore != null && adsCore.isStopped)) {

				try {
					// Rotation starts when config exists and crash reporting is off, or when the
					// bundle size is below 30000; an exception while reading config also starts
					// it.
					if (configCenter != null
							&& (!configCenter.isCrashReport() || configCenter.config
									.getCurrent(false).getConfigBundle()
									.size < 30000)) {

						L.i(MOGOTAG,
								"Banner is not ManualRefresh mode ！");
						// Posted instead of run directly, so the start happens on the handler's
						// thread after the current callback returns.
						handler.post(new StartRotateRunnable(this));

					} else {
						L.i(MOGOTAG,
								"Banner is ManualRefresh mode ！");
					}

				} catch (Exception e) {
					handler.post(new StartRotateRunnable(this));
				}
			}
		}

		else if (adsCore != null) {
			// Any false gate pauses rotation; nothing happens while adsCore is still null.
			adsCore.pauseRotate();
		}
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so the field is nulled and
	 * scheduleSubviewTask creates a fresh one.
	 */
	final void cancelRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	
	public static void setAllADEnable(boolean adsEnable){
		adsEnabled = adsEnable;
	}

	public void setADEnable(boolean adEnable) {
		// Applies immediately to this instance; the visibility change also re-runs
		// updateAdViewState through onVisibilityChanged.
		adEnabled = adEnable;

		if(adEnabled)
		setVisibility(VISIBLE);
		else setVisibility(GONE);
	}

	
	public final void refreshBanner(){
		L
		.d("AdsMOGO SDK", "banner thirtyMinutesRefresh");
		// Runs RefreshTask on the scheduler with no delay, and this call returns without waiting.
		scheduler.schedule(new RefreshTask(this), 0, TimeUnit.SECONDS);
		
	}
	
	/**
	 * push subview
	 * 
	 */
	public final void showSubView(ViewGroup lastSubview, ViewGroup subview,
			int position,int width,int height) {
		RelativeLayout subviewParent = (RelativeLayout) subviewParentRef.get();
		// Nothing is shown if the parent was never set or has been collected.
		if (subviewParent == null)
			return;
		currentSubview = subview;
		int count = subviewParent.getChildCount();
		boolean subviewExists = false;
		

		// Walks backwards so removals do not shift indices not yet visited; every child except
		// subview and lastSubview is removed, including an earlier close container.
		for (int i= count-1; i>= 0; i--) {
			View kid = subviewParent.getChildAt(i);
			// check if this kid is the subviewTest
			if (null != subview && subview == kid) {
				subviewExists = true;
			} else {
				// If this kid is in list of exclusions, skip it.
				if ((null == lastSubview) || (lastSubview != kid)) {
					// otherwise remove this older view
					subviewParent.removeView(kid);
				}
			}
		}
		// A value of 8 means random. nextInt(9) + 1 gives 1..9, and 8 and 9 are shifted
		// to 9 and 10, so 8 is never returned.
		int style = ((PeonylesparkLayout)subviewParent).configCenter.config.getCurrent(false).getConfigBundle().padding;
		if( style == 8 ){
			style = new Random().nextInt(9)+1;
			if( style > 7 )
				style+=1;
		}
		// When the current ad type equals position and both are 35, the transition is switched
		// off.
		if( this.adsCore != null ){
			if( this.adsCore.getCurrentAdType() == position && position == 35 )
				style = 0;	
		}
        // Style 0 swaps without animation: the old subview is removed at once, and prepareAd and
        // finishAd are skipped.
        if(style == 0){
        	this.removeView(lastSubview);
        }else{
			// The AdContainer is either the subview itself or its first AdContainer child, and
			// only one level is searched.
			if( !( subview instanceof AdContainer ) ){
				int subCount = subview.getChildCount();
				for (int i = 0; i < subCount; i++) {
					View kid = subview.getChildAt(i);
					// check if this kid is the subviewTest
					if( kid instanceof AdContainer ){	
						((AdContainer)kid).adCore.prepareAd((AdContainer)kid,style,getAnimationType());
						break;
					}
				}
			}else{
				((AdContainer)subview).adCore.prepareAd((AdContainer)subview,style,getAnimationType());
			}
        }
			
		// Inserted at index 0 so it sits beneath the children that remain; it is first detached
		// from any other parent, because a view can have only one.
		if (!subviewExists ) {
			/*
			 * this subviewTest isn't on the screen yet so we add it
			 */

			LayoutParams params = new LayoutParams(
					width,
					height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			try {
				ViewParent pView = subview.getParent();
				if (pView != null) {
					ViewGroup pViewGroup = (ViewGroup) pView;
					pViewGroup.removeView(subview);
				}
				subviewParent.addView(subview, 0, params);
			} catch (Exception e) {
				L
						.e("AdsMOGO SDK", "adsmogolayout pushSubView err: "
								+ e);
			}
		}
		
		if( style != 0  ){
			// Styles 9, 10, 1 and 2 flip the whole layout, with FlipListener given the outgoing
			// subview; other styles animate the old subview out and the new one in separately.
			if( style == 9 || style == 10 || style == 1 || style == 2  ){
				FlipAnimation animation = (FlipAnimation) ((PeonylesparkLayout)subviewParent).createAnimation( subviewParent , style , true );
				subviewParent.clearAnimation();
				animation.setListener(new FlipListener(this,lastSubview));
				animation.setAnimationListener(new SubviewAnimationListener(this,null));
				// Fill-after keeps the flipped state after the animation ends; setVisibility
				// clears it later.
				animation.setFillAfter(true);
				animating = true;
				subviewParent.startAnimation( animation );	
				
			}else{
				if( lastSubview != null ){
					Animation animation = ((PeonylesparkLayout)subviewParent).createAnimation( lastSubview , style , false );
					this.lastSubview.clearAnimation();
					lastSubview.startAnimation(animation);
				}
				if( subview != null ){
					Animation animation = ((PeonylesparkLayout)subviewParent).createAnimation( subview , style , true );
					animation.setAnimationListener(new SubviewAnimationListener(this,lastSubview));
					subview.clearAnimation();
					subview.startAnimation(animation);
				}
				
			}
		
		}
		
		L.d("AdsMOGO SDK", "Added subview");
		DisplaySettings ds = configCenter.config.getCurrent(false).getConfigBundle();
		// A close button is built only for step 1 with ad type 2 or 16.
		if( ds.step == 1 && configCenter.getAdType() == 2 || ds.step == 1 && configCenter.getAdType() == 16 ){
			try{
				Activity activity = (Activity) this.activityRef
				.get();
				if ((activity != null) && (bannerDrawable != null)  &&(subview != null) && (subviewParent != null )) {
					// The size falls back from the arguments to the laid-out size, then to the
					// measured size. Example: arguments 0 by 0 with a laid-out subview of 480 by
					// 75 give exact-size params; if all three are too small, the container fills
					// the width instead.
					if(width <= 100 || height <= 20){
						width = subview.getWidth();
						height = subview.getHeight();
						if(width <= 100 || height <= 20){
							width = subview.getMeasuredWidth();
							height = subview.getMeasuredHeight();
						}					
					}
					boolean isAdsize = false;
						
					if(width > 100 && height > 20){
						closeLayoutParams = null;
						closeLayoutParams = new RelativeLayout.LayoutParams(width ,height);
						closeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
						isAdsize = true;
					}else {

						// The id lets the full-width container align its right edge with the
						// subview.
						subview.setId(10001);
						closeLayoutParams = null;
						closeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.WRAP_CONTENT);
						closeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
						closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT , 10001 );
						isAdsize = false;
						
					}
						
					// Detaches the button from the previous container before a new container is
					// created.
					if(closeContainer != null && closeButton != null){
						closeContainer.removeView(closeButton);
					}
						
					if(isAdsize){	
						closeContainer = null;
						closeContainer = new RelativeLayout(activity);							
						// Button params are computed once from the bitmap size and reused for
						// later subviews.
						if(closeButtonParams == null){
							if( configCenter.getAdType() == 2){
								Bitmap bitMap = bannerDrawable.getBitmap();
								closeButtonParams = new RelativeLayout.LayoutParams(bitMap.getWidth() ,bitMap.getHeight());
								closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT , -1);
								closeButtonParams.setMargins( 0, 0, 0, 0);
							}else if( configCenter.getAdType() == 16){
								Bitmap bitMap = bannerDrawable.getBitmap();
								closeButtonParams = new RelativeLayout.LayoutParams(bitMap.getWidth() ,bitMap.getHeight());
								closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT , -1);
								closeButtonParams.setMargins( 0, 0, 0, 0);
							}
						}
							
						if( closeButton == null ){	
							closeButton = null;
							closeButton = new Button(activity);
							closeButton.setBackgroundDrawable(bannerDrawable);
						}else{
							// A reused button is detached by emptying its current parent, which
							// must be a RelativeLayout.
							RelativeLayout btnParent =  (RelativeLayout)closeButton.getParent();
							if(btnParent != null)
							btnParent.removeAllViews();
						}
							
						closeContainer.addView( closeButton , closeButtonParams );		
					}else{
						closeContainer = null;
						// Below the size threshold, a CloseContainer built around the subview is
						// used instead of a plain button.
						closeContainer = new CloseContainer(this , activity , subview , subviewParent , activity );
					}
					// Added after the subview, so it is drawn above it.
					subviewParent.addView(closeContainer, closeLayoutParams);
					this.setCloseButtonVisibility(VISIBLE);
				}
			}catch(Exception e){e.printStackTrace();}
		}
		// Recorded before the ad starts so the next showSubView treats this subview as the
		// outgoing one.
		this.lastSubview = subview;
		if( !( subview instanceof AdContainer ) ){
			int subCount = subview.getChildCount();
			for (int i = 0; i < subCount; i++) {
				View kid = subview.getChildAt(i);
				if( kid instanceof AdContainer ){
					((AdContainer)kid).adCore.startAd();
					break;
				}
			}
		}else
			((AdContainer)subview).adCore.startAd();

		// SubviewThread is started only when a core exists.
		if (adsCore != null && subview != null) {
			((new SubviewThread(this, subview)))
					.start();
		}
		
		// finishAd pairs with the earlier prepareAd and is skipped for style 0 in the same way.
		if( style != 0){
			if( !( subview instanceof AdContainer ) ){
				int subCount = subview.getChildCount();
				for (int i = 0; i < subCount; i++) {
					View kid = subview.getChildAt(i);
					// check if this kid is the subviewTest
					if( kid instanceof AdContainer ){	
						((AdContainer)kid).adCore.finishAd((AdContainer)kid,style,getAnimationType());
						break;
					}
				}
			}else
				((AdContainer)subview).adCore.finishAd((AdContainer)subview,style,getAnimationType());
		}
	}
	
	public final int getAnimationType(){
		DisplaySettings ds = configCenter.config.getCurrent(false).getConfigBundle();
		// endIndex 3 picks 0 or 1 at random; Math.abs of Integer.MIN_VALUE stays negative but is
		// even, so the remainder is still 0. endIndex 2 becomes 1, and other values pass through.
		int x = ds.endIndex;
		if( x == 3 )
			x = Math.abs(new Random().nextInt())%2;
		else if( x == 2 )
			x = 1;		
		return x;
	}

	public void setCloseButtonVisibility(int visibility) {
		// Does nothing before a close button exists; closeButtonShown follows the change so touch
		// hit-testing ignores a hidden button.
		if (closeButton != null) {
			closeButton.setVisibility(visibility);
			if (visibility == View.VISIBLE) {
				closeButtonShown = true;
			} else {
				closeButtonShown = false;
			}
		}
	}

	@Override
	public void release(){}

	
	@Override
	public WeakReference getActivityReference() {
		return activityRef;
	}

	public boolean getDownloadIsShowDialog() {
		return downloadShowsDialog;
	}
	
	public boolean getIsOtherSizes() {
		return otherSizes;
	}

	public final PeonylesparkListener getListener() {
		return listener;
	}

	@Override
	public ConfigCenter getPeonylesparkConfigCenter() {
		return configCenter;
	}

	@Override
	public TaskScheduler getScheduler() {
		return scheduler;
	}
	
	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// 0 is View.VISIBLE; INVISIBLE and GONE both count as hidden.
		windowVisible = (visibility == 0);
		updateAdViewState();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		adViewVisible = (visibility == 0);
		updateAdViewState();
		super.onVisibilityChanged(changedView, visibility);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Only ACTION_DOWN is examined; the rest of the gesture goes straight to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (layoutRef != null) {
				DisplaySettings ds = null;
				PeonylesparkLayout adl = null;
				try {
					adl = (PeonylesparkLayout) layoutRef.get();
					if (adl != null)
						ds = adl.configCenter.config.getCurrent(false).getConfigBundle();
				} catch (Exception e) {
					ds = null;
				}
				if (ds != null && adl != null) {

					if (ds.step == 1 && closeButtonShown
							&& closeButton != null) {

						Rect memoryRect = new Rect();
						closeButton.getGlobalVisibleRect(memoryRect);
						Rect layoutRect = new Rect();
						adl.getGlobalVisibleRect(layoutRect);

						// Converts the button's screen rectangle into this layout's coordinates to
						// compare with the event. Example: button left 300 and layout left 20 give
						// btX1 280, which an event x of 290 passes.
						float btY1 = memoryRect.top - layoutRect.top;
						float btY2 = memoryRect.bottom - layoutRect.top;
						float btX1 = memoryRect.left - layoutRect.left;
						float btX2 = memoryRect.right - layoutRect.left;

						float y1 = event.getY();
						float x1 = event.getX();

						if (y1 >= btY1 && y1 <= btY2 && x1 >= btX1
								&& x1 <= btX2) {

							// Without a listener the tap counts as not dismissable, so the layout
							// is hidden.
							boolean isDismissable = false;
							if (listener != null)
								isDismissable = listener.isDismissable();
							if (!isDismissable)
								adl.setVisibility(View.GONE);

							if (!(currentSubview instanceof AdContainer)) {
								int subCount = currentSubview.getChildCount();
								for (int i = 0; i < subCount; i++) {
									View kid = currentSubview.getChildAt(i);
									if (kid instanceof AdContainer) {
										((AdContainer) kid).adCore
												.reportTouch(isDismissable);
										break;
									}
								}
							} else
								((AdContainer) currentSubview).adCore
										.reportTouch(isDismissable);

							// A close-button hit returns early, so the ad is not reloaded.
							return super.onInterceptTouchEvent(event);
						}
					}
				}
			}
			// Any other press asks the core to reload the current ad.
			if( this.adsCore != null )
				this.adsCore.reloadCurrentAd();
		}
		// Whether to intercept is left to the superclass.
		return super.onInterceptTouchEvent(event);
	}

	public void setPeonylesparkListener(PeonylesparkListener peonylesparkListener) {
		this.listener = peonylesparkListener;
			// A listener the core already has is not replaced.
			if (adsCore != null) {
				if (adsCore.getAdListener() == null)
					adsCore.setAdListener(listener);
			}

	}

	@Override
	public void setVisibility(int visibility) {
		L.d("AdsMOGO SDK", "adsmogoLayout setVisibility"+visibility);
		// Clears any fill-after animation on this layout first, such as the flip from showSubView,
		// so the new visibility is not masked by a held transformation.
		clearAnimation();
		super.setVisibility(visibility);
	}

	@Override
	public boolean isActivityAlive() {
		try {
			// True only when both references are live and the activity is not finishing; any
			// exception gives false.
			if (layoutRef != null && layoutRef.get() != null	&& activityRef != null && activityRef.get() != null && !((Activity) activityRef.get()).isFinishing() ) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Losing focus, for example to a dialog, pauses rotation through updateAdViewState.
		windowFocused = hasWindowFocus;
		updateAdViewState();
	}

	@Override
	public void loadAd() {

		L.d_developer("AdsMOGO SDK", "getInfo finish");
		// needsInitialLoad is static, so later layouts skip FirstLoadTask and only set their own
		// flag.
		if (needsInitialLoad) {
			needsInitialLoad = false;
			scheduler
					.schedule(new FirstLoadTask(this, this), 0, TimeUnit.SECONDS);
		}
		
		// Set before the listener call and the state check so updateAdViewState can start rotation
		// in this same call.
		infoLoaded = true;
		if (listener != null)
			listener.onInfoLoaded();
		updateAdViewState();
	}
	
}
