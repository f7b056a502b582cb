/*
 * Stand-in for the vivo ad SDK (ad service): a banner, an orange block; destroy stops its
 * callbacks and takes its view out of its parent on the main thread.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoBannerAd extends StubAd {

    private final UnifiedVivoBannerAdListener listener;
    private VivoNativeExpressView view;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> {
            view = new VivoNativeExpressView(activity, Color.rgb(0xFF, 0x98, 0x00), 50);
            listener.onAdReady(view);
        }, listener::onAdFailed);
    }

    public void destroy() {
        destroyed = true;
        activity.runOnUiThread(() -> {
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        });
    }
}
