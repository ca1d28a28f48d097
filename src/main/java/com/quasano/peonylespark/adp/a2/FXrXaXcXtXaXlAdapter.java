package com.quasano.peonylespark.adp.a2;

import com.quasano.peonylespark.adp.ftad.FtadAdapter;

/**
 * The ad network's banner adapter (platform 50 in PeonylesparkUtilTool.getPlatformInfo) under the
 * class name that the platform table gives: the Ftad adapter itself.
 */
public class FXrXaXcXtXaXlAdapter extends FtadAdapter {
}
