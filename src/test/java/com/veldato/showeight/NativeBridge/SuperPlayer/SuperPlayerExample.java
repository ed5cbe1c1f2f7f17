/*
 * Drives a SuperPlayer on the JVM under Robolectric and prints each step. Host builds a resumed
 * MainActivity and a React application context whose bridge hands out one device event emitter
 * that prints every event. It takes the view manager and module from SuperPlayerPackage. run()
 * sets language, render mode and start time through the module, plays a path through the manager,
 * moves the main looper's clock on, and calls the playback methods with callbacks that print what
 * they get. Host holds a static mock of Arguments on the test thread, so it must be closed before
 * another Host is made.
 */
package com.veldato.showeight.NativeBridge.SuperPlayer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;
import com.tencent.liteav.demo.play.Modal.PausePlayer;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.utils.PausePlayerObservable;
import com.veldato.showeight.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

/** The README's example: Host plays the part of React Native's host, run() that of an app's JS. */
@RunWith(RobolectricTestRunner.class)
public class SuperPlayerExample {

    /** MainActivity, the React contexts on it with a stand-in bridge, and what SuperPlayerPackage gives. */
    static class Host implements AutoCloseable {
        final MainActivity activity;
        final ReactApplicationContext appContext;
        final ThemedReactContext themedContext;
        /**
         * The bridge returns this emitter for RCTDeviceEventEmitter, and each emit on it prints
         * its event name and map instead of reaching JS.
         */
        final RCTDeviceEventEmitter emitter = mock(RCTDeviceEventEmitter.class);
        /**
         * Open from construction until close(); while open, Arguments.createMap returns a
         * JavaOnlyMap, which needs no native code and compares by content.
         */
        final MockedStatic<Arguments> arguments = mockStatic(Arguments.class);
        final SuperPlayerManager manager;
        final SuperPlayerModule module;

        Host() {
            // SuperPlayer re-posts its frame callback each frame: let frames run only as time passes
            ShadowChoreographer.setPaused(true);
            // setup() takes the activity through create, start and resume, so it is live when the
            // context is resumed on it.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            appContext = new ReactApplicationContext(activity.getApplicationContext());
            CatalystInstance bridge = mock(CatalystInstance.class, RETURNS_DEEP_STUBS);
            doReturn(emitter).when(bridge).getJSModule(RCTDeviceEventEmitter.class);
            doAnswer(call -> print("event to JS", call.getArguments())).when(emitter).emit(anyString(), any());
            arguments.when(Arguments::createMap).thenAnswer(call -> new JavaOnlyMap());
            // Events reach the emitter only once the bridge is the context's instance;
            // onHostResume then makes activity the current activity, which the player is made on.
            appContext.initializeWithInstance(bridge);
            appContext.onHostResume(activity);
            themedContext = new ThemedReactContext(appContext, activity);
            SuperPlayerPackage superPlayer = new SuperPlayerPackage();
            manager = (SuperPlayerManager) superPlayer.createViewManagers(appContext).get(0);
            module = (SuperPlayerModule) superPlayer.createNativeModules(appContext).get(0);
        }

        /** Makes the view as React Native does for a <SuperPlayer> element. */
        SuperPlayer createView() {
            return manager.createView(1, themedContext, null, null, null);
        }

        /**
         * Runs the paused main looper for time, so tasks and frame callbacks due within it run and
         * SystemClock, on which the player's position is counted, moves on by time.
         */
        static void pass(Duration time) {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        }

        @Override
        public void close() {
            // Releases the static mock of Arguments on this thread; left open, the next mockStatic
            // of it on this thread would fail.
            arguments.close();
        }
    }

    static Object print(String what, Object... values) {
        System.out.println(what + ": " + Arrays.toString(values));
        return null;
    }

    static Callback callback(String method) {
        return values -> print(method + " calls back", values);
    }

    @Test
    public void run() {
        try (Host host = new Host()) {
            SuperPlayer view = host.createView();
            SuperPlayerView player = SuperPlayer.mSuperPlayerView;
            print("player made on", player.getContext().getClass().getSimpleName());

            host.module.setLanguage("fr");
            host.module.setRenderMode("FILL_SCREEN");
            // With start time 10 and three seconds passed below, getCurrentPlayBackTime should
            // report 13, as the test with 30 and 4 expects 34.
            host.module.setStartTime(10);
            // The path comes last, as playing it takes the start time, render mode and language
            // stored before.
            host.manager.setPath(view, "https://example.com/show.m3u8");
            print("playing", player.videoURL, "from", player.startTime, "render mode", player.renderMode,
                    "language", player.language);

            Host.pass(Duration.ofSeconds(3));
            host.module.getCurrentPlayBackTime(callback("getCurrentPlayBackTime"));
            host.module.pauseVideo(callback("pauseVideo"));
            host.module.playVideo(callback("playVideo"));
            // Full screen gives play mode 2 and "landscape"; leaving it gives 1 and "portrait".
            host.module.setIsFullScreen(true);
            print("full screen", player.playMode, MainActivity.expectOrientation);
            host.module.setIsFullScreen(false);
            print("back", player.playMode, MainActivity.expectOrientation);

            // the player's controls pause it
            PausePlayerObservable.getInstance().publish(new PausePlayer(true));
        }
    }
}
