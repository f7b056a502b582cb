/* Stand-in for the vivo ad SDK (ad service): reward video callbacks. */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClose();

    void onRewardVerify();

    void onAdClick();
}
