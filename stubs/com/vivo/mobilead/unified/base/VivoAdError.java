/* Stand-in for the vivo ad SDK (ad service): an ad error with its code and message. */
package com.vivo.mobilead.unified.base;

public class VivoAdError {

    public static final int NO_ID = 402;

    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg='" + msg + "'}";
    }
}
