/*
 * Stand-in for the vivo union SDK (sign-in service). The service is not rebuilt: login signs in
 * a local guest account (no network, no password) whose id is kept on the device, and exit asks
 * with a plain dialog. Answers come on the main thread, as the service's would.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VivoUnionSDK {

    public static final int STATUS_OK = 0;

    private static VivoAccountCallback accountCallback;

    // nothing is collected here, so consent changes nothing
    public static void onPrivacyAgreed(Context context) {
    }

    public static void setDynamicShortcuts(Context context, boolean enabled, final DynamicShortcutsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDynamicShortcutsStatus(STATUS_OK));
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        if (callback == null) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("vivo_union_guest", Context.MODE_PRIVATE);
        String openId = sp.getString("openId", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString();
            sp.edit().putString("openId", openId).apply();
        }
        final String guestId = openId;
        final String authToken = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoAccountLogin("guest-" + guestId.substring(0, 8), guestId, authToken));
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
