/*
 * An ad plugin whose overrides all have empty bodies, so every show, close, init and
 * activity-result call returns at once without showing anything or running the reward callbacks
 * stored in xfxsdk; resume and pause fall through to SdkPlugin.
 */
package org.renvora.sdk;

import android.content.Intent;

import org.renvora.sdk.pf.SdkPlugin;

public class  Plugin extends SdkPlugin {
    @Override
    public void init() {

    }

    @Override
    public void showReward(String sdkAdId)
    {

    }

    @Override
    public void showNative(String sdkAdId, Boolean autoClose)
    {

    }

    @Override
    public void closeNative()
    {

    }

    @Override
    public void showNativeVideo(String sdkAdId, Boolean autoClose)
    {

    }

    @Override
    public void showNativeImageText(String sdkAdId, Boolean autoClose)
    {

    }

    @Override
    public void showBanner(String sdkAdId, Boolean autoClose)
    {

    }

    @Override
    public void showTopBanner(String sdkAdId, Boolean autoClose)
    {

    }

    @Override
    public void closeBanner()
    {

    }

    @Override
    public void showInterstitial(String sdkAdId)
    {

    }

    @Override
    public void showAllScreenVideo(String  sdkAdId)
    {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

}
