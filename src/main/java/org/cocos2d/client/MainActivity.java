/*
 * Launcher whose initSuccess starts AppActivity and then finishes, so Back from the game does not
 * return here.
 */
package org.cocos2d.client;

import android.content.Intent;

import org.renvora.sdk.privacy.PrivacyMainActivity;

/*
    启动页：隐私协议通过后进入游戏
 */
public class MainActivity extends PrivacyMainActivity {

    @Override
    protected void initSuccess() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
