/*
 * Declares the abstract hooks a channel subclass must supply: setup and login, plus exit, resume,
 * stop, destroy and activity-result callbacks, none with a default body.
 */
package org.renvora.sdk.pf;

import android.content.Intent;

public abstract class SdkChannel {

    public abstract void init();
    public abstract void login();
    public abstract void onExit();
    public abstract void onResume();
    public abstract void onStop();
    public abstract void onDestory();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
