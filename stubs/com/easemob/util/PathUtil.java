// Stand-in for the Easemob chat SDK: the folders where chat files are kept on the device.
package com.easemob.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** The root of the chat files, on external storage. */
    public File getBasePath() {
        return new File(Environment.getExternalStorageDirectory(), "easemob");
    }

    public File getImagePath() {
        return folder("image");
    }

    public File getVoicePath() {
        return folder("voice");
    }

    private File folder(String name) {
        File dir = new File(getBasePath(), name);
        dir.mkdirs();
        return dir;
    }
}
