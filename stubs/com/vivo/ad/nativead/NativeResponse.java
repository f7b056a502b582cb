/* Stand-in for the vivo ad SDK (ad service): a native ad's response, held but not used here. */
package com.vivo.ad.nativead;

public interface NativeResponse {
}
