/*
 * Robolectric tests that build SuperPlatformerAndroid and drive it through tracker calls, Back
 * presses and lifecycle, checking its banner, interstitial, Chartboost and RevMob ads through
 * private fields read by reflection. The stub SDKs answer by posting to the main looper, so tests
 * idle it before checking.
 */
package com.evtevan.frozenbros.world;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.badlogic.gdx.Gdx;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.evtevan.frozenbros.world.android.ads.FullAds;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
    private ActivityController<SuperPlatformerAndroid> controller;
    private SuperPlatformerAndroid activity;

    @Before
    public void start() {
        // Runs AsyncTask work on the calling thread at once, so the activity's background setup is
        // done when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup();
        activity = controller.get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A shown Chartboost ad is added as an extra child of the content view, so more than one child
     * means one is on screen.
     */
    private boolean chartboostShowing() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 1;
    }

    /**
     * Back closes the start-up Chartboost ad and dismissing the latest dialog closes the RevMob
     * one; the last idle delivers the reloads that auto load starts.
     */
    private Dialog closeStartUpAds() {
        idle();
        activity.onBackPressed();
        Dialog revmobAd = ShadowDialog.getLatestDialog();
        revmobAd.dismiss();
        idle();
        return revmobAd;
    }

    @Test
    public void startsTheGameFullScreenAndGoesThroughItsLifeCycle() {
        assertTrue((activity.getWindow().getAttributes().flags & LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup mainLayout = getField(activity, "mainLayout");
        assertTrue(mainLayout.getChildAt(0) instanceof GLSurfaceView);
        assertSame(activity, Gdx.app);
        assertSame(activity, ((SuperPlatformer) Gdx.app.getApplicationListener()).tracker);
        idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void screensAndEventsShowAndHideTheLoadedBanner() {
        idle();
        ViewGroup bannerView = getField(activity, "bannerView");
        assertSame(bannerView, ((View) getField(activity, "adView")).getParent());
        // Screen and event ids paired with whether the banner should then sit in the main layout:
        // screen 1 hides it and 102 brings it back.
        int[] ids = {101, 999, 1, 102, 104, 103, 2};
        boolean[] shown = {true, true, false, true, false, true, false};
        for (int i = 0; i < ids.length; i++) {
            activity.trackScreen(ids[i]);
            idle();
            assertEquals(shown[i], bannerView.getParent() == getField(activity, "mainLayout"));
        }
        // Repeats setup with AsyncTask work held until runAll, checking that the banner view still
        // exists when that work finishes after setup.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity = Robolectric.setupActivity(SuperPlatformerAndroid.class);
        background.runAll();
        idle();
        assertNotNull(getField(activity, "adView"));
    }

    @Test
    public void interstitialLoadsOnceAtATimeAndShowsOnlyWhenLoaded() {
        idle();
        activity.trackEvent(3);
        // Running only one task leaves the stub's load answer queued, so the interstitial is still
        // loading when the next events arrive.
        shadowOf(Looper.getMainLooper()).runOneTask();
        InterstitialAd interstitial = getField(activity, "interstitial");
        activity.trackEvent(2);
        activity.trackEvent(3);
        idle();
        assertSame(interstitial, getField(activity, "interstitial"));
        assertTrue(interstitial.isLoaded());
        // With an ad loaded, these events use it up, since the stub's show() clears its loaded
        // flag, and a new interstitial replaces it.
        activity.trackEvent(2);
        activity.trackEvent(3);
        idle();
        assertFalse(interstitial.isLoaded());
        assertNotSame(interstitial, getField(activity, "interstitial"));
    }

    @Test
    public void startUpAdsShowOnceCachedAndNotAgain() {
        idle();
        assertTrue(chartboostShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Dialog revmobAd = closeStartUpAds();
        // Auto load has cached the next ad of each network, yet neither is shown again.
        assertTrue(((FullAds) getField(activity, "cbAds")).isLoaded());
        assertTrue(((FullAds) getField(activity, "revmobAds")).isLoaded());
        assertFalse(chartboostShowing());
        assertSame(revmobAd, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitShowsTheLoadedAdsAndFinishesAfterTheLastOrAtOnce() {
        closeStartUpAds();
        // Event 105 shows the cached ads; the activity finishes only once Back has closed the
        // Chartboost ad and the RevMob dialog is dismissed.
        activity.trackEvent(105);
        idle();
        assertTrue(chartboostShowing());
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.isFinishing());

        // A fresh activity whose ads have not cached yet finishes at once.
        activity = Robolectric.setupActivity(SuperPlatformerAndroid.class);
        activity.exitApp();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAShowingChartboostAdElseFinishes() {
        idle();
        // The first Back is taken by the start-up Chartboost ad, so only the second finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(chartboostShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
