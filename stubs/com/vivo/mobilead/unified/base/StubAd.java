/*
 * Stand-in helper for the vivo ad SDK (ad service): what every stand-in ad shares. There is no
 * network: a load is answered on the main thread, ready when the position id is set, else failed.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Consumer;

public abstract class StubAd {

    public static final String TAG = "VivoAdStub";

    protected final Activity activity;
    private final AdParams params;
    private final Handler main = new Handler(Looper.getMainLooper());
    protected boolean destroyed = false;

    protected StubAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    protected void load(Runnable ready, Consumer<VivoAdError> failed) {
        post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                failed.accept(new VivoAdError(VivoAdError.NO_ID, "position id is empty"));
            } else {
                ready.run();
            }
        });
    }

    /** Shows the ad (a line in the log stands for the screen) and answers its callbacks. */
    protected void show(Runnable callbacks) {
        post(() -> {
            Log.i(TAG, "shown " + params.getPositionId());
            callbacks.run();
        });
    }

    private void post(Runnable runnable) {
        main.post(() -> {
            if (!destroyed) runnable.run();
        });
    }
}
