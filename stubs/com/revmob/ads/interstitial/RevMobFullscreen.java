// Stand-in for the RevMob SDK's full-screen ad: received later on the main looper, shown as a blank dialog that Back closes.
package com.revmob.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
    private final Dialog dialog;

    public RevMobFullscreen(Activity activity, RevMobAdsListener listener) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(d -> listener.onRevMobAdDismissed());
        // Always reports received, and no ad is fetched.
        new Handler(Looper.getMainLooper()).post(listener::onRevMobAdReceived);
    }

    public void show() {
        dialog.show();
    }
}
