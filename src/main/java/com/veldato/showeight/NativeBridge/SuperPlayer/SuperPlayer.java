/*
 * Wraps a SuperPlayerView as a React Native native view and forwards the player's events to
 * JavaScript. The single-Context constructor does the setup: it registers observers on four
 * singleton observables, each of which emits a one-boolean device event to JS. It then builds the
 * player view, writes the global player config and starts a layout loop that runs every frame.
 * Playback settings live in static fields that SuperPlayerModule also writes, so setPath and
 * playWithModels use whatever start time, render mode, language and reminder flag JS set last.
 * Orientation callbacks from the player are passed to MainActivity through its static fields.
 */
package com.veldato.showeight.NativeBridge.SuperPlayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.liteav.demo.play.Interface.Orientation;
import com.tencent.liteav.demo.play.Modal.HideSwipeBtn;
import com.tencent.liteav.demo.play.Modal.LockFullScreen;
import com.tencent.liteav.demo.play.Modal.PausePlayer;
import com.tencent.liteav.demo.play.Modal.ReplayPlayer;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.utils.HideSwipeBtnObservable;
import com.tencent.liteav.demo.play.utils.HideSwipeBtnObserver;
import com.tencent.liteav.demo.play.utils.LockFullScreenObservable;
import com.tencent.liteav.demo.play.utils.LockFullScreenObserver;
import com.tencent.liteav.demo.play.utils.PausePlayerObservable;
import com.tencent.liteav.demo.play.utils.PausePlayerObserver;
import com.tencent.liteav.demo.play.utils.ReplayPlayerObservable;
import com.tencent.liteav.demo.play.utils.ReplayPlayerObserver;
import com.veldato.showeight.MainActivity;

import java.util.Observable;

public class SuperPlayer extends LinearLayout implements Orientation {

    /**
     * Shared playback model, created in initView; setPath writes the URL into it before playing,
     * and playWithModels replays it as it stands.
     */
    public static SuperPlayerModel model;
    /**
     * Static, so it always refers to the view built by the most recently constructed SuperPlayer,
     * and SuperPlayerModule calls it directly.
     */
    public static SuperPlayerView mSuperPlayerView;
    /**
     * Start offset passed to playWithMode, set from JS through SuperPlayerModule.setStartTime and
     * read only when playback is started.
     */
    public static float startTime = 0;
    /**
     * SuperPlayerModule.setRenderMode maps "FILL_SCREEN" to 0 and "FILL_EDGE" to 1, so the default
     * of 1 matches "FILL_EDGE".
     */
    public static int renderMode = 1;
    public static String language = "en";
    /**
     * While true, setPath loads the URL into the model but does not start playback; playWithModels
     * can start it later.
     */
    public static boolean isReminderShowing = false;
    private HideSwipeBtnObserver hideSwipeBtnObserver;
    private PausePlayerObserver pausePlayerObserver;
    private ReplayPlayerObserver replayPlayerObserver;
    private LockFullScreenObserver lockFullScreenObserver;
    /**
     * Kept so attach and detach can remove and re-post this same callback.
     */
    private Choreographer.FrameCallback frameCallback;

    /**
     * Only this constructor, the one SuperPlayerManager uses, registers listeners and builds the
     * player; the context must be a ReactContext, because initView and the event handlers cast it.
     */
    public SuperPlayer(Context context) {
        super(context);
        initListener();
        initView();
    }

    public SuperPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing before a player view exists; model is non-null whenever mSuperPlayerView is,
     * since initView sets both. Example: with isReminderShowing true, a new path only updates
     * model.videoURL, and a later playWithModel call from JS plays that stored URL.
     */
    public void setPath(String path) {
        Log.v("SuperPlayer","path =" + path);
        if(mSuperPlayerView!=null){
            mSuperPlayerView.resetPlayer();
            mSuperPlayerView.setLanguage(language);
            model.videoURL = path;
            if(!isReminderShowing){
                mSuperPlayerView.playWithMode(model,startTime,renderMode);
            }
        }
    }

    /**
     * Restarts the shared model with the current static startTime and renderMode;
     * SuperPlayerModule.playWithModel reaches it.
     */
    public static void playWithModels(){
        if(mSuperPlayerView!=null){

            mSuperPlayerView.playWithMode(model,startTime,renderMode);
        }
    }

    /**
     * Gives each child exactly this view's measured size at the top-left corner; for a 1080x608
     * container each child is measured EXACTLY 1080 by 608 and laid out at (0, 0, 1080, 608).
     */
    void manuallyLayoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * The null checks create each observer at most once per instance. deleteObservers clears each
     * singleton before adding, so only the most recently constructed SuperPlayer receives these
     * events.
     */
    public void initListener(){
        if(hideSwipeBtnObserver == null){
            hideSwipeBtnObserver = new HideSwipeBtnObserver() {
                @Override
                public void update(Observable o, Object arg) {
                    super.update(o, arg);
                    // The observable's argument is cast directly, so it must be a HideSwipeBtn.
                    HideSwipeBtn hideSwipeBtn = (HideSwipeBtn) arg;
                    if(getContext()!=null){

                        WritableMap eventData = Arguments.createMap();
                        // JS receives event "HideSwipeBtn" with payload {isHiding: boolean}.
                        eventData.putBoolean("isHiding",hideSwipeBtn.isHiding());
                        sendEvent((ReactContext)getContext(),"HideSwipeBtn",eventData);
                    }
                }
            };
            HideSwipeBtnObservable.getInstance().deleteObservers();
            HideSwipeBtnObservable.getInstance().addObserver(hideSwipeBtnObserver);
        }
        if(pausePlayerObserver == null){
            pausePlayerObserver =  new PausePlayerObserver(){
                @Override
                public void update(Observable o, Object arg) {
                    super.update(o, arg);
                    PausePlayer pausePlayer = (PausePlayer)arg;
                    if(getContext()!=null){

                        WritableMap eventData = Arguments.createMap();
                        // JS receives event "PausePlayer" with payload {isPause: boolean}.
                        eventData.putBoolean("isPause",pausePlayer.isPause());
                        sendEvent((ReactContext)getContext(),"PausePlayer",eventData);

                    }
                }
            };
            PausePlayerObservable.getInstance().deleteObservers();
            PausePlayerObservable.getInstance().addObserver(pausePlayerObserver);
        }
        if(replayPlayerObserver == null){
            replayPlayerObserver =  new ReplayPlayerObserver(){
                @Override
                public void update(Observable o, Object arg) {
                    super.update(o, arg);
                    ReplayPlayer replayPlayer = (ReplayPlayer)arg;
                    if(getContext()!=null){

                        WritableMap eventData = Arguments.createMap();
                        // JS receives event "ReplayPlayer" with payload {isReplay: boolean}.
                        eventData.putBoolean("isReplay",replayPlayer.isReplay());
                        sendEvent((ReactContext)getContext(),"ReplayPlayer",eventData);
                    }
                }
            };
            ReplayPlayerObservable.getInstance().deleteObservers();
            ReplayPlayerObservable.getInstance().addObserver(replayPlayerObserver);
        }
        if(lockFullScreenObserver == null){
            lockFullScreenObserver =  new LockFullScreenObserver() {
                @Override
                public void update(Observable o, Object arg) {
                    super.update(o, arg);
                    LockFullScreen lockFullScreen = (LockFullScreen)arg;
                    if(getContext()!=null){

                        WritableMap eventData = Arguments.createMap();
                        // JS receives event "LockFullScreen" with the key spelled "mLockScreen".
                        eventData.putBoolean("mLockScreen",lockFullScreen.ismLockScreen());
                        sendEvent((ReactContext)getContext(),"LockFullScreen",eventData);

                    }
                }
            };
            LockFullScreenObservable.getInstance().deleteObservers();
            LockFullScreenObservable.getInstance().addObserver(lockFullScreenObserver);
        }
    }

    public void initView(){

        // The player view is built from the current Activity, not from this view's own context.
        Activity activity =  ((ReactContext)getContext()).getCurrentActivity();
        mSuperPlayerView = new SuperPlayerView(activity);

        mSuperPlayerView.setOrientationInterface(this);
        mSuperPlayerView.requestPlayMode(1);
        // The config is a singleton, so these settings apply to every player and are rewritten
        // each time a SuperPlayer is built.
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        config.enableFloatWindow = false;
        config.maxCacheItem = 5;
        config.enableHWAcceleration = true;
        config.renderMode = 1;
        // Replaces the shared model, so any URL set earlier is discarded until setPath runs again.
        model =  new SuperPlayerModel();
        // WRAP_CONTENT is overridden in practice, because manuallyLayoutChildren sizes the child
        // to this view on every frame.
        addView(mSuperPlayerView,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

        // Lay out the native children by hand on every frame, since React Native does not do it for them
        Choreographer.getInstance().postFrameCallback(frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                manuallyLayoutChildren();
                // Lets global-layout listeners run after the manual layout.
                getViewTreeObserver().dispatchOnGlobalLayout();
                // Re-posting makes this a per-frame loop; onDetachedFromWindow stops it.
                Choreographer.getInstance().postFrameCallback(this);
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        // Removing before posting keeps the callback from being queued twice when the view is
        // reattached.
        super.onAttachedToWindow();
        if(frameCallback!=null){
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching ends the per-frame loop; the callback is kept for a later reattach.
        super.onDetachedFromWindow();
        if(frameCallback!=null){
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JS subscribes by eventName; params may be null.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public void setExpectOrientation(String type){
        // Passes the requested orientation to MainActivity through its static field.
        MainActivity.expectOrientation = type;
    }

    @Override
    public void ignoreOrientationListener(boolean isIgnore){
        // Stored on MainActivity as a static flag.
        MainActivity.ignoreOrientationListener = isIgnore;
    }
}
