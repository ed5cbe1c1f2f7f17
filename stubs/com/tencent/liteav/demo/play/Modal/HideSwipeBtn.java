// Stand-in for the video player kit: whether the player's controls hide the swipe button.
package com.tencent.liteav.demo.play.Modal;

public class HideSwipeBtn {
    private final boolean isHiding;

    public HideSwipeBtn(boolean isHiding) {
        this.isHiding = isHiding;
    }

    public boolean isHiding() {
        return isHiding;
    }
}
