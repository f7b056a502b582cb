/*
 * A channel with empty init and lifecycle hooks, where login reports success at once and exit asks
 * the player to confirm.
 */
package org.renvora.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.pf.SdkChannel;

/*
    自定义渠道
 */
public class Channel extends SdkChannel {
    @Override
    public void init() {

    }

    @Override
    public void login()
    {
        // No account step runs: success is reported with an empty string as soon as login is
        // called.
        SdkHelper.nativeLoginSuccess("");
    }

    @Override
    public  void  onResume() {

    }


    @Override
    public void onStop() {

    }

    @Override
    public void onDestory() {

    }



    @Override
    public void onExit() {
        // Needs xfxsdk.init or setContext to have stored an Activity first, since the dialog is
        // built on it.
        AlertDialog.Builder builder = new AlertDialog.Builder(xfxsdk.getContext());
        builder.setTitle("");
        builder.setMessage("现在还早，要不要再玩⼀会？");
        builder.setCancelable(true);
        // The continue button has no action; choosing it, pressing back or touching outside just
        // dismisses the dialog.
        builder.setPositiveButton("继续游戏", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNeutralButton("退出游戏", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes the activity and then ends the whole process with status 0.
                xfxsdk.getContext().finish();
                System.exit(0);
            }
        });

        builder.show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
