package org.cocos2d.client;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the app does and reads what the game would receive. */
public final class TestApp {

    /** The SDK keeps its state in statics, which outlive a test. */
    public static void reset() {
        _xfxsdk.plugin = null;
        _xfxsdk.channel = null;
        _xfxsdk.webView = null;
        // Tests that switch the platform to unity must not leak that setting into the next test.
        xfxsdk.setPlatform("cocos");
        xfxsdk.setRewardCallback(null, null);
    }

    /** The game activity, once its licence check has failed here and turned the plugin off. */
    public static AppActivity startGame() {
        reset();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        awaitLicenceCheck();
        return activity;
    }

    public static void awaitLicenceCheck() {
        // Polls for up to 10 s, because the check clears the plugin from another thread.
        long end = System.currentTimeMillis() + 10000;
        while (_xfxsdk.plugin != null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNull("the licence check must turn the plugin off", _xfxsdk.plugin);
        // Runs the main-looper tasks queued meanwhile, so their effects are visible to the
        // caller's asserts.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts that the engine stand-in was asked to run. */
    public static List<String> gameCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) return true;
        }
        return false;
    }

    /** Runs the action and tells whether it tried to end the process; the process stays. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        // checkPermission allows everything, so that the action and setting the manager back to
        // null still work. Only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // False means the action finished without trying to exit.
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // Always removed, or later exits and permission checks in the test JVM would go
            // through this manager.
            System.setSecurityManager(null);
        }
    }
}
