/* Stand-in for the vivo union SDK (sign-in service): the dynamic shortcuts callback. */
package com.vivo.unionsdk.open;

public interface DynamicShortcutsCallback {
    void onDynamicShortcutsStatus(int statusCode);
}
