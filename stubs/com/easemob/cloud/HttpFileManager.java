// Stand-in for the Easemob chat SDK: its file transfers. There is no chat file server: sent files
// are stored on the device (see EMChatManager.sendMessage), so a download copies a stored file;
// an http(s) address (the app's own backend gives such) is fetched as it is.
package com.easemob.cloud;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HttpFileManager {
    private final String storageUrl;
    /** The length of the file open() opened last, or 0 when not known. */
    private long length;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /**
     * Copies the file remoteUrl to localPath: a stored file (a file: address, an absolute path, or
     * a path under the storage address), or one an http(s) address serves (with the headers).
     */
    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers,
            CloudOperationCallback callback) {
        File target = new File(localPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = open(remoteUrl, headers); OutputStream out = new FileOutputStream(target)) {
            long total = Math.max(1, length);
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                callback.onProgress((int) Math.min(100, done * 100 / total));
            }
        } catch (Exception e) {
            target.delete();
            callback.onError(e.toString());
            return;
        }
        callback.onSuccess(localPath);
    }

    private InputStream open(String remoteUrl, Map<String, String> headers) throws IOException {
        if (remoteUrl != null && remoteUrl.matches("(?i)https?://.*")) {
            URLConnection connection = new URL(remoteUrl).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            length = connection.getContentLengthLong();
            return connection.getInputStream();
        }
        File source = storedFile(remoteUrl);
        if (source == null || !source.isFile()) {
            throw new FileNotFoundException("no stored file " + remoteUrl);
        }
        length = source.length();
        return new FileInputStream(source);
    }

    private File storedFile(String remoteUrl) {
        if (remoteUrl == null) {
            return null;
        }
        Uri uri = Uri.parse(remoteUrl);
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (remoteUrl.startsWith("/")) {
            return new File(remoteUrl);
        }
        if (uri.getScheme() == null && storageUrl != null) {
            return new File(Uri.parse(storageUrl).getPath(), remoteUrl);
        }
        return null;
    }
}
