/*
 * Drives a Plugin through the game-facing SdkHelper calls under Robolectric and checks its ads
 * against the stub vivo ad SDK. Each test starts the game, counts the content view's children,
 * then registers a fresh plugin whose layouts are read from that count onward. Stub ads answer on
 * the main looper, so TestApp.idle() must run before results are checked. A show is detected by
 * counting the "shown <posId>" lines the stub logs under its tag.
 */
package org.renvora.vivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.Collections;

import org.cocos2d.client.AppActivity;
import org.cocos2d.client.TestApp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    /**
     * Offsets of the plugin's layouts, counted from first.
     */
    private static final int TOP = 0, CENTER = 1, BANNER = 2, BOTTOM = 3, VIDEO = 5, IMAGE_TEXT = 6;

    private AppActivity game;
    private ViewGroup content;
    /**
     * Child count of the content view taken just before the plugin registers.
     */
    private int first;
    private Plugin plugin;

    @Before
    public void setUp() {
        game = TestApp.startGame();
        content = game.findViewById(android.R.id.content);
        register();
    }

    /** Registers a new plugin behind the licence check, as the game does once the check passes. */
    private void register() {
        // Counted before setPlugin, so only views added by this plugin sit at first and after.
        first = content.getChildCount();
        plugin = new Plugin();
        xfxsdk.setPlugin(plugin);
        // Lets the posted SDK init and the loads started at registration, such as the banner's,
        // finish.
        TestApp.idle();
    }

    @After
    public void tearDown() {
        // Either timer may still be null if the test never started it; cancelling keeps their
        // tasks from running past the test.
        if (plugin.timerBottomNative != null) plugin.timerBottomNative.cancel();
        if (plugin.nativeImageTextTimer != null) plugin.nativeImageTextTimer.cancel();
    }

    /**
     * With first at 1, layout(BANNER) reads child 3.
     */
    private ViewGroup layout(int which) {
        return (ViewGroup) content.getChildAt(first + which);
    }

    /**
     * Matches the whole message, so reward and interstitial shows are told apart by their position
     * ids.
     */
    private int shown(String posId) {
        return (int) ShadowLog.getLogsForTag(StubAd.TAG).stream()
                .filter(item -> item.msg.equals("shown " + posId)).count();
    }

    @Test
    public void rewardIsShownAndPaysTheSuccessCallback() {
        // answers[0] counts the success callback and answers[1] counts the fail callback.
        int[] answers = new int[2];
        xfxsdk.setRewardCallback(() -> answers[0]++, () -> answers[1]++);
        SdkHelper.JS_showReward("");
        TestApp.idle();
        assertEquals(1, shown("reward-pos-id"));
        assertArrayEquals(new int[] {1, 0}, answers);
        assertTrue("a new ad is loaded after the close", plugin.isVideoSuccess);
    }

    @Test
    public void rewardThatIsNotReadyAnswersTheFailCallbackAndReloads() {
        int[] answers = new int[2];
        xfxsdk.setRewardCallback(() -> answers[0]++, () -> answers[1]++);
        SdkHelper.JS_showReward("");
        // Runs before the looper, while the first show is still only posted, so it is answered
        // with fail at once; idling then pays the first show's success.
        SdkHelper.JS_showReward("");
        assertArrayEquals(new int[] {0, 1}, answers);
        TestApp.idle();
        assertArrayEquals(new int[] {1, 1}, answers);
        assertTrue(plugin.isVideoSuccess);
    }

    @Test
    public void rewardWithoutCallbackGoesToTheOpenPageElseToTheGame() {
        SdkHelper.JS_showReward("");
        TestApp.idle();
        // With no callback set, the reward result is sent to the game as a script, which the
        // bridge stub logs.
        assertEquals(Collections.singletonList("azsdk.Ad.jniRewardAdVerify('')"), TestApp.gameCalls());

        // Once a page is open, the reward goes to that page's script instead, so the game's call
        // count stays at one.
        SdkHelper.JS_openWebView("http://127.0.0.1/page.html");
        TestApp.idle();
        SdkHelper.JS_showReward("");
        TestApp.idle();
        ShadowWebView page = shadowOf(_xfxsdk.webView);
        assertEquals("javascript:window.jsRewardCallback()", page.getLastEvaluatedJavascript());
        assertEquals(1, TestApp.gameCalls().size());
    }

    @Test
    public void bannerIsLoadedAtInitAndShownAndClosedByTheGame() {
        ViewGroup banner = layout(BANNER);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals(View.GONE, banner.getVisibility());

        SdkHelper.JS_showBanner("");
        TestApp.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        SdkHelper.JS_closeBanner();
        TestApp.idle();
        assertEquals(View.GONE, banner.getVisibility());

        View old = banner.getChildAt(0);
        // A new position id swaps in a new view; an empty one makes the stub load fail, which
        // leaves the layout empty and logs the error.
        plugin.showBannerAdByPosId("other-banner");
        TestApp.idle();
        assertEquals(1, banner.getChildCount());
        assertNotSame(old, banner.getChildAt(0));
        plugin.showBannerAdByPosId("");
        TestApp.idle();
        assertEquals(0, banner.getChildCount());
        assertTrue(TestApp.logged("xfxsdk_ad", "Banner vivoAdError"));
    }

    @Test
    public void emptyBannerPosIdDisablesTheBanner() {
        // Clears the banner position id in the meta-data before registering again.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putString("_bannerPosId", "");
        // Recounts first, so layout() now reads the new plugin's views, which come after the old
        // plugin's.
        register();
        assertEquals(0, layout(BANNER).getChildCount());
        assertFalse(TestApp.logged("xfxsdk_ad", "Banner vivoAdError"));
    }

    @Test
    public void nativeAdShowsAtTheBottomOrTopAndCloses() {
        SdkHelper.JS_showNative("");
        TestApp.idle();
        assertEquals(View.VISIBLE, layout(BOTTOM).getVisibility());
        assertEquals(1, layout(BOTTOM).getChildCount());
        assertEquals(0, layout(TOP).getChildCount());
        View earlier = layout(BOTTOM).getChildAt(0);
        // Showing again replaces the view rather than adding a second one.
        plugin.showNative("", true);
        TestApp.idle();
        assertEquals(1, layout(BOTTOM).getChildCount());
        assertNotSame(earlier, layout(BOTTOM).getChildAt(0));

        SdkHelper.JS_closeNative();
        TestApp.idle();
        // Closing hides all five native layouts.
        for (int which : new int[] {TOP, CENTER, BOTTOM, VIDEO, IMAGE_TEXT}) {
            assertEquals(View.GONE, layout(which).getVisibility());
        }

        plugin.setTopNative();
        SdkHelper.JS_showNative("");
        TestApp.idle();
        assertEquals(View.VISIBLE, layout(TOP).getVisibility());
        assertEquals(1, layout(TOP).getChildCount());
        // The bottom layout still holds its earlier view, hidden.
        assertEquals(1, layout(BOTTOM).getChildCount());
    }

    @Test
    public void nativeImageTextShowsAndWaitsOutItsCooldownAfterAClose() {
        plugin.showNativeImageText("", false);
        TestApp.idle();
        assertEquals(View.VISIBLE, layout(IMAGE_TEXT).getVisibility());
        View ad = layout(IMAGE_TEXT).getChildAt(0);
        assertTrue(ad instanceof VivoNativeExpressView);

        // A close time of now puts the image-text ad inside its cooldown, so the next show is
        // ignored and the same view stays.
        plugin.nativeImageTextCloseTime = System.currentTimeMillis();
        plugin.showNativeImageText("", false);
        TestApp.idle();
        assertTrue(TestApp.logged("xfxsdk_ad", "原生图文CD中，忽略展示"));
        assertEquals(ad, layout(IMAGE_TEXT).getChildAt(0));
    }

    @Test
    public void interstitialIsShownOnceCachedAndNotAgainWithinAMinute() {
        SdkHelper.JS_showInterstitial("");
        TestApp.idle();
        assertEquals(1, shown("interstitial-pos-id"));
        // The flag is false again once the stub has sent the close callback.
        assertFalse(plugin.isInterstitialAdShow);

        // A second call soon after the first does not show again, so the count stays at one.
        SdkHelper.JS_showInterstitial("");
        TestApp.idle();
        assertEquals(1, shown("interstitial-pos-id"));
    }
}
