/*
 * Stand-in for the vivo ad SDK (ad service). The service is not rebuilt: init succeeds when the
 * config names a media id and fails otherwise, answering on the main thread.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        final String mediaId = config.getMediaId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(mediaId)) {
                callback.failed(new VivoAdError(VivoAdError.NO_ID, "media id is empty"));
            } else {
                callback.suceess();
            }
        });
    }
}
