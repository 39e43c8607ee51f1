// Stand-in for the game core (not in this repository): a libGDX game that keeps the tracker it is given.
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.boontaran.games.superplatformer.tracker.GameTracker;

public class SuperPlatformer extends ApplicationAdapter {
    public final GameTracker tracker;

    public SuperPlatformer(GameTracker tracker) {
        this.tracker = tracker;
    }
}
