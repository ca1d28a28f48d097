// Stand-in for the Easemob chat SDK: its configuration. Chat files are stored on the device.
package com.easemob.chat;

import android.net.Uri;

import com.easemob.util.PathUtil;

public class EMChatConfig {
    private static final EMChatConfig INSTANCE = new EMChatConfig();

    public static EMChatConfig getInstance() {
        return INSTANCE;
    }

    /** Where sent files are stored: the chat folder on the device. */
    public String getStorageUrl() {
        return Uri.fromFile(PathUtil.getInstance().getBasePath()).toString();
    }
}
