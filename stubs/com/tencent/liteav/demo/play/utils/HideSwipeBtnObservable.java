// Stand-in for the video player kit: publishes each HideSwipeBtn of the player's controls.
package com.tencent.liteav.demo.play.utils;

import com.tencent.liteav.demo.play.Modal.HideSwipeBtn;

import java.util.Observable;

public class HideSwipeBtnObservable extends Observable {
    private static final HideSwipeBtnObservable instance = new HideSwipeBtnObservable();

    public static HideSwipeBtnObservable getInstance() {
        return instance;
    }

    public void publish(HideSwipeBtn hideSwipeBtn) {
        setChanged();
        notifyObservers(hideSwipeBtn);
    }
}
