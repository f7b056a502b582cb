/* Stand-in for the vivo ad SDK (ad service): where an ad would return to after a click. */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public BackUrlInfo(String url, String name) {
    }
}
