/*
 * Static bridge between the Cocos2d-x game script, an embedded WebView, the ad plugin and login
 * channel held in _xfxsdk, and Android services. Methods prefixed JS_ are called from script: they
 * read manifest metadata or package info, or forward to _xfxsdk.plugin, using a manifest default
 * position id for an empty string. Methods prefixed native run the other way, queuing script on
 * the GL thread through evalString, with text arguments passed through escapeJsString. Most
 * methods dereference _xfxsdk.main_activity, so it must be set first.
 */
package org.renvora.sdk.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.renvora.sdk.xfxsdk;

public class SdkHelper {

    public static String TAG = "xfxsdk";

    /**
     * Reads a meta-data string from the manifest through the given Context. It returns "" only
     * when the package lookup fails. A missing key makes Bundle.getString return null.
     */
    public static String getMetaDataWithApplication(Context c, String name) {
        String value = "";
        try {
            ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same lookup as above, but through _xfxsdk.main_activity. The ad methods use it for default
     * position ids, for example JS_showReward("") reads "_rewardPosId".
     */
    public static String getMetaData(String name) {
        String value = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(name);
            Log.v(SdkHelper.TAG, name + "," + value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String JS_getPF() {
        String platform = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            // The value comes from the manifest meta-data key "pf".
            platform = appInfo.metaData.getString("pf");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return platform;
    }

    public static String JS_getAndroidId() {
        // Returns the same value as JS_getUniqueId.
        return JS_getUniqueId();
    }

    public static String JS_getAdSupport() {
        String platform = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            // The value comes from the manifest meta-data key "adsupport".
            platform = appInfo.metaData.getString("adsupport");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return platform;
    }

    public static int JS_getVersionCode() {
        // Stays 0 if the package lookup fails.
        int appVersionCode = 0;
            try {
                PackageInfo packageInfo = _xfxsdk.main_activity.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
                // From API 28 getLongVersionCode holds versionCodeMajor in its high 32 bits, and
                // the int cast keeps only the low 32. For example, major 1 and code 42 give
                // 4294967338, which casts to 42.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        appVersionCode = (int) packageInfo.getLongVersionCode();
                    } else {
                        appVersionCode = packageInfo.versionCode;
                    }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("", e.getMessage());
            }
            return appVersionCode;
    }

    public static String JS_getVersionName() {
        // Stays "" on lookup failure; a manifest without versionName yields null instead.
        String appVersionName = "";
        try {
            PackageInfo packageInfo = _xfxsdk.main_activity.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionName;
    }

    //显示激励广告
    public static void JS_showReward(String posId) {

        Log.v(TAG, "显示激励广告");

        // With no plugin set, the request is dropped and no callback reaches the script.
        if (_xfxsdk.plugin == null)
            return;

        // An empty posId selects the manifest default, for example "" becomes
        // getMetaData("_rewardPosId"). Any non-empty id is passed through unchanged.
        _xfxsdk.plugin.showReward(posId.equals("") ? SdkHelper.getMetaData("_rewardPosId") : posId);
    }

    //显示原生广告
    public static void JS_showNative(String posId) {
        Log.v(TAG, "显示原生广告");

        if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.showNative(posId.equals("") ? SdkHelper.getMetaData("_nativePosId") : posId, false);
    }

    //显示banner
    public static void JS_showBanner(String posId) {
        Log.v(TAG, "显示Banner广告");

        if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.showBanner(posId.equals("") ? SdkHelper.getMetaData("_bannerPosId") : posId, false);
    }

    //显示顶部banner
    public static void JS_showTopBanner(String posId) {
        Log.v(TAG, "显示Banner广告");

        if (_xfxsdk.plugin == null)
            return;

        // The top banner reuses the same "_bannerPosId" default as the normal banner.
        _xfxsdk.plugin.showTopBanner(posId.equals("") ? SdkHelper.getMetaData("_bannerPosId") : posId, false);
    }

    //关闭原生广告
    public static void JS_closeNative() {
        Log.v(TAG, "关闭原生广告");

        if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.closeNative();
    }

    //关闭banner
    public static void JS_closeBanner() {
        Log.v(TAG, "关闭banner");

       // Closing is likewise a no-op without a plugin, so it can be called freely before ads
       // exist.
       if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.closeBanner();
    }


    //显示插屏
    public static void JS_showInterstitial(String posId) {
        Log.v(TAG, "显示插屏");

        if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.showInterstitial(posId.equals("") ? SdkHelper.getMetaData("_interstitialPosId") : posId);
    }

    //全屏视频
    public static void JS_showScreenVideo(String posId) {
        Log.v(TAG,  "显示全屏视频" );

        if (_xfxsdk.plugin == null)
            return;

        // The default id for this path is read from "_screenVideoPosId".
        _xfxsdk.plugin.showAllScreenVideo(posId.equals("") ? SdkHelper.getMetaData("_screenVideoPosId") : posId);
    }

    //打开隐私政策
    public static void JS_openPrivacy() {
        Intent intent = new Intent(xfxsdk.getContext(), PrivacyPolicyActivity.class);
        xfxsdk.getContext().startActivity(intent);
    }

    //分享图片
    public static void JS_shareImage(String url) {
        File shareFile = new File(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(_xfxsdk.main_activity, _xfxsdk.main_activity.getPackageName() + ".fileprovider", shareFile);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older releases accept the raw file URI.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (intent.resolveActivity(_xfxsdk.main_activity.getPackageManager()) != null) {
            _xfxsdk.main_activity.startActivity(chooser);
        }
    }

    //保存到相册
    public static void JS_saveToAlbum(String file_dir, String file_name) {
        Log.v(TAG, file_dir);
        Log.v(TAG, file_name);
        // The file path is formed from file_dir and file_name joined as a child path.
        File file = new File(file_dir, file_name);
        //插入相册
        try {
            // insertImage copies the file into MediaStore with file_name as its title. A
            // FileNotFoundException is only printed, and the scanner broadcast below is still
            // sent.
            MediaStore.Images.Media.insertImage(_xfxsdk.main_activity.getContentResolver(), file.getAbsolutePath(), file_name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        scannerIntent.setData(uri);
        _xfxsdk.main_activity.sendBroadcast(scannerIntent);
    }

    public static void JS_auth() {
    }

    public static String JS_getUniqueId() {
        // Reads ANDROID_ID for this device and app signing key, and returns it unchanged.
        String str = Settings.System.getString(_xfxsdk.main_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.v(TAG, str);
        return str;
    }

    public static void JS_skip(final String url) {
        Log.v(TAG, url);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The string is parsed as is, with no scheme check. Starting the view intent is posted to
        // the UI thread.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ((Activity) _xfxsdk.main_activity).runOnUiThread(new Runnable() {
            public void run() {
                _xfxsdk.main_activity.startActivity(intent);
            }
        });
    }

    //打开网页
    public static void JS_openWebView(final String url) {

        //通知关闭广告
        SdkHelper.JS_closeNative();

        SdkHelper.JS_closeBanner();

        ((Activity) _xfxsdk.main_activity).runOnUiThread(new Runnable() {

            public void run() {
                // The WebView is created only if none exists. A second call while a page is open
                // ignores its url, and the earlier page stays.
                if (_xfxsdk.webView == null) {
                    _xfxsdk.webView = new WebView(_xfxsdk.main_activity);
                    _xfxsdk.webView.setWebViewClient(new WebViewClient() {
                        //JsHelper只留给打开的站点：跳到别的站点不加载
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String next) {
                            // Returning true cancels a navigation. A link whose host equals the
                            // first url's host loads, and one to any other host is blocked, so
                            // JsHelper stays reachable only from that first host. Two null hosts
                            // also compare equal.
                            return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(next).getHost());
                        }
                    });
                    _xfxsdk.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    _xfxsdk.webView.getSettings().setDomStorageEnabled(true);
                    _xfxsdk.webView.getSettings().setDatabaseEnabled(true);
                    _xfxsdk.webView.getSettings().setAllowFileAccess(false);
                    _xfxsdk.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    _xfxsdk.webView.getSettings().setJavaScriptEnabled(true);

                    // The view is attached to the layout before loading, so the page is visible as
                    // soon as it renders.
                    _xfxsdk.webViewLayout.addView(_xfxsdk.webView);

                    // Page script reaches the methods as window.JsHelper; from API 17 only those
                    // marked @JavascriptInterface are exposed.
                    _xfxsdk.webView.addJavascriptInterface(new JsHelper(), "JsHelper");

                    Log.v(TAG, "加载web : " + url);
                    _xfxsdk.webView.loadUrl(url);
                }
            }
        });
    }

    //关闭网页
    public static void JS_closeWebView() {
        ((Activity) _xfxsdk.main_activity).runOnUiThread(new Runnable() {
            public void run() {
                if (_xfxsdk.webView != null) {

                    // The view is detached from its parent before destroy is called.
                    _xfxsdk.webViewLayout.removeView(_xfxsdk.webView);
                    _xfxsdk.webView.destroy();

                    // Clearing the field lets the next JS_openWebView build a new WebView, and
                    // lets nativeVerifyRewardAd fall back to the game script.
                    _xfxsdk.webView = null;
                }
            }
        });
    }

    public static void JS_postMessage(final String data) {
        Log.v(TAG, "JS_postMessage");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The data is escaped so it stays inside the single-quoted literal; for example
                // it's becomes it\'s.
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('WebViewMessage', {data:'" + escapeJsString(data) + "'})");
            }
        });
    }

    //转义后放入js单引号字符串
    private static String escapeJsString(String value) {
        // A null value passes through, and the callers' concatenation then puts the text null
        // between the quotes.
        if (value == null)
            return null;
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again. U+2028 and U+2029 are escaped because older JavaScript treats them as
        // line terminators inside string literals.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    //登录事件
    public static void JS_channelLogin() {
        // With no channel set, only an error is logged and the script gets no callback.
        if (_xfxsdk.channel != null) {
            _xfxsdk.channel.login();
        } else {
            Log.e(SdkHelper.TAG, "没有设置渠道");
        }
    }

    public static void postException(final String message) {
        Log.v(SdkHelper.TAG, message);

        // Toast.makeText needs a thread with a Looper, so callers must be on the UI thread or
        // another Looper thread.
        Toast.makeText(xfxsdk.getContext(), message, Toast.LENGTH_LONG).show();
    }

    //登录回调
    public static void nativeLoginCallback(final String data) {
        Log.v(TAG, "登录" + data);

        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Sdk.loginCallback('" + escapeJsString(data) + "')");
            }
        });
    }


    public static void nativeCreateRewardAdSuccess() {
        Log.v(TAG, "广告创建成功");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniCreateRewardAdSuccess()");
            }
        });
    }

    public static void nativeLoadRewardAdSuccess() {
        Log.v(TAG, "广告加载成功");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniLoadRewardVideoAdSuccess()");
            }
        });
    }

    public static void nativeRewardVideoAdError(final String message) {
        Log.v(TAG, message);
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniRewardVideoAdError('" + escapeJsString(message) + "')");
            }
        });
    }

    public static void nativeLoadRewardAdError(final String code, final String message) {
        Log.v(TAG, "广告加载失败 = " + code);
    }

    //奖励窗口关闭
    public static void nativeCloseRewardAd() {
        Log.v(TAG, "关闭广告");
        // The callback is checked again inside the runnable, because the static field can be
        // cleared before the posted code runs.
        if (xfxsdk.rewardFailCallback != null) {
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                public void run() {
                    if (xfxsdk.rewardFailCallback != null)
                        xfxsdk.rewardFailCallback.run();
                }
            });
        }
    }

    //验证广告
    public static void nativeVerifyRewardAd(final String json) {
        Log.v(TAG, "奖励广告");
        // If a success callback is set, it alone runs, on the UI thread, and the json is not
        // passed to it. Otherwise the result goes to the open page if there is one, or else to the
        // game script.
        if (xfxsdk.rewardSuccessCallback != null) {
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                public void run() {
                    if (xfxsdk.rewardSuccessCallback != null)
                        xfxsdk.rewardSuccessCallback.run();
                }
            });
        } else {
            Log.v(TAG, "奖励广告2");
            ((GameActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "奖励广告3");
                    final WebView webView = _xfxsdk.webView;
                    if (webView != null) {
                        Log.v(TAG, "当前网页状态");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Calls the page's window.jsRewardCallback with no arguments; its
                                // return value is ignored.
                                webView.evaluateJavascript("javascript:window.jsRewardCallback()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                    }
                                });
                            }
                        });
                    } else {
                        Log.v(TAG, "当前原生状态");
                        // With no page open, the verification json is escaped and handed to the
                        // game script.
                        Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniRewardAdVerify('" + escapeJsString(json) + "')");
                    }
                }
            });
        }
    }

    //显示嵌屏原生
    public static void nativeShowNativeAd(final String title, final String url) {
        Log.v(TAG, "显示原生广告");

        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Both title and url are escaped separately, each into its own single-quoted
                // argument.
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniShowNativeAd('" + escapeJsString(title) + "', '" + escapeJsString(url) + "')");
            }
        });
    }

    //显示底部原生
    public static void nativeShowNativeBottomAd(final String title, final String url) {
        Log.v(TAG, "显示原生广告");

        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Same as the embedded native ad call, but for the bottom slot.
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniShowNativeBottomAd('" + escapeJsString(title) + "', '" + escapeJsString(url) + "')");
            }
        });
    }

    //广告错误
    public static void nativeAdError(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Each error message is escaped before being spliced into the script call.
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniAdError('" + escapeJsString(msg) + "')");
            }
        });
    }

    //登录成功回调
    public static void nativeLoginSuccess(final String data) {

        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniLoginSuccess('" + escapeJsString(data) + "')");
            }
        });
    }

    //登录失败回调
    public static void nativeLoginFail(final String msg) {

        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniLoginFail('" + escapeJsString(msg) + "')");
            }
        });
    }

    //事件上报
    public static void JS_postEvent(String event_id, String obj) {

        Log.v("XFXGame_MKHelper", "JS_postEvent");
        try {
            // Each top-level key of the JSON object is copied into a map. Malformed JSON is caught
            // and only printed.
            JSONObject json = new JSONObject(obj);
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
