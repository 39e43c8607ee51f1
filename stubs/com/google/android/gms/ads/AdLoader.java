// Stand-in for Google Mobile Ads' loading: a load is answered later on the main looper, and fails with no ad unit id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {
    private String adUnitId;
    private AdListener adListener;
    boolean loaded;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty unit id loads, and nothing is fetched.
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(1);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }
}
