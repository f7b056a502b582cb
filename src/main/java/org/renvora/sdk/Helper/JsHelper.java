/*
 * Methods that pages in the embedded WebView can call: SdkHelper registers an instance under the
 * name JsHelper, and WebView runs these calls on its own background thread, not the UI thread.
 * Each method logs, then passes its arguments to the matching static SdkHelper call, which does
 * the thread switching.
 */
package org.renvora.sdk.Helper;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.xfxsdk;

/**
 * web交互类
 */
public class JsHelper {

    /**
     * Same tag string as SdkHelper.TAG, so log lines from both classes filter together.
     */
    String TAG = "xfxsdk";

    @JavascriptInterface
    public void closeWebView() {
        Log.v(this.TAG,  "[" + this.getClass().getName() +"] closeWebView" );
        //发送js事件
        ((GameActivity) xfxsdk.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('WebViewMessage', {data:'close'})");
            }
        });
        //关闭相关广告
        SdkHelper.JS_closeBanner();
        SdkHelper.JS_closeNative();

        SdkHelper.JS_closeWebView();
    }

    @JavascriptInterface
    public void showBanner(final String posId) {
        Log.v(this.TAG,  "[" + this.getClass().getName() +"]  showBanner" );

        // An empty posId makes SdkHelper use the default id from manifest metadata instead.
        SdkHelper.JS_showBanner(posId);
    }

    @JavascriptInterface
    public void showNative(final String posId) {
        Log.v(this.TAG,  "[" + this.getClass().getName() +"] showNative" );

        SdkHelper.JS_showNative(posId);
    }

    @JavascriptInterface
    public void closeNative() {
        Log.v(this.TAG,  "[" + this.getClass().getName() +"] closeNative" );

        SdkHelper.JS_closeNative();
    }

    @JavascriptInterface
    public void closeBanner() {
        Log.v(this.TAG,  "[" + this.getClass().getName() +"] closeBannerAd" );

       SdkHelper.JS_closeBanner();
    }

    @JavascriptInterface
    public void showReward(final String posId) {
        Log.v(TAG,  "[" + this.getClass().getName() +"] showRewardAd");

        SdkHelper.JS_showReward(posId);
    }

    @JavascriptInterface
    public void showInterstitial(final String posId) {
        Log.v(TAG,  "[" + this.getClass().getName() +"] showInterstitial" );

        SdkHelper.JS_showInterstitial(posId);
    }

    @JavascriptInterface
    public void postMessage(final String data) {
        Log.v(TAG,  "[" + this.getClass().getName() +"] postMessage, " +data );
        SdkHelper.JS_postMessage(data);
    }

    /**
     * Writes to logcat only; nothing is forwarded.
     */
    @JavascriptInterface
    public void Log(final String data) {
        Log.v(TAG,  "[" + this.getClass().getName() +"] Log: " +data );
    }
}
