// Stand-in for the video player kit: publishes each PausePlayer of the player's controls.
package com.tencent.liteav.demo.play.utils;

import com.tencent.liteav.demo.play.Modal.PausePlayer;

import java.util.Observable;

public class PausePlayerObservable extends Observable {
    private static final PausePlayerObservable instance = new PausePlayerObservable();

    public static PausePlayerObservable getInstance() {
        return instance;
    }

    public void publish(PausePlayer pausePlayer) {
        setChanged();
        notifyObservers(pausePlayer);
    }
}
