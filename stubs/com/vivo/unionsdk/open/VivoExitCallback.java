/* Stand-in for the vivo union SDK (sign-in service): the exit dialog callback. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
