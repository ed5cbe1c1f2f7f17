// Stand-in for the video player kit: whether the player's controls paused the player.
package com.tencent.liteav.demo.play.Modal;

public class PausePlayer {
    private final boolean isPause;

    public PausePlayer(boolean isPause) {
        this.isPause = isPause;
    }

    public boolean isPause() {
        return isPause;
    }
}
