/*
 * Connects the SdkChannel hooks to the vivo union SDK; only login and onExit do any work. login
 * records privacy consent, requests dynamic shortcuts, registers an account callback and then
 * starts the SDK login. A successful login is reported to native code with an empty string.
 * Logout, login cancel and a confirmed exit each end the process.
 */
package org.renvora.vivo;

import android.content.Intent;
import android.util.Log;

import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.pf.SdkChannel;
import org.renvora.sdk.xfxsdk;

public class Channel extends SdkChannel {
    private static String TAG = "xfxsdk";
    public void init() {
    }

    public void login() {
        VivoUnionSDK.onPrivacyAgreed(xfxsdk.getContext());
        VivoUnionSDK.setDynamicShortcuts(xfxsdk.getContext(), true, new DynamicShortcutsCallback() {
            @Override
            public void onDynamicShortcutsStatus(int statusCode) {
                Log.d(TAG, "setDynamicShortcuts status: " + statusCode);
            }
        });
        // Registered before VivoUnionSDK.login is called, so the result of that login reaches
        // these handlers.
        VivoAccountCallback accountCallback = new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Log.v(TAG, userName + ", " + openId);
                // Only the user name and openId are logged; the auth token goes nowhere, and
                // native code receives an empty string.
                SdkHelper.nativeLoginSuccess("");
            }

            @Override
            public void onVivoAccountLogout(int reportCode) {
                System.exit(0);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                System.exit(0);
            }
        };
        VivoUnionSDK.registerAccountCallback(xfxsdk.getContext(), accountCallback);
        VivoUnionSDK.login(xfxsdk.getContext());
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestory() {
    }

    public void onExit() {
        Log.v(TAG, "VIVO Exit");
        // Cancelling the exit dialog leaves the app running; only confirming stops the process.
        VivoUnionSDK.exit(xfxsdk.getContext(), new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
