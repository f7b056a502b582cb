/* Stand-in for the vivo ad SDK (ad service): a video interstitial, cached and played at once. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * In this stub, one posted step fires show, video start, completion and close together, with
 * nothing played.
 */
public class UnifiedVivoInterstitialAd extends StubAd {

    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        load(() -> {
            listener.onAdReady();
            if (mediaListener != null) mediaListener.onVideoCached();
        }, listener::onAdFailed);
    }

    public void showVideoAd(Activity activity) {
        show(() -> {
            listener.onAdShow();
            if (mediaListener != null) mediaListener.onVideoStart();
            if (mediaListener != null) mediaListener.onVideoCompletion();
            listener.onAdClose();
        });
    }
}
