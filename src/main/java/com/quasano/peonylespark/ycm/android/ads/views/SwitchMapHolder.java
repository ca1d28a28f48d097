package com.quasano.peonylespark.ycm.android.ads.views;

import com.quasano.peonylespark.ycm.android.ads.mraid2.ScreenOrientation;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ViewPosition;

/**
 * Maps each enum constant's ordinal to a fixed case number.
 */
final class SwitchMapHolder {
	/**
	 * Ordinals can shift when the enum changes, so switches index these arrays by ordinal instead
	 * of using ordinals directly. Unlisted constants map to 0.
	 */
	static final int[] $SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition = new int[ViewPosition.values().length];
	static final int[] $SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation;

	static {
		try {
			// Each catch keeps the rest of the table filling if a constant is missing from the
			// enum at run time.
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[ViewPosition.top_left.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[ViewPosition.top_center.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[ViewPosition.center.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[ViewPosition.bottom_left.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[ViewPosition.bottom_right.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[ViewPosition.bottom_center.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation = new int[ScreenOrientation.values().length];
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation[ScreenOrientation.portrait.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation[ScreenOrientation.landscape.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
