/*
 * Static entry point for the game. Callers register the context, plugin, channel and platform;
 * init then stores the callback and flags, may start a background license check, and attaches the
 * layout through _xfxsdk.initSuccess. The lifecycle methods forward to whichever plugin or channel
 * is registered and skip a null one, and showMessage builds a confirmation dialog on the stored
 * activity.
 */
package org.renvora.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.renvora.sdk.pf.SdkChannel;
import org.renvora.sdk.pf.SdkPlugin;
import org.renvora.sdk.privacy.SPUtil;

/*
    插件主类
 */
public class xfxsdk {

    private static String TAG = "" ;

    /**
     * Read by _xfxsdk.initSuccess, so setPlatform must run before init to affect whether the
     * layout is attached.
     */
    public static String platform = "cocos" ; // cocos, unity

    public static Runnable rewardSuccessCallback = null ;

    public static Runnable rewardFailCallback = null ;

    public static Runnable authSuccessCallback = null ;

    public static Runnable authFailCallback = null ;


    public static int getOrientation() {
        if(_xfxsdk.main_activity == null)return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ;
        // Without a stored activity, portrait is assumed; otherwise this returns whatever
        // orientation the activity last requested.
        return ((Activity) _xfxsdk.main_activity).getRequestedOrientation() ;
    }


    public static void  disablePermission(Context context) {
        // Stores true under the key "cache" through SPUtil.
        SPUtil.put(context,"cache",true) ;
    }


    // 设置视频广告回调
    public static void setRewardCallback(Runnable successCallback,Runnable failCallback)
    {
        rewardSuccessCallback = successCallback ;
        rewardFailCallback = failCallback ;
    }





    public static Activity getContext() {
        return (Activity) _xfxsdk.main_activity ;
    }


    // 注册插件总管
    public static void setPlugin(SdkPlugin p)
    {
        _xfxsdk.plugin = p ;
        // The plugin's init runs at once; passing null stores null and then throws here.
        _xfxsdk.plugin.init();
    }

    public static void setPlatform(String name)
    {
        platform = name ;
    }


    // 注册渠道总管
    public static void setChannel(SdkChannel c)
    {
        _xfxsdk.channel = c ;
        _xfxsdk.channel.init();
    }


    // 初始化上下文
    public static void setContext(Context activity)
    {
        _xfxsdk.main_activity = activity;
    }

    // sdk初始化
    public static void init(Context activity, boolean p, XfxCallback callback ,boolean auth)
    {
        // Stored before the check thread starts, because the thread reads the package name from
        // this context.
        _xfxsdk.main_activity = activity;
        _xfxsdk.initCallback = callback;
        _xfxsdk.showPrivacy = p ;

        if(auth) {

            // 远程授权校验：校验失败时停用插件
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        String URLName = "http://authentication.app.sdkvendor.example/" + ((Activity)_xfxsdk.main_activity).getPackageName() + ".txt";
                        // This setting is static, so every HttpURLConnection created later in the
                        // process stops following redirects, not only this one; a redirect reply
                        // such as 302 then counts as a failed check.
                        HttpURLConnection.setFollowRedirects(false);

                        HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();

                        con.setRequestMethod("HEAD");

                        // Any other status, e.g. 404, clears the plugin, after which the null
                        // checks in the lifecycle forwards skip it; a network error below does the
                        // same.
                        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            _xfxsdk.plugin = null;
                            Log.e(TAG, "");
                        }
                    } catch (Exception e) {
                        _xfxsdk.plugin = null;
                        Log.e(TAG, "");
                    }
                }
            }).start();
        }

        // Runs without waiting for the check, so the plugin stays usable until a failed check
        // clears it.
        _xfxsdk.initSuccess();
    }


    public  static void onResume()
    {
        SdkPlugin plugin = _xfxsdk.plugin ;
        if(plugin!=null)
            plugin.onResume();
        if(_xfxsdk.channel!=null)
            _xfxsdk.channel.onResume();
    }



    /**
     * Only the plugin gets pause; the channel has no pause hook here.
     */
    public static void onPause()
    {
        SdkPlugin plugin = _xfxsdk.plugin ;
        if(plugin!=null)
            plugin.onPause();
    }

    public  static void onStop()
    {
        if(_xfxsdk.channel!=null)
            _xfxsdk.channel.onStop();
    }

    public static void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // Only the channel gets activity results from this entry; GameActivity sends them to the
        // plugin.
        if(_xfxsdk.channel!=null)
            _xfxsdk.channel.onActivityResult(requestCode,resultCode,data);
    }


    public  static void onDestory()
    {
        if(_xfxsdk.channel!=null)
            _xfxsdk.channel.onDestory();
    }

    public static void onSdkSuccess()
    {
        // Does nothing until init has stored a callback; the callback receives an empty string.
        if(_xfxsdk.initCallback!=null)
            _xfxsdk.initCallback.run("");
    }


    public static void showMessage(String title,String text,String okText,String cancelText,Runnable onSuccess,Runnable onCancel)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        // Not cancelable, so the dialog closes only through a button.
        builder.setCancelable(false);
        builder.setMessage(text);
        builder.setPositiveButton(okText, (dialog, which) -> {
            // 同意按钮
            if(onSuccess!=null) onSuccess.run();
        });

        // An empty cancelText, e.g. showMessage(t, m, "OK", "", r, null), shows only the OK
        // button; a null cancelText throws here.
        if(!cancelText.equals(""))
        {
            // 不同意按钮
            builder.setNeutralButton(cancelText, (dialog, which) -> {
                if(onCancel!=null) onCancel.run();
            });
        }

        builder.show();
    }
}
