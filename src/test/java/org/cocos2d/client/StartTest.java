/*
 * Robolectric tests of start-up: the privacy dialog on the launcher, consent stored with the app
 * version code, the jump to AppActivity, what the SDK statics hold once the game screen is up, and
 * the policy screen reached from the dialog's link or from SdkHelper. Before each test
 * TestApp.reset clears the SDK statics, since they outlive a test.
 */
package org.cocos2d.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.R;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.renvora.sdk.privacy.SPUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private static Intent next(Activity activity) {
        // Robolectric hands out each started intent once, so a second call for the same activity
        // returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreeingToPrivacyOpensTheGameWithSdkChannelAndAdLayouts() {
        // setup runs create, start and resume, so the launcher has already shown its privacy
        // dialog.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // btn_enter is the agree button; agreeing leads to initSuccess, which starts AppActivity
        // and finishes the launcher.
        dialog.findViewById(R.id.btn_enter).performClick();
        Intent next = next(launcher);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The game screen is built from the launcher's own intent, as the system would start it.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(game, _xfxsdk.main_activity);
        // The SDK's web view layout is expected to sit inside the game's own layout.
        assertSame(game.getLayout(), _xfxsdk.webViewLayout.getParent());
        assertTrue(_xfxsdk.channel instanceof org.renvora.vivo.Channel);
        ViewGroup content = game.findViewById(android.R.id.content);
        // the game's frame layout, then the plugin's seven ad layouts
        assertEquals(8, content.getChildCount());
        // Waits, up to 10 s, for the background licence check to null the plugin, so its thread
        // does not change statics during the next test.
        TestApp.awaitLicenceCheck();
    }

    @Test
    public void failedLicenceCheckTurnsThePluginOff() {
        // startGame already waits for the check, so this assertion states the outcome the other
        // tests rely on.
        TestApp.startGame();
        assertNull(_xfxsdk.plugin);
    }

    @Test
    public void consentIsKeptUntilTheVersionChanges() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_enter).performClick();
        // The stored consent is checked with a false default, so true proves the agreement was
        // written, along with version code 101088.
        assertTrue((boolean) SPUtil.get(first, "sp_privacy", false));
        assertEquals(101088L, (long) SPUtil.get(first, "sp_version_code", 0L));
        assertEquals(AppActivity.class.getName(), next(first).getComponent().getClassName());

        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the same version code stored, no new dialog appears and the launcher goes straight
        // on to AppActivity.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(AppActivity.class.getName(), next(same).getComponent().getClassName());

        // A stored code of 101087, below the installed 101088, counts as consent given to another
        // version: the next launch shows a fresh dialog and starts nothing.
        SPUtil.put(same, "sp_version_code", 101087L);
        MainActivity updated = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(updated));
    }

    @Test
    public void refusingStoresTheRefusalAndExits() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // TestApp.exits catches the process exit that refusing triggers, so the test keeps
        // running.
        assertTrue(TestApp.exits(() -> dialog.findViewById(R.id.btn_exit).performClick()));
        // Read with a true default, so false proves the refusal itself was stored.
        assertFalse((boolean) SPUtil.get(launcher, "sp_privacy", true));
        assertEquals(101088L, (long) SPUtil.get(launcher, "sp_version_code", 0L));
        assertTrue(launcher.isFinishing());
        assertNull(next(launcher));
    }

    @Test
    public void privacyLinkAndSdkCallOpenThePolicyScreen() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The tips text must carry exactly one clickable span, covering 《隐私政策》.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(tips);
        Intent policy = next(launcher);
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        // The policy screen's only content view is the ScrollView, whose first child is the
        // TextView with the policy text.
        ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());

        AppActivity game = TestApp.startGame();
        // The same screen can also be opened from the game through the static SdkHelper call.
        SdkHelper.JS_openPrivacy();
        assertEquals(PrivacyPolicyActivity.class.getName(), next(game).getComponent().getClassName());
    }
}
