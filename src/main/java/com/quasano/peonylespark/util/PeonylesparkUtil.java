package com.quasano.peonylespark.util;

/**
 * Process-wide switches the ad SDK shares between its layouts, splash and config sources.
 */
public final class PeonylesparkUtil {
    /** True when the marker file of a pre-installed splash exists on the SD card. */
    public static boolean isAdwoSplashSD = false;
    /** The splash waits one second for its config before it decides to load or to give up. */
    public static boolean splashMode = true;
    /** Whether the last config chain found a stored config. */
    public static boolean isRomConfigLoaded = false;
    /** Set until one second after a stored splash config was applied; a service config then joins it. */
    public static boolean isSplashServicePending = true;
    /** "0" when the download and count services are declared, "1" otherwise. */
    public static String cpaServiceFlag = "1";

    private PeonylesparkUtil() {
    }
}
