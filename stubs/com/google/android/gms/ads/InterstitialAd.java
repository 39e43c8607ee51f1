// Stand-in for Google Mobile Ads' InterstitialAd: a loaded ad can be shown once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends AdLoader {
    public InterstitialAd(Context context) {
    }

    /**
     * Displays nothing and only clears loaded.
     */
    public void show() {
        loaded = false;
    }
}
