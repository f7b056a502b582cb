/*
 * Runs vivo ad placements on layouts inherited from SdkPlugin: a banner, an interstitial video, a
 * rewarded video and two native express slots. init hides the top and bottom native layouts and
 * starts the ad SDK. Whether that start succeeds or fails, it then creates the banner and preloads
 * a rewarded video. java.util.Timer drives retries and refreshes on its own threads, so every
 * layout change is posted through runOnUiThread. Shared flags and timestamps gate repeated calls,
 * and reward outcomes go back to native code through SdkHelper.
 */
package org.renvora.vivo;

import android.util.Log;
import android.view.View;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.pf.SdkPlugin;
import org.renvora.sdk.xfxsdk;

public class Plugin extends SdkPlugin {

    private String TAG = "xfxsdk_ad";
    /**
     * Created lazily by getInst on its first call and returned on every later call.
     */
    private static Plugin instance = null;

    private String _nativeAdPosId = "";

    private VivoNativeAd mVivoNativeAd;
    NativeResponse mNativeResponse;
    long timesp;
    VivoNativeExpressView vivoView;
    VivoNativeExpressView vivoViewNow;
    Boolean nativeCanReload = true;
    public static Plugin getInst() {
        if (instance==null) {
            instance = new Plugin();
        }
        return instance;
    }

    /**
     * From now on, showNative loads its ad into topLayout instead of bottomLayout; nothing shown
     * here sets it back to false.
     */
    public void setTopNative() {
        isTopNative = true;
    }
    public void init() {
        Log.v(TAG, "初始化广告SDK");
        timesp = 0;
        insertNativeLayout();
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        });
        // The controller allows location, phone-state, Wi-Fi-state and external-write use, but it
        // supplies no location or IMEI of its own (both are null).
        VAdConfig adConfig = new VAdConfig.Builder()  // 配置广告初始化的必选参数
                .setMediaId(SdkHelper.getMetaData("_mediaId"))  // 应用id
                .setDebug(false)  // 关闭调试模式
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                })
                .build();    // 创建配置实例
        // Both callbacks create the same ads, so loading is still attempted when SDK
        // initialisation reports failure.
        VivoAdManager.getInstance().init(xfxsdk.getContext().getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d(TAG, "suceess");
                createBannerAd();
                createRewardAd();
                createNativeAd();
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.e(TAG, "failed: " + vivoAdError.toString());
                createBannerAd();
                createRewardAd();
                createNativeAd();
            }
        });
    }

    //原生广告

    public void createNativeAd() {
        // Nothing is preloaded here; a native express ad is built on each showNative or
        // showNativeImageText call.
        Log.v(TAG, "NativeAd, createNativeAd");
    }
    public void clickNativeAd() {
        Log.v(TAG, "NativeAd, clickNativeAd");
    }
    /**
     * Only visibility changes here. The refresh timers of showNative and showNativeImageText keep
     * running, and their calls pass isSwitch true, which does not make a hidden layout visible
     * again.
     */
    public void closeNative() {
        Log.v(TAG, "NativeAd, closeNativeAd");
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                centerLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                bottomVideoLayout.setVisibility(View.GONE);
                bottomImageTextLayout.setVisibility(View.GONE);
            }
        });
    }



    UnifiedVivoBannerAd vivoBannerAd;
    public void createBannerAd() {
        // A zero-length _bannerPosId skips the banner and with it the failure retry loop.
        if(SdkHelper.getMetaData("_bannerPosId").length()==0)
            return;
        Log.v(TAG, "Banner ID: " + SdkHelper.getMetaData("_bannerPosId"));
        AdParams.Builder builder = new AdParams.Builder(SdkHelper.getMetaData("_bannerPosId"));

        // 广告自动刷新时间间隔 单位：s
        builder.setRefreshIntervalSeconds(30);

        // The layout stays hidden while the ad loads; showBanner is what reveals it, so the banner
        // can be preloaded before anything asks for it.
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.GONE);
            }
        });
        // A failure retry calls this method again, so the previous ad is destroyed before the
        // field is replaced.
        if(vivoBannerAd!=null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(xfxsdk.getContext(), builder.build(), new UnifiedVivoBannerAdListener(){

            @Override
            public void onAdShow() {
                Log.v(TAG, "Banner onAdShow");
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, "Banner vivoAdError "+vivoAdError.toString());
                // Each failure schedules a new Timer that retries after 10 s, so banner failures
                // retry without limit; the Timer ends its thread once it has run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        System.out.println("-------设定要指定任务 banner--------");
                        createBannerAd();
                    }
                }, 10000);// 设定指定的时间time,此处为10000毫秒
            }

            @Override
            public void onAdReady(View view) {
                xfxsdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Removing first keeps addView from throwing when the same view is
                        // delivered again, since a view can have only one parent. A different view
                        // from an earlier load is not removed.
                        bannerLayout.removeView(view);
                        bannerLayout.addView(view);
                    }
                });
            }

            @Override
            public void onAdClick() {

            }
        });
        vivoBannerAd.loadAd();
    }

    /**
     * posId and isSwitch are ignored; the banner shown is whichever one createBannerAd or
     * showBannerAdByPosId loaded last.
     */
    public void showBanner(String posId, Boolean isSwitch) {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    public void showTopBanner(String posId, Boolean isSwitch) {
    }
    /**
     * Unlike createBannerAd, this uses the given posId and does not retry on failure.
     */
    public void showBannerAdByPosId(String posId) {
        AdParams.Builder builder = new AdParams.Builder(posId);
        // 广告自动刷新时间间隔 单位：s
        builder.setRefreshIntervalSeconds(30);
        // This replaces any banner from createBannerAd, including one whose 10-second retry is
        // still pending; when that retry fires, it replaces this banner in turn.
        if(vivoBannerAd!=null) {
            vivoBannerAd.destroy();
        }

        vivoBannerAd = new UnifiedVivoBannerAd(xfxsdk.getContext(), builder.build(), new UnifiedVivoBannerAdListener(){

            @Override
            public void onAdShow() {
                Log.v(TAG, "Banner onAdShow");
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, "Banner vivoAdError "+vivoAdError.toString());
            }

            @Override
            public void onAdReady(View view) {
                xfxsdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerLayout.removeView(view);
                        bannerLayout.addView(view);
                    }
                });
            }

            @Override
            public void onAdClick() {

            }
        });
        vivoBannerAd.loadAd();
    }
    /**
     * Hides the banner without destroying it, so showBanner can reveal the same ad again.
     */
    public void closeBanner() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.GONE);
            }
        });
    }

    UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Seconds since the epoch of the last accepted request; the initial 0 lets the first call
     * through.
     */
    long interstitialAdTime = 0;
    /**
     * Set by an accepted request and cleared by ready, show, close, failure, video error or
     * completion. It blocks overlapping requests.
     */
    Boolean isInterstitialAdShow = false;
    public void showInterstitial(String posId) {
        // Calls within 60 s of the last accepted one are dropped. For example, with a request
        // accepted at t=1000 s, a call at t=1059 gives 59 < 60 and returns, while a call at t=1060
        // proceeds.
        if(System.currentTimeMillis()/1000-interstitialAdTime<60) {
            Log.v(TAG, String.valueOf(System.currentTimeMillis()/1000-interstitialAdTime));
            return;
        }
        if(isInterstitialAdShow)
            return;
        // The timestamp and flag are set before loading, so the 60-second window counts from the
        // request, not from when the ad appears.
        interstitialAdTime = System.currentTimeMillis()/1000;
        isInterstitialAdShow = true;
        Log.v(TAG, "显示视频插屏");
        // The request uses _interstitialPosId from metadata; posId is only handed on to the
        // retries.
        AdParams.Builder videoBuilder = new AdParams.Builder(SdkHelper.getMetaData("_interstitialPosId"));
        String url = "vivobrowser://browser.vivo.com";
        String name = "testabcdteststststststtsst";
        BackUrlInfo info = new BackUrlInfo(url,name);
        videoBuilder.setBackUrlInfo(info);

        AdParams videoAdParams = videoBuilder.build();
        // Each accepted call puts a new ad object in the shared field, and onVideoCached reads
        // that field to show the ad.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(xfxsdk.getContext(), videoAdParams,
                new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        if (vivoInterstitialAd != null) {
                            isInterstitialAdShow = false;
                        }
                    }

                    @Override
                    public void onAdShow() {
                        isInterstitialAdShow = false;
                    }

                    @Override
                    public void onAdClose() {
                        isInterstitialAdShow = false;
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.v(TAG, "视频插屏: " + vivoAdError.toString());
                        isInterstitialAdShow = false;
                        // After 2 s this re-enters showInterstitial with the same posId, where it
                        // passes through both checks at the top again.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                timer.cancel();
                                showInterstitial(posId);
                            }
                        }, 2000);// 设定指定的时间time,此处为2000毫秒
                    }

                    @Override
                    public void onAdClick() {

                    }
                });
        //设置视频广告物料的播放状态回调接口
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                // Set again when the video starts, so new requests stay blocked while it plays;
                // completion clears the flag again.
                isInterstitialAdShow = true;
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoError(VivoAdError error) {
                Log.v(TAG, error.toString());
                isInterstitialAdShow = false;
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        showInterstitial(posId);
                    }
                }, 2000);// 设定指定的时间time,此处为2000毫秒
            }

            @Override
            public void onVideoCompletion() {
                isInterstitialAdShow = false;
            }

            @Override
            public void onVideoCached() {
                // 视频缓存完成后展示插屏
                vivoInterstitialAd.showVideoAd(xfxsdk.getContext());
            }
        });
        // Only the load starts here. The ad is shown from onVideoCached, so a video that never
        // finishes caching is never displayed.
        vivoInterstitialAd.loadVideoAd();
    }
    public void showAllScreenVideo(String posId) {
    }


    /**
     * Set by createRewardAd and read by loadRewardAd, so createRewardAd must run before the first
     * loadRewardAd.
     */
    AdParams.Builder builder;
    UnifiedVivoRewardVideoAd vivoVideoAd;
    /**
     * True only between onAdReady and the next showReward that consumes the ad.
     */
    Boolean isVideoSuccess = false;
    /**
     * Set by onRewardVerify; onAdClose reads it to decide whether native code must hear about a
     * close with no reward.
     */
    boolean isReward = false;
    public void createRewardAd() {
        Log.v(TAG, "createRewardAd");
        //创建适合当前应用的广告参数，此参数将提供广告请求时使用
        builder = new AdParams.Builder(SdkHelper.getMetaData("_rewardPosId"));
        loadRewardAd();
    }
    public void loadRewardAd() {
        Log.v(TAG, "loadRewardAd");
        // Cleared before the new load starts, so showReward will not use the previous ad while
        // this one loads.
        isVideoSuccess = false;
        // 创建激励视频广告对象并加载
        vivoVideoAd = new UnifiedVivoRewardVideoAd(xfxsdk.getContext(), builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdReady() {
                // Reset on ready, so the next close is judged only by this ad's verify callback.
                isVideoSuccess = true;
                isReward = false;
                Log.v(TAG, "激励加载成功");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, vivoAdError.toString());
                // Native code is told no ad is available; 5 s later the builder is rebuilt and the
                // ad reloaded, and this repeats for every failure.
                SdkHelper.nativeCloseRewardAd();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        createRewardAd();
                    }
                }, 5000);// 设定指定的时间time,此处为5000毫秒
            }

            @Override
            public void onAdClose() {
                // If no reward was verified, native code gets the close signal. In either case a
                // fresh ad is preloaded for the next showReward.
                if(!isReward)
                    SdkHelper.nativeCloseRewardAd();
                createRewardAd();
            }

            @Override
            public void onRewardVerify() {
                Log.e(TAG, "激励完成回调");
                // The reward is reported with an empty string before isReward is set for the close
                // handler.
                SdkHelper.nativeVerifyRewardAd("");
                isReward = true;
            }

            @Override
            public void onAdClick() {

            }
        });
        vivoVideoAd.loadAd();
    }
    public void showReward(String posId) {
        Log.v(TAG, "showRewardAd");
        // A loaded ad is shown at most once. The flag is cleared before showAd, so a second call
        // before the next onAdReady takes the else branch. posId is not used.
        if (isVideoSuccess && vivoVideoAd != null) {
            //显示激励视频广告
            isVideoSuccess = false;
            vivoVideoAd.showAd(xfxsdk.getContext());
        } else{
            Log.v(TAG, "状态异常，重新加载");
            // No ad is ready, so native code is told the ad closed and a new load starts; the
            // caller has to call showReward again later.
            SdkHelper.nativeCloseRewardAd();
            createRewardAd();
        }
    }


    UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * When true, loaded native express views go into topLayout instead of bottomLayout.
     */
    Boolean isTopNative = false;
    Timer timerBottomNativePosId = null;
    Timer timerBottomNative = null;
    long nativeCloseTime = 0;
    public void showNative(String posId, Boolean isSwitch) {
        Log.v(TAG, "NativeAd, showNative");
        // With isSwitch false, the call is a direct show and makes both layouts visible. Timer
        // refreshes pass true and leave visibility as it is.
        if(!isSwitch) {
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        // The refresh task itself calls showNative, so this cancels the very timer running it, and
        // a new one is created below. Each call therefore leaves one pending refresh.
        if (timerBottomNative!=null) {
            timerBottomNative.cancel();
            timerBottomNative = null;
        }
        Log.v(TAG, "显示原生广告");
        // posId is ignored; the position comes from _nativePosId in metadata.
        AdParams.Builder builder = new AdParams.Builder(SdkHelper.getMetaData("_nativePosId"));
        builder.setVideoPolicy(1);
        builder.setNativeExpressWidth(360);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(xfxsdk.getContext(), builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.v(TAG, "加载原生广告成功");
                xfxsdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isTopNative is read when the ad arrives, not when it was requested.
                        if(!isTopNative) {
                            // Each placement replaces its content, so a refresh keeps one view.
                            bottomLayout.removeAllViews();
                            bottomLayout.addView(vivoNativeExpressView);
                        } else {
                            topLayout.removeAllViews();
                            topLayout.addView(vivoNativeExpressView);
                        }
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, vivoAdError.toString());
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                // 广告展示上报回调
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                // Hides all native layouts, not only this slot, and records the close time in
                // milliseconds.
                closeNative();
                nativeCloseTime = System.currentTimeMillis();
            }

        });
        nativeExpressAd.loadAd();
        // The next refresh fires 15000 ms after each request, whatever the outcome of the load.
        timerBottomNative = new Timer();
        timerBottomNative.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.v(TAG, "原生模板30秒刷新");
                showNative(SdkHelper.getMetaData("_nativePosId"), true);
            }
        }, 15000);
    }
    public void showNativeVideo(final String posId, Boolean isSwitch) {
    }
    UnifiedVivoNativeExpressAd nativeExpressImageTextAd = null;
    Timer nativeImageTextTimer = null;
    /**
     * Milliseconds since the epoch of the last close of this ad; the initial 0 means no cooldown
     * applies.
     */
    long nativeImageTextCloseTime = 0;
    public void showNativeImageText(final String posId, final Boolean isSwitch) {
        // Within 30 s of a close, the request is deferred and retried every 1 s until the cooldown
        // ends. For example, after a close at 100000 ms, a call at 120000 gives 20000 < 30000 and
        // reschedules, while a call at 130000 loads.
        if(System.currentTimeMillis()-nativeImageTextCloseTime<30000) {
            Log.v(TAG, "原生图文CD中，忽略展示");
            // Each path cancels the pending timer before creating a new one, so at most one retry
            // or refresh is waiting.
            if (nativeImageTextTimer!=null) {
                nativeImageTextTimer.cancel();
                nativeImageTextTimer = null;
            }
            nativeImageTextTimer = new Timer();
            nativeImageTextTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.v(TAG, "原生图文CD中，计时尝试再打开广告");
                    showNativeImageText(posId, isSwitch);
                }
            }, 1000);
        } else {
            // posId is ignored for the request; the position comes from _nativeImageTextPosId in
            // metadata, and posId is only handed on to later calls.
            AdParams.Builder templateBuilder = new AdParams.Builder(SdkHelper.getMetaData("_nativeImageTextPosId"));
            templateBuilder.setVideoPolicy(1);
            // Only a direct show (isSwitch false) reveals the layout; refreshes and retries leave
            // its visibility unchanged.
            if(!isSwitch) {
                xfxsdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomImageTextLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
            nativeExpressImageTextAd = new UnifiedVivoNativeExpressAd(xfxsdk.getContext(), templateBuilder.build(), new UnifiedVivoNativeExpressAdListener() {
                @Override
                public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                    Log.v(TAG, "加载原生图文广告成功");
                    xfxsdk.getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomImageTextLayout.removeAllViews();
                            bottomImageTextLayout.addView(vivoNativeExpressView);
                        }
                    });
                    // A successful load schedules a refresh 30 s later, replacing any retry still
                    // pending.
                    if (nativeImageTextTimer!=null) {
                        nativeImageTextTimer.cancel();
                        nativeImageTextTimer = null;
                    }
                    nativeImageTextTimer = new Timer();
                    nativeImageTextTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.v(TAG, "原生图文30秒刷新");
                            showNativeImageText(posId, true);
                        }
                    }, 30000);
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    Log.v(TAG, vivoAdError.toString());
                    // A failed load is retried after 3 s as a refresh, so visibility stays
                    // unchanged.
                    if (nativeImageTextTimer!=null) {
                        nativeImageTextTimer.cancel();
                        nativeImageTextTimer = null;
                    }
                    nativeImageTextTimer = new Timer();
                    nativeImageTextTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.v(TAG, "原生图文加载失败，3秒后重试");
                            showNativeImageText(posId, true);
                        }
                    }, 3000);
                }

                @Override
                public void onAdShow(VivoNativeExpressView view) {
                    // 广告展示上报回调
                }

                @Override
                public void onAdClick(VivoNativeExpressView view) {
                }

                @Override
                public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                    // Unlike the showNative close, this does not hide the layout; it records the
                    // time and schedules a new attempt.
                    nativeImageTextCloseTime = System.currentTimeMillis();
                    if (nativeImageTextTimer!=null) {
                        nativeImageTextTimer.cancel();
                        nativeImageTextTimer = null;
                    }
                    // The attempt fires 30000 ms after the close, so it normally clears the
                    // cooldown check; if the check still fails, the 1-second retries take over.
                    nativeImageTextTimer = new Timer();
                    nativeImageTextTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.v(TAG, "原生图文CD中，计时尝试再打开广告");
                            showNativeImageText(posId, true);
                        }
                    }, 30000);
                }
            });
            // This load is asynchronous; the outcome arrives through the listener above, which
            // schedules the next refresh or retry.
            nativeExpressImageTextAd.loadAd();
        }

    }
}
