/*
 * A dialog with no title bar showing the dialog_privacy layout, which Back and outside taps cannot
 * dismiss.
 */
package org.renvora.sdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import org.renvora.sdk.R;

/*
    隐私协议弹窗，只能同意或不同意
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
