// Stand-in for the video player kit: receives each LockFullScreen that LockFullScreenObservable publishes.
package com.tencent.liteav.demo.play.utils;

import java.util.Observable;
import java.util.Observer;

public class LockFullScreenObserver implements Observer {
    @Override
    public void update(Observable o, Object arg) {
    }
}
