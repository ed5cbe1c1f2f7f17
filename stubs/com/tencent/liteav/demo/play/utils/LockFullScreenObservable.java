// Stand-in for the video player kit: publishes each LockFullScreen of the player's controls.
package com.tencent.liteav.demo.play.utils;

import com.tencent.liteav.demo.play.Modal.LockFullScreen;

import java.util.Observable;

public class LockFullScreenObservable extends Observable {
    private static final LockFullScreenObservable instance = new LockFullScreenObservable();

    public static LockFullScreenObservable getInstance() {
        return instance;
    }

    public void publish(LockFullScreen lockFullScreen) {
        setChanged();
        notifyObservers(lockFullScreen);
    }
}
