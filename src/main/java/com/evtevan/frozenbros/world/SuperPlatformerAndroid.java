/*
 * Hosts the libGDX game in an Android activity and layers ad networks around it: an AdMob banner,
 * an AdMob interstitial, and full-screen Chartboost and RevMob ads. The game reports screen and
 * event ids through the GameTracker methods, which post them to a main-thread Handler that shows
 * or hides the banner, loads or shows the interstitial, or starts the exit flow. At startup the
 * two full-screen networks chain: whichever caches first shows, and closing it hands over to the
 * other if that one is loaded. On exit, every loaded full-screen ad is shown and the app quits
 * only after the counted ads have closed.
 */
package com.evtevan.frozenbros.world;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evtevan.frozenbros.world.android.ads.ChartboostAds;
import com.evtevan.frozenbros.world.android.ads.FullAds;
import com.evtevan.frozenbros.world.android.ads.RevmobAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker {

    private static final String TAG = "SuperPlatformerAndroid";
    private RelativeLayout mainLayout;
    private RelativeLayout.LayoutParams adParams;
    private ViewGroup bannerView;
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * True while an interstitial load is in progress, so a repeated request does not start a
     * second load; cleared when the ad is shown or fails to load.
     */
    private boolean stillLoading;
    private ChartboostAds cbAds;
    private static final String CB_APP_ID = "";
    private static final String CB_APP_SIG = "";

    private RevmobAds revmobAds;

    private Handler handler = new TrackerHandler();

    /**
     * Each network moves from its startup phase to its exit phase only inside its own onClosed, so
     * a network's closes count toward the exit total only after it has closed one ad.
     */
    private boolean cbShowingStartupAds = true;
    private boolean cbShowingExitAds = false;
    private boolean revmobShowingStartupAds = true;
    private boolean revmobShowingExitAds = false;
    /**
     * Number of exit ads still open; exitApp sets it and each exit-phase close lowers it, quitting
     * at zero.
     */
    private int exitAdsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this stays
        // above the inflate and set calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        mainLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
        setContentView(mainLayout);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        // The activity is passed to the game as its GameTracker, so game code reaches trackScreen
        // and trackEvent here.
        View gameView = initializeForView(new SuperPlatformer(this), cfg);
        mainLayout.addView(gameView);

        adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // An empty container that stays in memory; showBanner and hideBanner only attach and
        // detach it, and the AdView is added to it once it has loaded.
        bannerView = new LinearLayout(this);

        // The banner is only requested when the banner id resource is not empty.
        if (!getString(R.string.admob_banner_id).equals("")) {
            new AdmobBannerTask().execute();
        }

        cbAds = new ChartboostAds(this, CB_APP_ID, CB_APP_SIG);
        cbAds.setAutoLoad(true);
        cbAds.setListener(new FullAds.Listener() {
            @Override
            public void onClosed () {
                // Exit-phase close: for example, with both networks shown, exitAdsCount goes 2 to
                // 1 here and the app quits when the other network's close brings it to 0.
                if (cbShowingExitAds) {
                    exitAdsCount--;
                    if (exitAdsCount == 0) {
                        Gdx.app.exit();
                    }
                }
                // The first close ends this network's startup phase and offers the RevMob startup
                // ad, but only if RevMob is loaded and has not already shown its own startup ad.
                if (cbShowingStartupAds) {
                    cbShowingStartupAds = false;
                    cbShowingExitAds = true;
                    Gdx.app.log(TAG, "revmob startup = " + revmobAds.isLoaded() + " " + revmobShowingStartupAds);
                    if (revmobAds.isLoaded() && revmobShowingStartupAds) {
                        revmobAds.show();
                    }
                }
            }

            @Override
            public void onCached () {
                // Auto-load fires this on every cache, so the startup flag keeps the ad from being
                // shown again after the startup phase.
                if (cbShowingStartupAds) {
                    cbAds.show();
                }
            }
        });

        revmobAds = new RevmobAds(this);
        revmobAds.setAutoLoad(true);
        // Mirrors the Chartboost listener with the roles of the two networks swapped.
        revmobAds.setListener(new FullAds.Listener() {
            @Override
            public void onClosed () {
                if (revmobShowingExitAds) {
                    exitAdsCount--;
                    if (exitAdsCount == 0) {
                        Gdx.app.exit();
                    }
                }
                if (revmobShowingStartupAds) {
                    revmobShowingStartupAds = false;
                    revmobShowingExitAds = true;
                    Gdx.app.log(TAG, "cb startup = " + cbAds.isLoaded() + " " + cbShowingStartupAds);
                    if (cbAds.isLoaded() && cbShowingStartupAds) {
                        cbAds.show();
                    }
                }
            }

            @Override
            public void onCached () {
                if (revmobShowingStartupAds) {
                    revmobAds.show();
                }
            }
        });
    }

    /**
     * Runs on the thread that created it, so the view changes below happen there even when
     * tracking calls come from the game's render thread. Ids not listed here are ignored.
     */
    private final class TrackerHandler extends Handler {
        @Override
        public void handleMessage (Message msg) {
            if (msg.what == 1) {
                hideBanner();
            } else if (msg.what == 2) {
                hideBanner();
                showInterstitials();
            } else if (msg.what == 3) {
                hideBanner();
                initInterstitial();
            } else if (msg.what == 102) {
                showBanner();
            } else if (msg.what == 101) {
                showBanner();
            } else if (msg.what == 103) {
                showBanner();
            } else if (msg.what == 104){
                hideBanner();
            } else if (msg.what == 105){
                exitApp();
            }
        }
    }

    private void showBanner(){
        Gdx.app.log(TAG, "show banner");
        // The parent check makes repeated show calls harmless, since adding a view that already
        // has a parent would throw.
        if (bannerView.getParent() == null){
            mainLayout.addView(bannerView, adParams);
        }
    }

    private void hideBanner() {
        Gdx.app.log(TAG, "hide banner");
        if (bannerView.getParent() != null) {
            mainLayout.removeView(bannerView);
        }
    }

    private void showInterstitials(){
        // Does nothing until initInterstitial has created the ad; an ad that is not yet loaded is
        // skipped rather than queued.
        if (interstitial != null) {
            Gdx.app.log(TAG, "showInterstitials");
            if (interstitial.isLoaded()) {
                interstitial.show();
                stillLoading = false;
            }  else{
                Gdx.app.log(TAG, "showInterstitials not loaded yet");
            }
        }
    }

    private void initInterstitial(){
        // Showing a loaded ad clears stillLoading, so the next request for id 3 starts a fresh
        // load.
        if (!stillLoading){
            new AdmobInterstitialsTask().execute();
            stillLoading = true;
        }
    }

    @Override
    public void trackScreen(int screen) {
        Gdx.app.log(TAG, "trackScreen, id=" + screen);
        // The id is passed through unchanged as the message code that TrackerHandler matches.
        handler.sendEmptyMessage(screen);
    }

    @Override
    public void trackEvent(int event) {
        Gdx.app.log(TAG, "trackEvent, id=" + event);
        handler.sendEmptyMessage(event);
    }

    public void exitApp() {
        Gdx.app.log(TAG, "exit ");
        // Every loaded network is shown at once and counted, so exitAdsCount is 0, 1 or 2 here.
        exitAdsCount = 0;
        if (revmobAds.isLoaded()) {
            revmobAds.show();
            exitAdsCount++;
            Gdx.app.log(TAG, "revmob loaded ");
        }
        if (cbAds.isLoaded()) {
            cbAds.show();
            exitAdsCount++;
            Gdx.app.log(TAG, "cb loaded ");
        }
        Gdx.app.log(TAG, "exit app, exit ads count = " + exitAdsCount);
        // With nothing to show, the app quits immediately instead of waiting for a close callback.
        if (exitAdsCount == 0) Gdx.app.exit();
    }

    private AdListener bannerListener = new AdListener() {
        public void onAdLoaded() {
            Gdx.app.log(TAG, "banner loaded");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Adds the AdView to the container on its first successful load only; later reloads of
            // an already attached view skip the add.
            if (adView.getParent()==null)bannerView.addView(adView, params);
            super.onAdLoaded();
        }
    };

    private AdListener adListener = new AdListener() {
        public void onAdFailedToLoad(int errorCode) {
            Gdx.app.log(TAG, "onAdFailedToLoad, code = " + errorCode);
            // Clearing the flag after a failure lets the next request for id 3 try again.
            stillLoading = false;
        }

        public void onAdLoaded() {
            Gdx.app.log(TAG, "onAdLoaded");
        }
    };

    private class AdmobBannerTask extends AsyncTask<Void, Void, AdView>{

        @Override
        protected AdView doInBackground(Void... params) {
            Gdx.app.log(TAG, "inside asynctask , loadAdmobBanner");
            return null;
        }

        @Override
        protected void onPostExecute(AdView result) {
            // The AdView is built and loaded in onPostExecute because that runs on the main
            // thread; the background step only logs.
            adView = new AdView(SuperPlatformerAndroid.this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner_id));

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();
            adView.setAdListener(bannerListener);
            adView.loadAd(adRequest);
        }

    }

    private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest>{

        @Override
        protected AdRequest doInBackground(Void... params) {
            AdRequest ads = null;
            // With an empty interstitial id, null is returned and onPostExecute loads nothing.
            if (!getString(R.string.admob_interstitials_id).equals("")){
                Gdx.app.log(TAG, "initInterstitial");
                interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
                interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));
                ads = new AdRequest.Builder().build();
            }
            return ads;
        }

        @Override
        protected void onPostExecute(AdRequest result) {
            // The load is started before the listener is attached.
            if (result != null) {
                interstitial.loadAd(result);
                interstitial.setAdListener(adListener);
            }
        }
    }

    @Override
    public void onBackPressed () {
        // Chartboost gets the first chance to consume the back press; the default handling runs
        // only when it declines or does not exist.
        if (cbAds == null || !cbAds.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart () {
        super.onStart();
        // Chartboost's lifecycle hooks are forwarded from each matching activity callback, after
        // the superclass call.
        if (cbAds != null) cbAds.onStart();
    }

    @Override
    protected void onResume () {
        super.onResume();
        if (cbAds != null) cbAds.onResume();
    }

    @Override
    protected void onPause () {
        super.onPause();
        if (cbAds != null) cbAds.onPause();
    }

    @Override
    protected void onStop () {
        super.onStop();
        if (cbAds != null) cbAds.onStop();
    }

    @Override
    protected void onDestroy () {
        // The banner and Chartboost are torn down before the superclass destroys the activity.
        if (adView != null) adView.destroy();
        if (cbAds != null) cbAds.onDestroy();
        super.onDestroy();
    }
}
