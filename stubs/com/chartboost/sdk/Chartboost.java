// Stand-in for the Chartboost SDK: caching is answered later on the main looper, and a shown interstitial
// is a blank screen over the activity's views until Back.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class Chartboost {
    private static Activity host;
    private static ChartboostDelegate delegate;
    private static View shown;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        host = activity;
        shown = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Always reports a cached ad here, where the real SDK can instead call
     * didFailToLoadInterstitial.
     */
    public static void cacheInterstitial() {
        new Handler(Looper.getMainLooper()).post(delegate::didCacheInterstitial);
    }

    public static void showInterstitial() {
        shown = new View(host);
        host.addContentView(shown, new ViewGroup.LayoutParams(-1, -1));
    }

    public static boolean onBackPressed() {
        if (shown == null) return false;
        ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
        delegate.didDismissInterstitial();
        return true;
    }

    public static void onStart(Activity activity) {
        host = activity;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        host = null;
        shown = null;
    }
}
