package com.chatuidemo.utils;

import com.easemob.util.PathUtil;

import java.io.File;

public class ImageUtils {

    /** Where the chat keeps an image of this name: the file name of path in the image folder. */
    public static String getImagePath(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return new File(PathUtil.getInstance().getImagePath(), name).getAbsolutePath();
    }
}
