/*
 * Logs one line per requested permission, saying whether it was granted.
 */
package org.renvora.sdk.Permission;

import android.content.pm.PackageManager;
import android.util.Log;

/*
    权限申请结果
 */
public class PermissionChecker {

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is read at each permissions index, so it must be at least as long as
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.v("xfxsdk", "权限 " + permissions[i] + (granted ? " 已授权" : " 被拒绝") + ", requestCode=" + requestCode);
        }
    }
}
