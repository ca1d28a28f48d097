/*
 * Fits an ad's HTML into a RelativeLayout sized to the screen while keeping the ad's design aspect
 * ratio. setContent_image runs applyLayout, which calls computeScale for scaledWidth and
 * scaledHeight, then sizes the container and close button. It then loads the HTML into the
 * AdWebView and plays a random animation. The set* methods forward to the AdWebView and drop their
 * argument while it is null.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quasano.peonylespark.ycm.android.ads.animation.AdAnimations;
import com.quasano.peonylespark.ycm.android.ads.model.AdData;
import com.quasano.peonylespark.ycm.android.ads.config.AdState;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdLaunchListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdTrackListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.DismissListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.TouchListener;
import com.quasano.peonylespark.ycm.android.ads.mraid.AdEventMarker;
import com.quasano.peonylespark.ycm.android.ads.mraid.JsResultListener;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;

import java.lang.reflect.Method;
import java.util.Locale;

public final class AdContentView extends RelativeLayout {
	private ImageView closeButton;

	private RelativeLayout container;

	/**
	 * Close button height as a fraction of scaledHeight; its width is twice that.
	 */
	private float      closeScale;

	/**
	 * Only the ratio of the design size matters, and both values act as divisors in computeScale.
	 */
	private int designHeight;
	private int designWidth;
	// 长宽最大值
	private int maxHeight;
	private int maxWidth;
	// 自适应屏幕后缩放的长宽值
	private int scaledHeight;
	private int scaledWidth;
	private int screenLongSide;
	private int screenShortSide;
	private AdWebView webView;
	private AdTrackListener trackListener;
	private TouchListener touchListener;
	private Method zoomMethod;

	private DisplayMetrics displayMetrics;

	/**
	 * 计算当前实际的宽,高
	 */
	private int computeScale() {

		// When AdState.verbose is set, the portrait mapping is used even in landscape.
		if(AdState.verbose ||displayMetrics.widthPixels < displayMetrics.heightPixels){//竖屏
			screenShortSide = displayMetrics.widthPixels;
			screenLongSide = displayMetrics.heightPixels;
			
		}else{
			screenShortSide = displayMetrics.heightPixels;
			screenLongSide = displayMetrics.widthPixels;
		}

		// Example: a 1080x1920 screen, a 640x100 design and no caps give 1080 wide and
		// 1080*100/640 = 168 high. At the ratio check, 100*1080/640 = 168 is not below 168, so the
		// width becomes 168*640/100 = 1075 through integer truncation.
		scaledWidth = screenShortSide;
		scaledHeight = screenShortSide * designHeight / designWidth;

		if (maxWidth > 0) {
			if (maxWidth < screenShortSide) {
				scaledWidth = maxWidth;
			}
		}
		// A positive maxHeight sets the height to the smaller of maxHeight and the long side, even
		// past the ratio height; the next step shrinks whichever side overshoots.
		if (maxHeight > 0) {
			if (maxHeight < screenLongSide) {
				scaledHeight = maxHeight;
			} else {
				scaledHeight = screenLongSide;
			}
		}

		if (designHeight * scaledWidth / designWidth < scaledHeight) {
			scaledHeight = scaledWidth * designHeight / designWidth;
		} else {
			scaledWidth = scaledHeight * designWidth / designHeight;
		}

		// Percent of design width rounded to two decimals, so 1075/640 gives "1.68" and then 168.
		// Locale.US keeps '.' as the separator so Double.valueOf parses it; on failure 100 is
		// returned.
		int scale = 100;
		try {
			scale = (int) (Double
					.valueOf(String.format(Locale.US, "%.2f", (double) scaledWidth
							/ designWidth)) * 100);
		} catch (NumberFormatException error) {
			AdLogger.logError("scale error =" + error.getMessage());
		}

		return scale;

	}

	private void applyLayout() {
		webView.setLoaded(false);

		int scale = computeScale();
		// Below API 19 AdWebView turns wide viewport off, so zoom is set through the initial scale
		// here.
		if (Build.VERSION.SDK_INT < 19) {
			try {
				AdLogger.logDebug("scale = " + scale);
				webView.setInitialScale(scale);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// The web view's own LayoutParams object is resized, centered and handed to the container,
		// so both share it.
		LayoutParams containerLayoutParams = (LayoutParams) this.webView
				.getLayoutParams();

		containerLayoutParams.width = this.scaledWidth;
		containerLayoutParams.height = this.scaledHeight;
		containerLayoutParams.addRule(CENTER_IN_PARENT);
		container.setVisibility(View.GONE);

		container.setLayoutParams(containerLayoutParams);

		// With scaledHeight 168 and closeScale 0.5, the button is 84 px tall and 168 px wide,
		// right-aligned with a 5 px margin.
		int closeButtonSize = (int) (scaledHeight * this.closeScale);

		LayoutParams closeParams = new LayoutParams(closeButtonSize << 1,
				closeButtonSize);
		closeParams.setMargins(0, 0, 5, 0);

		closeParams.addRule(CENTER_VERTICAL);
		closeParams.addRule(ALIGN_PARENT_RIGHT);
		this.closeButton.setLayoutParams(closeParams);

		// zoom the page
		if (this.zoomMethod != null) {
			try {
				zoomMethod.invoke(webView, 1, null);
			} catch (Exception e) {
			}
		}

	}

	private void setContent_image(String htmlContent) {
		applyLayout();
		this.webView.setLoaded(false);

		this.webView.loadDataWithBaseURL(null, htmlContent, "text/html",
				"utf-8", null);
		loadAd();
	}

	protected final void loadAd() {

		AdAnimations.playRandomAnimation(AdContentView.this);

	}

	@Override
	protected final void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	}

	public final void setAdDownloadTrack(String adDownloadTrack) {

		if (webView != null && adDownloadTrack != null) {
			webView.setmDownloadTrack(adDownloadTrack);
		}
	}

	public final void setAdLaunchListener(AdLaunchListener l) {

		if (webView != null) {
			webView.setAdBannerLaunchListener(l);
		}
	}

	public final void setAdOnTouchListener(TouchListener l) {
		this.touchListener = l;
	}

	public final void setAdTrackListener(AdTrackListener l) {

		this.trackListener = l;
		if (webView != null) {
			webView.setAdBannerTrackListener(l);
		}
	}

	public final void setAdWebOldSdkListener(JsResultListener l) {
		if (this.webView != null) {
			webView.setAdWebOldSdkListener(l);
		}
	}

	public final void setAdWebViewLoadedListener(DismissListener l) {
		if (this.webView != null) {
			webView.setAdWebLoadedListener(l);
		}

	}

	public final void setMdata(AdData data) {
		if (this.webView != null) {
			webView.setmData(data);
		}
	}

	public final void setOnActionListener(AdEventMarker l) {
		if (this.webView != null) {
			webView.setOnActionListener(l);
		}
	}

	protected AdContentView() {
		super(null);
	}

}
