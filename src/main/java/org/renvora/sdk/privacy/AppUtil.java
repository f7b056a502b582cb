/*
 * Returns the installed app's version code, or 0 after logging the error when the package manager
 * cannot find this package.
 */
package org.renvora.sdk.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AppUtil {

    // 当前安装的版本号
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older systems have only the int versionCode
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("xfxsdk", "getAppVersionCode: " + e.getMessage());
        }
        return 0;
    }
}
