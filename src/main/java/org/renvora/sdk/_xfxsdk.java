/*
 * Holds the SDK's shared static state (context, registered plugin and channel, init callback and
 * flags), which xfxsdk writes and GameActivity and Channel read. initSuccess creates a new
 * FrameLayout and, for the cocos platform, adds it full size to the GameActivity's layout.
 */
package org.renvora.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.renvora.sdk.pf.SdkChannel;
import org.renvora.sdk.pf.SdkPlugin;

public class _xfxsdk
{

    /**
     * Cast to Activity by callers, and to GameActivity when the platform is cocos.
     */
    public static Context main_activity ;

    public static WebView webView ;

    public static FrameLayout webViewLayout ;

    public static XfxCallback initCallback = null ;

    public static Boolean showPrivacy = false ;


    // 插件
    public static SdkPlugin plugin = null ;

    // 渠道
    public static SdkChannel channel = null ;


    /**
     * Starts as portrait; GameActivity.setOrientation overwrites it.
     */
    public static int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ;


    public static void initSuccess() {

        try {
            webViewLayout = new FrameLayout(main_activity) ;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            if("cocos".equals(xfxsdk.platform)){
                // If the stored context is not a GameActivity the cast throws, the catch below
                // prints the error, and the layout stays detached.
                GameActivity w = (GameActivity)_xfxsdk.main_activity ;
                w.getLayout().addView(webViewLayout, params) ;
            }

            switch (xfxsdk.platform)
            {
                case "cocos":
                    break ;
                case "unity":
                    break ;
            }




        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
