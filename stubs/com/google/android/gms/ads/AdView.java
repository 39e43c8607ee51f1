// Stand-in for Google Mobile Ads' banner AdView: a blank view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private final AdLoader loader = new AdLoader();

    public AdView(Context context) {
        super(context);
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("not on the main thread");
    }

    /**
     * The size is ignored here, whereas Google Mobile Ads' loadAd throws when no size was set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public void destroy() {
    }
}
