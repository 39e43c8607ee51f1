// Stand-in for the Chartboost SDK's delegate: told when an interstitial has cached and when it is dismissed.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCacheInterstitial() {
    }

    public void didDismissInterstitial() {
    }
}
