package com.quasano.peonylespark.messages;

import com.easemob.util.PathUtil;

import org.json.JSONObject;

import java.io.File;

/**
 * One message of a chat's history as the server keeps it: type 1 text, 2 image, 3 voice,
 * 4 location ("latitude|longitude|address"), 5 video; time in seconds. A file's device copy goes
 * in the chat folders under the name the server gives it.
 */
public class HistoryMessage {
    public int type;
    public boolean received;
    public String content;
    public String remoteUrl;
    public String localPath;
    /** Seconds of voice or video. */
    public int length;
    public long time;

    public HistoryMessage(JSONObject json) {
        type = json.optInt("type", 1);
        received = json.optBoolean("received");
        content = json.optString("content");
        remoteUrl = json.optString("source", null);
        length = json.optInt("length");
        time = json.optLong("time");
        String name = remoteUrl == null ? time + "_" + type : remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1);
        File folder = type == 3 ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getImagePath();
        localPath = new File(folder, name).getAbsolutePath();
    }
}
