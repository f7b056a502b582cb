/*
 * Policy screen showing user_terms: the constructor overwrites textId after the parent's field
 * initializer and before onCreate reads it.
 */
package org.renvora.sdk.privacy;

import org.renvora.sdk.R;

/*
    用户协议页面
 */
public class TermsActivity extends PrivacyPolicyActivity {

    public TermsActivity() {
        textId = R.string.user_terms;
    }
}
