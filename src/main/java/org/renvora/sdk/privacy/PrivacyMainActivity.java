/*
 * Gates app start on privacy consent, then hands off to the subclass through initSuccess. onCreate
 * forces sensor landscape for a landscape game and calls check. check shows the consent dialog
 * unless the stored consent flag is true and the stored version code equals the app's current one.
 * Declining records the version with the flag false, then finishes and ends the process; accepting
 * records it with the flag true and moves on to checkPermission. checkPermission and the
 * permission-result callback both end in initView, which sets a cached flag and calls initSuccess.
 */
package org.renvora.sdk.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.renvora.sdk.Permission.PermissionChecker;
import org.renvora.sdk.R;
import org.renvora.sdk.XfxCallback;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;

public abstract class PrivacyMainActivity extends Activity{

    public XfxCallback cb;
    /**
     * Created only in checkPermission when the cache flag is unset; onRequestPermissionsResult
     * uses it, so a permission result must follow that branch.
     */
    private PermissionChecker permissionChecker;

    /**
     * Preference keys for the consent flag and for the version code it was given for; the dialog
     * buttons always write both together.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";//版本号
    /**
     * versionCode is the stored value and currentVersionCode is read from the installed app; if
     * they differ, the dialog opens again.
     */
    private long versionCode;
    private long currentVersionCode;
    private boolean isCheckPrivacy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A landscape game switches this activity to sensor landscape before anything is shown.
        if(xfxsdk.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || xfxsdk.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        check();
    }

    /**
     * Example: consent stored as true for version 5, after an update to version 6, fails the
     * equality test, so the dialog shows again; a first run reads false and 0 and also shows it.
     */
    public void check() {
        currentVersionCode = AppUtil.getAppVersionCode(this);
        // The default is a long so the stored value and the cast back to long use the same type.
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);

        // Defaults to false, so a missing key counts as not yet agreed.
        isCheckPrivacy = (boolean)SPUtil.get(this, SP_PRIVACY, false);
        Log.v("xfxsdk", "是否同意协议, "+isCheckPrivacy);
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        } else {
            checkPermission();
        }
    }

    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        String tips = "为了保护您的隐私和使用安全，请您务必仔细阅读我们的《隐私政策》。在确认充分理解并同意后再开始使用此应用。感谢！";
        String keyword = "《隐私政策》";
        // Finds the keyword so that the colour, size and click spans cover exactly its characters.
        int start = tips.indexOf(keyword);
        SpannableString spannedString = new SpannableString(tips);

        //设置局部文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannedString.setSpan(colorSpan, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置局部文字大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannedString.setSpan(sizeSpan, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击触发的事件
                Intent intent = new Intent(PrivacyMainActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        };
        // This is the span attached below, so tapping the keyword opens PrivacyPolicyActivity.
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击触发的事件
                Intent intent = new Intent(PrivacyMainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        };
        spannedString.setSpan(clickableSpan, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight keeps the tapped keyword from flashing a background colour.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannedString);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is 80 percent of the display width, truncated: a display 1080 px wide gives
        // 864 px.
        params.width = (int) (defaultDisplay.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storing false with the current version makes the next launch fail the consent
                // test and show the dialog; System.exit then ends the whole process, not just this
                // activity.
                SPUtil.put(PrivacyMainActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(PrivacyMainActivity.this, SP_PRIVACY, false);
                finish();
                System.exit(0);
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storing true with the current version lets later launches skip the dialog until
                // the app's version code changes.
                SPUtil.put(PrivacyMainActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(PrivacyMainActivity.this, SP_PRIVACY, true);
                checkPermission();
            }
        });
    }

    public void initView() {
        Log.v("xfxsdk", "initView");
        // Once this is set, every later checkPermission takes its first branch, so a
        // PermissionChecker is built only before the first initView.
        SPUtil.put(this, "cache",true);
        initSuccess();
    }

    protected abstract void initSuccess();
    
    /**
     * Both branches reach initView; they differ only in whether a new PermissionChecker is created
     * first.
     */
    private void checkPermission() {
        boolean cache = (boolean) SPUtil.get(this, "cache", false);
        if (cache) {
            initView();
        } else {
            permissionChecker = new PermissionChecker();
            initView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 检查权限请求的响应
        permissionChecker.onPermissionsResult(requestCode, permissions, grantResults);
        // After the checker handles the result, initView runs and calls initSuccess from here as
        // well.
        initView();
    }

    /**
     * The positive button opens this app's system details page, addressed as package: plus the
     * package name, where permissions can be granted by hand; the negative button has no listener
     * and only closes the dialog.
     */
    public void showPermissionRationaleDialog(String title,String msg,String pos,String neg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 打开系统设置页面手动允许权限
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(neg, null)
                .show();
    }

    /**
     * Hands every activity result to _xfxsdk.channel without calling super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _xfxsdk.channel.onActivityResult(requestCode, resultCode, data);
    }
    
}
