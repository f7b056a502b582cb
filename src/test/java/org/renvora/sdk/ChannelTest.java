/*
 * Tests channel login and the Back-key exit dialog, first with the channel AppActivity installs
 * and then with the base Channel set through xfxsdk.setChannel. Scripts sent to the game are read
 * back from the bridge's log tag, and exit attempts are caught by TestApp.exits so the process
 * keeps running.
 */
package org.renvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2d.client.AppActivity;
import org.cocos2d.client.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.SdkHelper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * The script both channels are expected to send after a login, with an empty-string argument.
     */
    private static final String LOGIN = "azsdk.Channel.jniLoginSuccess('')";

    @Test
    public void loginAnswersTheGameThroughTheVivoAndTheCustomChannel() {
        TestApp.startGame();
        SdkHelper.JS_channelLogin();
        // Runs tasks posted to the main looper, which is where the script is sent from.
        TestApp.idle();
        assertEquals(Collections.singletonList(LOGIN), TestApp.gameCalls());

        xfxsdk.setChannel(new Channel());
        SdkHelper.JS_channelLogin();
        TestApp.idle();
        // The log keeps earlier entries, so the second login appends a second identical script.
        assertEquals(Arrays.asList(LOGIN, LOGIN), TestApp.gameCalls());
    }

    @Test
    public void loginWithoutChannelOnlyLogsAnError() {
        TestApp.reset();
        // reset leaves the channel null, so login is expected only to log the error and send
        // nothing to the game.
        SdkHelper.JS_channelLogin();
        assertTrue(TestApp.logged(SdkHelper.TAG, "没有设置渠道"));
        assertTrue(TestApp.gameCalls().isEmpty());
    }

    private static AlertDialog pressBack(AppActivity game) {
        // Both the down and the up event are sent, as a real key press delivers them.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static boolean click(AlertDialog dialog, int which) {
        // The idle runs inside the exit check as well, since the exit may happen in a task posted
        // by the click.
        return TestApp.exits(() -> {
            dialog.getButton(which).performClick();
            TestApp.idle();
        });
    }

    @Test
    public void backKeyAsksTheVivoChannelBeforeExiting() {
        AppActivity game = TestApp.startGame();
        // The negative button closes the dialog without exiting and leaves the game running.
        assertFalse(click(pressBack(game), DialogInterface.BUTTON_NEGATIVE));
        assertFalse(game.isFinishing());
        // Pressing Back again and choosing the positive button is expected to end the process.
        assertTrue(click(pressBack(game), DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void backKeyAsksTheCustomChannelToPlayOnOrExit() {
        AppActivity game = TestApp.startGame();
        xfxsdk.setChannel(new Channel());
        AlertDialog dialog = pressBack(game);
        // With the base Channel the positive button is 继续游戏 and only dismisses the dialog, while a
        // visible neutral button is the one that exits.
        assertEquals("继续游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertFalse(click(dialog, DialogInterface.BUTTON_POSITIVE));
        assertFalse(game.isFinishing());

        dialog = pressBack(game);
        // Exiting here also finishes the game activity, which the second assertion checks.
        assertTrue(click(dialog, DialogInterface.BUTTON_NEUTRAL));
        assertTrue(game.isFinishing());
    }
}
