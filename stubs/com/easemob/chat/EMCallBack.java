// Stand-in for the Easemob chat SDK: told how a chat operation ended.
package com.easemob.chat;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
