// Stand-in for the Tencent XG push SDK: no push service here. registerPush hands out a device
// token made on the device (a UUID kept in SharedPreferences); deliverTextMessage lets a test or
// the start command push a message: it is broadcast to the app's package with the PUSH_MESSAGE
// action, so receivers declared for that action in the manifest or registered for it get it.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        final String token = token(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(token, 0);
            }
            feedback(app, XGPushBaseReceiver.TYPE_REGISTER, token);
        });
    }

    public static void unregisterPush(Context context) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> feedback(app, XGPushBaseReceiver.TYPE_UNREGISTER, null));
    }

    /** Delivers a pass-through message, as the push service would. */
    public static void deliverTextMessage(Context context, String title, String content) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra("title", title)
                .putExtra("content", content);
        context.sendBroadcast(intent);
    }

    private static void feedback(Context context, String type, String token) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra("type", type)
                .putExtra("token", token)
                .putExtra("errorCode", 0));
    }

    private static String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
