/*
 * Adapts RevMob full-screen ads to FullAds: each load builds a new RevMobFullscreen listening to
 * this object, whose received and dismissed callbacks go to cached() and closed().
 */
package com.evtevan.frozenbros.world.android.ads;

import android.app.Activity;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.interstitial.RevMobFullscreen;

public class RevmobAds extends FullAds implements RevMobAdsListener {
    private final Activity activity;
    private RevMobFullscreen fullscreen;

    public RevmobAds(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void load() {
        // Replaces the earlier ad object; showAd is only reached after a cached() for it.
        fullscreen = new RevMobFullscreen(activity, this);
    }

    @Override
    protected void showAd() {
        fullscreen.show();
    }

    @Override
    public void onRevMobAdReceived() {
        cached();
    }

    @Override
    public void onRevMobAdDismissed() {
        closed();
    }
}
