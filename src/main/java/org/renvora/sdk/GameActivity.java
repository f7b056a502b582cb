/*
 * Hosts the Cocos2d-x game: it keeps the screen on, sends the back key to the registered channel's
 * exit handling, and passes resume, pause and activity results to the registered plugin. Each
 * forward checks the static field in _xfxsdk first, so the activity works before any plugin or
 * channel is registered.
 */
package org.renvora.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.renvora.sdk.pf.SdkPlugin;

public class GameActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * _xfxsdk.initSuccess adds its full-size layout to this container.
     */
    public ViewGroup getLayout() { return mFrameLayout ; }


    public void setOrientation(int o)
    {
        // Only records the value in the shared field; the activity's own orientation is not
        // changed here.
        _xfxsdk.SCREEN_ORIENTATION = o ;
    }


    @Override
    public void onBackPressed() {
        if(_xfxsdk.channel!=null) _xfxsdk.channel.onExit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 屏蔽系统返回按钮
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed on both press and release, but onExit runs only on release,
            // so one press opens one dialog.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if(_xfxsdk.channel!=null) _xfxsdk.channel.onExit();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkPlugin plugin = _xfxsdk.plugin ;
        // Results go to the plugin here, whereas xfxsdk.onActivityResult sends them to the
        // channel.
        if(plugin!=null) plugin.onActivityResult(requestCode,resultCode,data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        SdkPlugin plugin = _xfxsdk.plugin ;
        if(plugin!=null) plugin.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkPlugin plugin = _xfxsdk.plugin ;
        if(plugin!=null) plugin.onPause();
    }


}
