/*
 * Shows the string in textId as padded text inside a ScrollView built in code; a subclass shows
 * other text by changing textId in its constructor.
 */
package org.renvora.sdk.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.renvora.sdk.R;

/*
    隐私政策页面
 */
public class PrivacyPolicyActivity extends Activity {

    protected int textId = R.string.privacy_policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, truncated by the cast: density 2.0 gives 32, density 2.625 gives 42.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView text = new TextView(this);
        text.setPadding(padding, padding, padding, padding);
        text.setText(textId);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
