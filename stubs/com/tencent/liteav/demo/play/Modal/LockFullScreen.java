// Stand-in for the video player kit: whether the player's controls lock full screen.
package com.tencent.liteav.demo.play.Modal;

public class LockFullScreen {
    private final boolean mLockScreen;

    public LockFullScreen(boolean mLockScreen) {
        this.mLockScreen = mLockScreen;
    }

    public boolean ismLockScreen() {
        return mLockScreen;
    }
}
