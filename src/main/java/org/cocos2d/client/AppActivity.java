/*
 * Game screen: after GameActivity's onCreate, it gives xfxsdk this activity, a new
 * org.renvora.vivo Channel and that package's shared Plugin instance, then calls init.
 */
package org.cocos2d.client;

import android.os.Bundle;

import org.renvora.sdk.GameActivity;
import org.renvora.sdk.xfxsdk;

/*
    游戏页：启动sdk，注册渠道和广告插件
 */
public class AppActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 先注册渠道和插件，再初始化：授权校验何时失败都会停用插件
        xfxsdk.setContext(this);
        xfxsdk.setChannel(new org.renvora.vivo.Channel());
        xfxsdk.setPlugin(org.renvora.vivo.Plugin.getInst());
        xfxsdk.init(this, false, null, true);
    }
}
