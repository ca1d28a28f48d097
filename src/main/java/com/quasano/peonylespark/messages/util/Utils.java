package com.quasano.peonylespark.messages.util;

import android.hardware.Camera;
import android.os.Build;

import java.util.List;

/**
 * Helpers of the chat's camera and image screens.
 */
public class Utils {
    private Utils() {
    }

    /**
     * The sizes the camera can record video in; cameras that report none record in their preview
     * sizes.
     */
    public static List<Camera.Size> getSupportedSizes(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        return sizes != null ? sizes : parameters.getSupportedPreviewSizes();
    }

    /** Images may keep loading during a fling on devices fast enough (Honeycomb and later). */
    public static boolean canLoadWhileFlinging() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
