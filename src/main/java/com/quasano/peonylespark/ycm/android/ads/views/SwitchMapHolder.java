/*
 * Lookup tables from enum ordinals to small case numbers, used to switch on CustomClosePosition
 * and Orientation values. Each array is sized to its enum's constant count; listed constants get 1
 * to 6 or 1 to 2, and any other constant stays 0. Every entry is set in its own try block. If a
 * constant is missing at run time, the NoSuchFieldError is swallowed, only that entry stays 0, and
 * the rest still fill.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import com.quasano.peonylespark.ycm.android.ads.mraid2.Orientation;
import com.quasano.peonylespark.ycm.android.ads.mraid2.CustomClosePosition;

final class SwitchMapHolder {
	static final int[] $SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition = new int[CustomClosePosition.values().length];
	static final int[] $SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation;

	static {
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[CustomClosePosition.top_left.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[CustomClosePosition.top_center.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[CustomClosePosition.center.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[CustomClosePosition.bottom_left.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[CustomClosePosition.bottom_right.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ViewPosition[CustomClosePosition.bottom_center.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		// Created in the static block after the position table, because it is not assigned where
		// it is declared.
		$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation = new int[Orientation.values().length];
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation[Orientation.portrait.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$quasano$peonylespark$ycm$android$ads$mraid2$ScreenOrientation[Orientation.landscape.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
