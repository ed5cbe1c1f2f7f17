/*
 * JS module named "SuperPlayer" that drives the player through SuperPlayer's static fields. Some
 * methods act on mSuperPlayerView at once. Others, such as setStartTime, setRenderMode and
 * setPlayerReminderShowing, only store values that setPath and playWithModels read at the next
 * start. Callbacks are invoked as (null, result), with no error value.
 */
package com.veldato.showeight.NativeBridge.SuperPlayer;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SuperPlayerModule extends ReactContextBaseJavaModule {
    public SuperPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private final static String REACT_CLASS = "SuperPlayer";

    @ReactMethod
    public void playVideo(Callback callback) {

        // After these player events a resume is not enough, so playback is restarted
        if (SuperPlayer.mSuperPlayerView.currentEvtID == -2301
                || SuperPlayer.mSuperPlayerView.currentEvtID == 2006
                || SuperPlayer.mSuperPlayerView.currentEvtID == -2305) {
            SuperPlayer.mSuperPlayerView.retryPlaying();
        } else {
            SuperPlayer.mSuperPlayerView.onResume();
            SuperPlayer.mSuperPlayerView.updatePlayState(true);
        }
        callback.invoke(null,SuperPlayer.mSuperPlayerView.getPlayState());
    }

    @ReactMethod
    public void pauseVideo(Callback callback) {

        SuperPlayer.mSuperPlayerView.onPause();
        SuperPlayer.mSuperPlayerView.updatePlayState(false);
        callback.invoke(null,SuperPlayer.mSuperPlayerView.getPlayState());
    }

    @ReactMethod
    public void setIsPlayerSwipeDown(boolean isPlayerSwipeDown) {
        if(SuperPlayer.mSuperPlayerView!=null){
            SuperPlayer.mSuperPlayerView.setIsPlayerSwipeDown(isPlayerSwipeDown);
        }
    }

    @ReactMethod
    public void getCurrentPlayBackTime(Callback callback){
        // Reports the player's current playback time as the callback's second argument.
        callback.invoke(null,SuperPlayer.mSuperPlayerView.getCurrentPlaybackTime());
    }

    @ReactMethod
    public void setStartTime(float startTime) {
        // Does not seek the current video; it only takes effect on the next setPath or
        // playWithModel.
        SuperPlayer.startTime= startTime;
    }

    @ReactMethod
    public void setIsFullScreen(boolean isFullScreen){
        if(SuperPlayer.mSuperPlayerView!=null){
            // True goes to full screen and requests a rotation, while false calls onBack; nothing
            // happens without a player view.
            if(isFullScreen){
                SuperPlayer.mSuperPlayerView.setFullScreen();
                SuperPlayer.mSuperPlayerView.rotateScreenOrientation(1);
            }else{
                SuperPlayer.mSuperPlayerView.onBack();
            }
        }
    }

    @ReactMethod
    public void setLanguage(String language){
        // Stored even without a view, so the next setPath applies it.
        SuperPlayer.language = language;
        if(SuperPlayer.mSuperPlayerView !=null){
            SuperPlayer.mSuperPlayerView.setLanguage(SuperPlayer.language);
        }
    }

    @ReactMethod
    public void setRenderMode(String renderMode){
         // Any string other than these two leaves renderMode unchanged; the new value is used only
         // on the next start.
         if(renderMode.equals("FILL_SCREEN")) {
             SuperPlayer.renderMode = 0;
         }else if(renderMode.equals("FILL_EDGE")) {
             SuperPlayer.renderMode = 1;
         }
    }

    @ReactMethod
    public void hiddenControlBar(){
        if(SuperPlayer.mSuperPlayerView !=null){
            SuperPlayer.mSuperPlayerView.hiddenControlBar();
        }
    }

    @ReactMethod
    public void setPlayerReminderShowing(boolean isReminderShowing){
        // Neither starts nor stops playback; it only decides whether a later setPath starts
        // playing.
        SuperPlayer.isReminderShowing = isReminderShowing;
    }

    @ReactMethod
    public void playWithModel(){
        // Starts the stored model with the current start time and render mode, and only when a
        // player view exists.
        if(SuperPlayer.mSuperPlayerView !=null){
            SuperPlayer.playWithModels();
        }
    }

    @ReactMethod
    public void ignoreOrientationEventListener(boolean isIgnoreListener){
        // Forwards the flag to the player view, and is ignored when no view exists.
        if(SuperPlayer.mSuperPlayerView !=null){
            SuperPlayer.mSuperPlayerView.setIgnoreOrientationListener(isIgnoreListener);
        }
    }
}
