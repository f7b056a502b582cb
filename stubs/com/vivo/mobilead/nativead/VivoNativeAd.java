/* Stand-in for the vivo ad SDK (ad service): the self-rendered native ad, held but not used here. */
package com.vivo.mobilead.nativead;

public class VivoNativeAd {
}
