/*
 * Single-method String callback, so callers can pass a lambda.
 */
package org.renvora.sdk;

/*
    sdk回调
 */
public interface XfxCallback {
    void run(String data);
}
