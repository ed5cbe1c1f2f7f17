// Stand-in for the video player kit: receives each PausePlayer that PausePlayerObservable publishes.
package com.tencent.liteav.demo.play.utils;

import java.util.Observable;
import java.util.Observer;

public class PausePlayerObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
    }
}
