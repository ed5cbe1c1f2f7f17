// Stand-in for the video player kit: the player's orientation callbacks.
package com.tencent.liteav.demo.play.Interface;

public interface Orientation {
    void setExpectOrientation(String type);

    void ignoreOrientationListener(boolean isIgnore);
}
