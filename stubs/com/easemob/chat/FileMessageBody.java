// Stand-in for the Easemob chat SDK: a message body that is a file on the device.
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    private final String localUrl;
    private String remoteUrl;

    FileMessageBody(File file) {
        localUrl = file == null ? null : file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
