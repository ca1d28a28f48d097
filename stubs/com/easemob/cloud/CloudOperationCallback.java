// Stand-in for the Easemob chat SDK: told how a file transfer went.
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);

    void onError(String message);

    void onProgress(int percent);
}
