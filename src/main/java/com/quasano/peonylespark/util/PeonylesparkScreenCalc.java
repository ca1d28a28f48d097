package com.quasano.peonylespark.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen sizes and density conversions for ad views.
 */
public final class PeonylesparkScreenCalc {
    /** Splash image sizes (width, height) the ad server offers; getPngSize picks one by index. */
    private static final int[][] PNG_SIZES = {{320, 480}, {480, 800}, {640, 960}, {720, 1280}, {1080, 1920}};

    private PeonylesparkScreenCalc() {
    }

    /** Screen width and height in pixels. */
    public static int[] getWidthAndHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean getScreenIsHorizontal(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Index in PNG_SIZES of the largest splash image that still fits the screen (0 at least). */
    public static int getPngSize(Activity activity) {
        int[] size = getWidthAndHeight(activity);
        int width = Math.min(size[0], size[1]);
        int height = Math.max(size[0], size[1]);
        int index = 0;
        for (int i = 0; i < PNG_SIZES.length; i++) {
            if (PNG_SIZES[i][0] <= width && PNG_SIZES[i][1] <= height) {
                index = i;
            }
        }
        return index;
    }

    public static double getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /** Density-independent pixels to screen pixels, rounded. */
    public static int convertToScreenPixels(int dip, double density) {
        return (int) (dip * density + 0.5);
    }
}
