// Stand-in for the video player kit: a player view with no decoder or
// renderer. It keeps what the player would do in fields: the URL, start time, render mode, play
// mode, language and the position reached, counted on the clock while it plays.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.Interface.Orientation;

public class SuperPlayerView extends FrameLayout {
    /** The player's last event code; 0 until one comes. */
    public int currentEvtID;
    /** 1 for window mode, 2 for full screen. */
    public int playMode;
    public String videoURL;
    public float startTime;
    public int renderMode;
    public String language;
    public boolean isPlayerSwipeDown;
    public boolean controlBarHidden;
    private final Activity activity;
    private Orientation orientation;
    private boolean playState;
    /** Seconds reached when playback last stopped. */
    private float reached;
    /** Clock time at which playback last started, or -1 while it doesn't play. */
    private long playingSince = -1;

    public SuperPlayerView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOrientationInterface(Orientation orientation) {
        this.orientation = orientation;
    }

    public void requestPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void resetPlayer() {
        onPause();
        updatePlayState(false);
        videoURL = null;
        reached = 0;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void playWithMode(SuperPlayerModel model, float startTime, int renderMode) {
        videoURL = model.videoURL;
        this.startTime = startTime;
        this.renderMode = renderMode;
        retryPlaying();
    }

    public void retryPlaying() {
        onPause();
        reached = startTime;
        currentEvtID = 0;
        onResume();
        updatePlayState(true);
    }

    public void onResume() {
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public void onPause() {
        reached = getCurrentPlaybackTime();
        playingSince = -1;
    }

    public void updatePlayState(boolean playState) {
        this.playState = playState;
    }

    public boolean getPlayState() {
        return playState;
    }

    public void setIsPlayerSwipeDown(boolean isPlayerSwipeDown) {
        this.isPlayerSwipeDown = isPlayerSwipeDown;
    }

    public float getCurrentPlaybackTime() {
        return playingSince < 0 ? reached : reached + (SystemClock.uptimeMillis() - playingSince) / 1000f;
    }

    public void setFullScreen() {
        playMode = 2;
    }

    /** 1 turns the activity to landscape, any other value to portrait. */
    public void rotateScreenOrientation(int orientation) {
        boolean landscape = orientation == 1;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.orientation.setExpectOrientation(landscape ? "landscape" : "portrait");
    }

    public void onBack() {
        playMode = 1;
        rotateScreenOrientation(0);
    }

    public void hiddenControlBar() {
        controlBarHidden = true;
    }

    public void setIgnoreOrientationListener(boolean isIgnore) {
        orientation.ignoreOrientationListener(isIgnore);
    }
}
