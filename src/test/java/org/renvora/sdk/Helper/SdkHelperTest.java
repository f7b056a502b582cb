/*
 * Tests SdkHelper's static JS_ entry points and xfxsdk's host calls on a started game screen.
 * setUp starts the game through TestApp, which leaves _xfxsdk.plugin null once the licence check
 * fails, and clears the shared call list; each test installs the recording Plugin or Channel below
 * where it needs them and compares the recorded order. Expected literals such as the pos ids,
 * platform, media id and version numbers must match the app's configured values.
 */
package org.renvora.sdk.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.cocos2d.client.AppActivity;
import org.cocos2d.client.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.SPUtil;
import org.renvora.sdk.xfxsdk;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {

    /** The custom plugin and channel, each call they get written down. */
    static final List<String> calls = new ArrayList<>();

    /**
     * Records each ad call with the id it received; the autoClose flags are not recorded.
     */
    static class Plugin extends org.renvora.sdk.Plugin {
        @Override public void showReward(String id) { calls.add("reward " + id); }
        @Override public void showNative(String id, Boolean autoClose) { calls.add("native " + id); }
        @Override public void closeNative() { calls.add("closeNative"); }
        @Override public void showBanner(String id, Boolean autoClose) { calls.add("banner " + id); }
        @Override public void showTopBanner(String id, Boolean autoClose) { calls.add("topBanner " + id); }
        @Override public void closeBanner() { calls.add("closeBanner"); }
        @Override public void showInterstitial(String id) { calls.add("interstitial " + id); }
        @Override public void showAllScreenVideo(String id) { calls.add("screenVideo " + id); }
        @Override public void onResume() { calls.add("plugin onResume"); }
        @Override public void onPause() { calls.add("plugin onPause"); }
    }

    /**
     * Records lifecycle calls; onDestory keeps the spelling of the overridden base method.
     */
    static class Channel extends org.renvora.sdk.Channel {
        @Override public void onResume() { calls.add("channel onResume"); }
        @Override public void onStop() { calls.add("channel onStop"); }
        @Override public void onDestory() { calls.add("channel onDestory"); }
        @Override public void onActivityResult(int request, int result, Intent data) { calls.add("channel result " + request); }
    }

    private AppActivity game;

    @Before
    public void setUp() {
        // The plugin is null after startGame, so tests that expect plugin calls set their own.
        game = TestApp.startGame();
        // The list is static and shared by all tests, so it must be emptied before each one.
        calls.clear();
    }

    private Intent next() {
        return shadowOf(game).getNextStartedActivity();
    }

    private String lastGameCall() {
        List<String> sent = TestApp.gameCalls();
        // Throws IndexOutOfBoundsException if no script has been sent yet.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void webViewOpensThePageWhichTalksBackThroughJsHelper() {
        // A recording plugin is set because opening and closing the web view is expected to close
        // the native ad and the banner.
        xfxsdk.setPlugin(new Plugin());
        String url = "http://127.0.0.1/page.html";
        SdkHelper.JS_openWebView(url);
        TestApp.idle();
        WebView page = _xfxsdk.webView;
        // The page is expected to be added to the SDK's web view layout and load the URL as given.
        assertSame(_xfxsdk.webViewLayout, page.getParent());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // File access and file-URL universal access are expected to be off for the page.
        assertFalse(page.getSettings().getAllowFileAccess());
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());
        // A link on the same host returns false, so it loads in the web view; another host returns
        // true, so the web view does not load it.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/next.html"));
        assertTrue("another site is not loaded beside JsHelper",
                page.getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/"));
        // The page reaches the SDK through the object registered under the name JsHelper.
        JsHelper js = (JsHelper) shadowOf(page).getJavascriptInterface("JsHelper");

        // Empty ids are expected to be replaced by the configured ones: banner-pos-id here and
        // reward-pos-id for the reward call.
        js.showBanner("");
        js.showNative("page-native");
        js.showReward("");
        js.showInterstitial("page-interstitial");
        js.postMessage("it's \"ok\"\r\n\\end\u2028");
        TestApp.idle();
        assertEquals("cc.game.emit('WebViewMessage', {data:'it\\'s \"ok\"\\r\\n\\\\end\\u2028'})", lastGameCall());
        js.Log("from the page");
        assertTrue(TestApp.logged("xfxsdk", "Log: from the page"));

        // Closing is expected to send the message close to the game, clear _xfxsdk.webView and
        // detach the page.
        js.closeWebView();
        TestApp.idle();
        assertEquals("cc.game.emit('WebViewMessage', {data:'close'})", lastGameCall());
        assertNull(_xfxsdk.webView);
        assertNull(page.getParent());
        // Opening closes the native ad and then the banner; the four page calls follow; closing
        // closes the banner and then the native ad.
        assertEquals(Arrays.asList("closeNative", "closeBanner", "banner banner-pos-id", "native page-native",
                "reward reward-pos-id", "interstitial page-interstitial", "closeBanner", "closeNative"), calls);
    }

    @Test
    public void emptyPosIdsAreReadFromTheManifestAndNoPluginIgnoresTheCalls() {
        xfxsdk.setPlugin(new Plugin());
        // Each kind is called first with an empty id, then with an explicit one.
        for (String id : new String[] {"", "given"}) {
            SdkHelper.JS_showReward(id);
            SdkHelper.JS_showNative(id);
            SdkHelper.JS_showBanner(id);
            SdkHelper.JS_showTopBanner(id);
            SdkHelper.JS_showInterstitial(id);
            SdkHelper.JS_showScreenVideo(id);
        }
        // An empty id maps to that kind's configured id, with the top banner reusing
        // banner-pos-id; a given id passes through as is.
        assertEquals(Arrays.asList("reward reward-pos-id", "native native-pos-id", "banner banner-pos-id",
                "topBanner banner-pos-id", "interstitial interstitial-pos-id", "screenVideo screen-video-pos-id",
                "reward given", "native given", "banner given", "topBanner given", "interstitial given",
                "screenVideo given"), calls);

        // With no plugin every call is expected to be ignored without throwing, so the list still
        // holds the earlier 12 entries.
        _xfxsdk.plugin = null;
        SdkHelper.JS_showReward("");
        SdkHelper.JS_showNative("");
        SdkHelper.JS_showBanner("");
        SdkHelper.JS_closeNative();
        SdkHelper.JS_closeBanner();
        SdkHelper.JS_showInterstitial("");
        assertEquals(12, calls.size());
    }

    @Test
    public void appAndDeviceFactsComeFromTheManifestAndSettings() {
        Settings.System.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        // Platform, ad support, version code and name are expected as configured, and the Android
        // id as put into settings above.
        assertEquals("vivo", SdkHelper.JS_getPF());
        assertEquals("yes", SdkHelper.JS_getAdSupport());
        assertEquals(101088, SdkHelper.JS_getVersionCode());
        assertEquals("1.0.2.86", SdkHelper.JS_getVersionName());
        assertEquals("device-42", SdkHelper.JS_getAndroidId());
        assertEquals("media-id", SdkHelper.getMetaData("_mediaId"));
        assertEquals("vivo", SdkHelper.getMetaDataWithApplication(game, "pf"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareAlbumLinkToastAndEvent() throws Exception {
        File image = new File(game.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "com.example.share";
        share.activityInfo.name = "ShareActivity";
        // Registers an activity for ACTION_SEND of images so the share intent resolves.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), share);
        SdkHelper.JS_shareImage(image.getPath());
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is expected to be shared as a fileprovider content URI under files, with read
        // permission granted to the receiver.
        assertEquals(Uri.parse("content://org.cocos2d.client.fileprovider/files/shot.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Saving is expected to insert the image into MediaStore under its file name and then
        // broadcast a media scan of the file.
        SdkHelper.JS_saveToAlbum(game.getFilesDir().getPath(), "shot.png");
        ShadowContentResolver.InsertStatement insert = shadowOf(game.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("shot.png", insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        List<Intent> broadcasts = shadowOf(game.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());

        SdkHelper.JS_skip("https://example.com/more");
        // The link is opened from a posted task, so the looper is idled before reading the
        // ACTION_VIEW intent.
        TestApp.idle();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/more"), view.getData());

        SdkHelper.postException("出错了");
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());

        // The event is only expected to be logged under XFXGame_MKHelper.
        SdkHelper.JS_postEvent("level", "{\"id\":3}");
        assertTrue(TestApp.logged("XFXGame_MKHelper", "JS_postEvent"));
    }

    @Test
    public void lifecycleIsForwardedToThePluginAndTheChannel() {
        xfxsdk.setPlugin(new Plugin());
        xfxsdk.setChannel(new Channel());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Expected order: the activity's own pause and resume reach the plugin only;
        // xfxsdk.onResume reaches the plugin and then the channel, onPause only the plugin, and
        // onStop, onActivityResult and onDestory only the channel.
        host.callActivityOnPause(game);
        host.callActivityOnResume(game);
        xfxsdk.onResume();
        xfxsdk.onPause();
        xfxsdk.onStop();
        xfxsdk.onActivityResult(7, 0, null);
        xfxsdk.onDestory();
        assertEquals(Arrays.asList("plugin onPause", "plugin onResume", "plugin onResume", "channel onResume",
                "plugin onPause", "channel onStop", "channel result 7", "channel onDestory"), calls);
    }

    @Test
    public void showMessageAsksWithOrWithoutACancelButton() {
        // The message dialog must not be cancelable; the cancel text goes on the neutral button,
        // whose click runs the cancel action.
        xfxsdk.showMessage("提示", "确定吗？", "好", "取消", () -> calls.add("ok"), () -> calls.add("cancel"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestApp.idle();

        // An empty cancel text hides the neutral button, and the positive button runs the ok
        // action.
        xfxsdk.showMessage("提示", "确定吗？", "好", "", () -> calls.add("ok"), null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(Arrays.asList("cancel", "ok"), calls);
    }

    @Test
    public void hostSettingsAndCallbacks() {
        // getOrientation is expected to report the orientation the activity requested.
        game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, xfxsdk.getOrientation());

        // disablePermission is expected to store true under the key cache.
        xfxsdk.disablePermission(game);
        assertTrue((boolean) SPUtil.get(game, "cache", false));

        int before = game.getLayout().getChildCount();
        // Initialising again with the unity platform is expected to add no views to the game
        // layout and to leave the web view layout detached.
        xfxsdk.setPlatform("unity");
        xfxsdk.setPlugin(new Plugin());
        xfxsdk.init(game, true, data -> calls.add("ready " + data), true);
        TestApp.awaitLicenceCheck();
        assertEquals(before, game.getLayout().getChildCount());
        assertFalse(_xfxsdk.webViewLayout.isAttachedToWindow());

        // onSdkSuccess is expected to call the init callback with an empty string, which gives the
        // entry ready followed by a space.
        xfxsdk.onSdkSuccess();
        assertEquals(Arrays.asList("ready "), calls);
    }
}
