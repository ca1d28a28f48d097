// Stand-in for the Easemob chat SDK: a video message's content.
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
    private final String localThumb;
    private final int length;

    /** length is in seconds, fileLength in bytes. */
    public VideoMessageBody(File video, String localThumb, int length, long fileLength) {
        super(video);
        this.localThumb = localThumb;
        this.length = length;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getLength() {
        return length;
    }
}
