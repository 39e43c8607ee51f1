// Stand-in for the game core's tracker (not in this repository): the calls the game makes on its launcher.
package com.boontaran.games.superplatformer.tracker;

public interface GameTracker {
    void trackScreen(int screen);

    void trackEvent(int event);
}
