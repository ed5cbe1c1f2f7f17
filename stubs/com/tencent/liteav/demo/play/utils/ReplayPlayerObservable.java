// Stand-in for the video player kit: publishes each ReplayPlayer of the player's controls.
package com.tencent.liteav.demo.play.utils;

import com.tencent.liteav.demo.play.Modal.ReplayPlayer;

import java.util.Observable;

public class ReplayPlayerObservable extends Observable {
    private static final ReplayPlayerObservable instance = new ReplayPlayerObservable();

    public static ReplayPlayerObservable getInstance() {
        return instance;
    }

    public void publish(ReplayPlayer replayPlayer) {
        setChanged();
        notifyObservers(replayPlayer);
    }
}
