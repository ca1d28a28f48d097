// Stand-in for the Easemob chat SDK: its file transfers. There is no chat file server: sent files
// are stored on the device (see EMChatManager.sendMessage), so a download copies a stored file.
package com.easemob.cloud;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class HttpFileManager {
    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /**
     * Copies the stored file remoteUrl (a file: address, an absolute path, or a path under the
     * storage address) to localPath. The headers are for a server and aren't needed here.
     */
    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers,
            CloudOperationCallback callback) {
        File source = storedFile(remoteUrl);
        if (source == null || !source.isFile()) {
            callback.onError("no stored file " + remoteUrl);
            return;
        }
        File target = new File(localPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        long total = Math.max(1, source.length());
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                callback.onProgress((int) (done * 100 / total));
            }
        } catch (Exception e) {
            target.delete();
            callback.onError(e.toString());
            return;
        }
        callback.onSuccess(localPath);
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
