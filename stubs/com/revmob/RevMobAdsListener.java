// Stand-in for the RevMob SDK's listener: told when an ad is received and when it is dismissed.
package com.revmob;

public interface RevMobAdsListener {
    void onRevMobAdReceived();

    void onRevMobAdDismissed();
}
