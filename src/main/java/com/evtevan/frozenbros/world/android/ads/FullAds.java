/*
 * Keeps the loaded flag and auto-reload rule for the ad adapters: subclasses implement load and
 * showAd and report back through cached() and closed(), which update the flag and notify the
 * listener.
 */
package com.evtevan.frozenbros.world.android.ads;

/**
 * A full-screen ad network: caches an ad, shows it once, and with auto load caches the next one.
 */
public abstract class FullAds {

    public interface Listener {
        void onCached();

        void onClosed();
    }

    private Listener listener;
    private boolean autoLoad;
    private boolean loaded;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        // A load starts only when no ad is cached; after that, each closed() loads the next one.
        if (autoLoad && !loaded) load();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        // Cleared before showAd, so a second show() does nothing until the next cached().
        loaded = false;
        showAd();
    }

    protected abstract void load();

    protected abstract void showAd();

    protected void cached() {
        loaded = true;
        listener.onCached();
    }

    protected void closed() {
        listener.onClosed();
        if (autoLoad) load();
    }
}
