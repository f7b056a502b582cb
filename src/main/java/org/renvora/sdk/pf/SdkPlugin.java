/*
 * Base for ad plugins: it supplies shared view containers and helpers, and subclasses implement
 * the banner, native, reward, interstitial and full-screen video calls, each of which takes an ad
 * id. insertNativeLayout builds seven transparent containers on the UI thread, attaches them to
 * the activity's content view, then hides the banner and bottom ones. The show and hide helpers
 * change those same fields on the UI thread, so they rely on insertNativeLayout having run first.
 * dip2px converts dp sizes using the screen density, and the lifecycle hooks default to doing
 * nothing.
 */
package org.renvora.sdk.pf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;

public abstract class SdkPlugin {

    /**
     * Log tag used by insertNativeLayout; it is protected and non-final, so a subclass may replace
     * it.
     */
    protected String TAG = "xfxsdk";

    /**
     * Container fields stay null until insertNativeLayout's runnable assigns them; a repeated call
     * assigns new containers while the earlier ones stay attached to the content view.
     */
    protected LinearLayout centerLayout = null;
    protected LinearLayout bottomLayout = null;
    protected LinearLayout topLayout = null;
    protected LinearLayout bannerLayout = null;
    protected LinearLayout topBannerLayout = null;
    protected LinearLayout bottomVideoLayout = null;
    protected FrameLayout bottomFrameLayout = null;
    protected LinearLayout bottomImageTextLayout = null;
    
    /**
     * Posts the change to the UI thread, since views may only be touched there; bottomLayout must
     * already have been created by insertNativeLayout.
     */
    protected void showBottomLayout() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * GONE rather than INVISIBLE, so the hidden container also gives up its layout space.
     */
    protected void hideBottomLayout() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern as showBottomLayout, applied to the banner container.
     */
    protected void showBannerLayout() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void hideBannerLayout() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rounds dp to the nearest pixel for positive values by adding 0.5 before truncation: with
     * density 1.5, 25 dp gives 37.5 + 0.5 = 38 px, and with density 2.0, 300 dp gives 600 px.
     */
    public int dip2px(float dpValue) {
        float scale = xfxsdk.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    protected void insertNativeLayout() {
        Log.v(TAG, "insertNativeLayout");

        // All the work runs inside one UI-thread runnable, so the fields are assigned there, not
        // necessarily by the time this method returns.
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            public void run() {
                // top 广告
                topLayout = new LinearLayout(_xfxsdk.main_activity);
                topLayout.setBackgroundColor(Color.TRANSPARENT);
                topLayout.setGravity(Gravity.TOP);
                // Only the top container gets explicit params: full width and 300 dp high (600 px
                // at density 2.0); the others are added without params and take the content view's
                // defaults.
                LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(300f));
                topLayout.setLayoutParams(topLayoutParams);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(topLayout);

                centerLayout = new LinearLayout(_xfxsdk.main_activity);
                centerLayout.setBackgroundColor(Color.TRANSPARENT);
                centerLayout.setGravity(Gravity.CENTER);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(centerLayout);

                //Banner广告
                bannerLayout = new LinearLayout(_xfxsdk.main_activity);
                bannerLayout.setBackgroundColor(Color.TRANSPARENT);
                // CENTER | BOTTOM keeps the banner's children horizontally centred at the bottom
                // edge.
                bannerLayout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(bannerLayout);

                bottomLayout = new LinearLayout(_xfxsdk.main_activity);
                bottomLayout.setBackgroundColor(Color.TRANSPARENT);
                bottomLayout.setGravity(Gravity.BOTTOM);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(bottomLayout);

                // Unlike the other containers, a FrameLayout stacks its children over one another
                // instead of lining them up.
                bottomFrameLayout = new FrameLayout(_xfxsdk.main_activity);
                bottomFrameLayout.setBackgroundColor(Color.TRANSPARENT);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(bottomFrameLayout);

                //视频画中画
                bottomVideoLayout = new LinearLayout(_xfxsdk.main_activity);
                bottomVideoLayout.setBackgroundColor(Color.TRANSPARENT);
                bottomVideoLayout.setGravity(Gravity.BOTTOM);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(bottomVideoLayout);

                //图文画中画
                bottomImageTextLayout = new LinearLayout(_xfxsdk.main_activity);
                bottomImageTextLayout.setBackgroundColor(Color.TRANSPARENT);
                bottomImageTextLayout.setGravity(Gravity.BOTTOM);
                ((ViewGroup)((Activity) _xfxsdk.main_activity).findViewById(android.R.id.content)).addView(bottomImageTextLayout);

                // This code is already on the UI thread, so runOnUiThread runs these at once and
                // the banner and bottom containers start hidden before the runnable returns.
                hideBannerLayout();
                hideBottomLayout();
            }
        });
    }

    public abstract void init();
    /**
     * Ad entry points each take an ad id; what the show flag means is left to each subclass.
     */
    public abstract void showBanner(final String adId,final Boolean show);
    public abstract void showTopBanner(final String adId,final Boolean show);
    public abstract void closeBanner();
    public abstract void showNative(final String adId,final Boolean show);
    public abstract void showNativeImageText(final String adId,final Boolean show);
    public abstract void showNativeVideo(final String adId,final Boolean show);
    public abstract void closeNative();
    public abstract void showReward(final String adId);
    public abstract void showInterstitial(final String adId);
    public abstract void showAllScreenVideo(final String adId);

    /**
     * Optional hooks with empty default bodies, so subclasses override only the ones they need.
     */
    public void disableExit() {};
    public void onResume() {};
    public void onPause() {};
    public void onActivityResult(int requestCode, int resultCode, Intent data) {};

}
