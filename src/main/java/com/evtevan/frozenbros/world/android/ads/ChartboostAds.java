/*
 * Adapts the static Chartboost SDK to FullAds: the constructor starts the SDK and routes its cache
 * and dismiss callbacks to cached() and closed(), load and showAd map to cacheInterstitial and
 * showInterstitial, and the owning activity must forward its Back presses and lifecycle callbacks
 * through the remaining methods.
 */
package com.evtevan.frozenbros.world.android.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartboostAds extends FullAds {
    private final Activity activity;

    public ChartboostAds(Activity activity, String appId, String appSignature) {
        this.activity = activity;
        Chartboost.startWithAppId(activity, appId, appSignature);
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheInterstitial() {
                cached();
            }

            @Override
            public void didDismissInterstitial() {
                closed();
            }
        });
    }

    @Override
    protected void load() {
        Chartboost.cacheInterstitial();
    }

    @Override
    protected void showAd() {
        Chartboost.showInterstitial();
    }

    /**
     * True when the SDK used the Back press to close a showing ad, so the activity should then
     * skip its own Back handling.
     */
    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    public void onStart() {
        Chartboost.onStart(activity);
    }

    public void onResume() {
        Chartboost.onResume(activity);
    }

    public void onPause() {
        Chartboost.onPause(activity);
    }

    public void onStop() {
        Chartboost.onStop(activity);
    }

    public void onDestroy() {
        Chartboost.onDestroy(activity);
    }
}
