// Stand-in for the video player kit: whether the player's controls asked for a replay.
package com.tencent.liteav.demo.play.Modal;

public class ReplayPlayer {
    private final boolean isReplay;

    public ReplayPlayer(boolean isReplay) {
        this.isReplay = isReplay;
    }

    public boolean isReplay() {
        return isReplay;
    }
}
