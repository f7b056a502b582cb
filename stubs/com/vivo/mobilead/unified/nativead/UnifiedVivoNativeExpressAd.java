/* Stand-in for the vivo ad SDK (ad service): a template (native express) ad, a blue block. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;

public class UnifiedVivoNativeExpressAd extends StubAd {

    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> listener.onAdReady(new VivoNativeExpressView(activity, Color.rgb(0x3F, 0x51, 0xB5), 150)), listener::onAdFailed);
    }
}
