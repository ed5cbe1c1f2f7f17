// Stand-in for the video player kit: receives each ReplayPlayer that ReplayPlayerObservable publishes.
package com.tencent.liteav.demo.play.utils;

import java.util.Observable;
import java.util.Observer;

public class ReplayPlayerObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
    }
}
