/*
 * Checks the SuperPlayer bridge through the manager and module that SuperPlayerPackage gives, with
 * each test on a fresh Host. SuperPlayer and MainActivity keep the player and its settings in
 * static fields that outlive a test, so setUp puts them back before each test and tearDown closes
 * the Host's static mock. Most tests play URL on a view, some move the main looper's clock with
 * Host.pass, and each then reads the player's fields or verifies a Callback or the emitter.
 */
package com.veldato.showeight.NativeBridge.SuperPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.view.View;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.tencent.liteav.demo.play.Modal.HideSwipeBtn;
import com.tencent.liteav.demo.play.Modal.LockFullScreen;
import com.tencent.liteav.demo.play.Modal.PausePlayer;
import com.tencent.liteav.demo.play.Modal.ReplayPlayer;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.utils.HideSwipeBtnObservable;
import com.tencent.liteav.demo.play.utils.LockFullScreenObservable;
import com.tencent.liteav.demo.play.utils.PausePlayerObservable;
import com.tencent.liteav.demo.play.utils.ReplayPlayerObservable;
import com.veldato.showeight.MainActivity;
import com.veldato.showeight.NativeBridge.SuperPlayer.SuperPlayerExample.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SuperPlayerTest {
    private static final String URL = "https://example.com/show.m3u8";
    /**
     * Shared by the pauseVideo and playVideo calls within a test, so each verify names the exact
     * arguments of the one call it checks.
     */
    private final Callback callback = mock(Callback.class);
    private Host host;

    @Before
    public void setUp() {
        SuperPlayer.mSuperPlayerView = null;
        SuperPlayer.startTime = 0;
        // Render mode 1 is what setRenderMode gives for "FILL_EDGE", so each test starts as if
        // that were chosen.
        SuperPlayer.renderMode = 1;
        SuperPlayer.language = "en";
        SuperPlayer.isReminderShowing = false;
        MainActivity.expectOrientation = null;
        MainActivity.ignoreOrientationListener = false;
        host = new Host();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Makes the view, plays URL on it and returns its player. */
    private SuperPlayerView play() {
        // SuperPlayer.mSuperPlayerView holds the player of the view made last, so this is the
        // player just made.
        host.manager.setPath(host.createView(), URL);
        return SuperPlayer.mSuperPlayerView;
    }

    @Test
    public void packageRegistersViewManagerAndModule() {
        assertEquals("SuperPlayer", host.manager.getName());
        assertEquals("SuperPlayer", host.module.getName());
        assertTrue(host.manager.needsCustomLayoutForChildren());
    }

    @Test
    public void viewMakesPlayerOnCurrentActivityWithGlobalConfig() {
        // Each setting is set to the opposite of what making a view leaves, so the asserts below
        // show that createView overwrites the shared config.
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        config.enableFloatWindow = true;
        config.maxCacheItem = 0;
        config.enableHWAcceleration = false;
        config.renderMode = 0;
        SuperPlayer view = host.createView();
        SuperPlayerView player = SuperPlayer.mSuperPlayerView;
        assertSame(host.activity, player.getContext());
        assertSame(view, player.getParent());
        // Play mode 1 is window mode.
        assertEquals(1, player.playMode);
        assertFalse(config.enableFloatWindow);
        assertEquals(5, config.maxCacheItem);
        assertTrue(config.enableHWAcceleration);
        assertEquals(1, config.renderMode);
    }

    @Test
    public void pathPlaysUrlFromStartTimeInRenderModeAndLanguage() {
        host.module.setStartTime(7);
        host.module.setRenderMode("FILL_SCREEN");
        SuperPlayer.language = "fr";
        SuperPlayerView player = play();
        assertEquals(URL, player.videoURL);
        assertEquals("fr", player.language);
        // "FILL_SCREEN" maps to render mode 0; no clock time passes, so the position is still the
        // start time 7.
        assertEquals(0, player.renderMode);
        assertEquals(7f, player.getCurrentPlaybackTime(), 0.01f);
        assertTrue(player.getPlayState());
    }

    @Test
    public void pathOnlyResetsAndStoresUrlWhileReminderShowsAndPlayWithModelStartsIt() {
        SuperPlayerView player = play();
        // While the reminder shows, setPath only resets the player, clearing its URL and stopping
        // it, and keeps the new URL; playWithModel later plays that kept URL.
        host.module.setPlayerReminderShowing(true);
        host.manager.setPath((SuperPlayer) player.getParent(), URL + "?2");
        assertNull(player.videoURL);
        assertFalse(player.getPlayState());
        host.module.playWithModel();
        assertEquals(URL + "?2", player.videoURL);
        assertTrue(player.getPlayState());
    }

    @Test
    public void frameLaysPlayerOutAtViewsMeasuredSize() {
        SuperPlayer view = host.createView();
        // Exact specs make the measured size 320 by 180 whatever the parent; the 100 ms pass lets
        // the frame callback lay the player out at that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        Host.pass(Duration.ofMillis(100));
        assertEquals(320, SuperPlayer.mSuperPlayerView.getWidth());
        assertEquals(180, SuperPlayer.mSuperPlayerView.getHeight());
        // unmounted, it stops until attached again
        SuperPlayerView player = SuperPlayer.mSuperPlayerView;
        // Attached to the activity so that swapping the content view below detaches it.
        host.activity.setContentView(view);
        Host.pass(Duration.ofMillis(100));
        host.activity.setContentView(new View(host.activity));
        int width = player.getWidth();
        // Remeasured to 640 by 360 while detached; the test expects the player to keep its old
        // width.
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        Host.pass(Duration.ofMillis(100));
        assertEquals(width, player.getWidth());
        // Once reattached, the player is expected to follow the view's width again after two
        // passes.
        host.activity.setContentView(view);
        Host.pass(Duration.ofMillis(100));
        Host.pass(Duration.ofMillis(100));
        assertEquals(view.getWidth(), player.getWidth());
    }

    @Test
    public void playerEventsReachJsOnceFromNewestViewOnly() {
        // Two views subscribe in turn; verify checks each event exactly once, so only the newest
        // view forwards them, with the shown key for each event.
        host.createView();
        host.createView();
        HideSwipeBtnObservable.getInstance().publish(new HideSwipeBtn(true));
        PausePlayerObservable.getInstance().publish(new PausePlayer(true));
        ReplayPlayerObservable.getInstance().publish(new ReplayPlayer(false));
        LockFullScreenObservable.getInstance().publish(new LockFullScreen(true));
        verify(host.emitter).emit("HideSwipeBtn", JavaOnlyMap.of("isHiding", true));
        verify(host.emitter).emit("PausePlayer", JavaOnlyMap.of("isPause", true));
        verify(host.emitter).emit("ReplayPlayer", JavaOnlyMap.of("isReplay", false));
        verify(host.emitter).emit("LockFullScreen", JavaOnlyMap.of("mLockScreen", true));
    }

    @Test
    public void playVideoResumesAndReportsPlaying() {
        SuperPlayerView player = play();
        // Paused at position 0, the two seconds pass without moving it; after playVideo one second
        // more gives 1, and the callback gets null and true.
        host.module.pauseVideo(callback);
        Host.pass(Duration.ofSeconds(2));
        host.module.playVideo(callback);
        Host.pass(Duration.ofSeconds(1));
        verify(callback).invoke(null, true);
        assertEquals(1f, player.getCurrentPlaybackTime(), 0.01f);
    }

    @Test
    public void playVideoRetriesAfterErrorEvents() {
        // For each of these event codes, playVideo after two seconds of play restarts at start
        // time 0 instead of resuming; the code is the assert's message.
        for (int event : new int[] {-2301, 2006, -2305}) {
            SuperPlayerView player = play();
            Host.pass(Duration.ofSeconds(2));
            player.currentEvtID = event;
            host.module.playVideo(callback);
            assertEquals(String.valueOf(event), 0f, player.getCurrentPlaybackTime(), 0.01f);
        }
    }

    @Test
    public void pauseVideoPausesAndReportsPaused() {
        SuperPlayerView player = play();
        host.module.pauseVideo(callback);
        Host.pass(Duration.ofSeconds(2));
        // pauseVideo calls back with null and false; paused right after playing, the position
        // stays 0 through the two seconds.
        verify(callback).invoke(null, false);
        assertEquals(0f, player.getCurrentPlaybackTime(), 0.01f);
    }

    @Test
    public void currentPlayBackTimeCountsFromStartTime() {
        // Start time 30 plus 4 seconds of play gives 34.
        host.module.setStartTime(30);
        play();
        Host.pass(Duration.ofSeconds(4));
        host.module.getCurrentPlayBackTime(callback);
        verify(callback).invoke(null, 34f);
    }

    @Test
    public void fullScreenAsksForLandscapeAndBackForPortrait() {
        SuperPlayerView player = play();
        host.module.setIsFullScreen(true);
        assertEquals(2, player.playMode);
        assertEquals("landscape", MainActivity.expectOrientation);
        host.module.setIsFullScreen(false);
        assertEquals(1, player.playMode);
        assertEquals("portrait", MainActivity.expectOrientation);
    }

    @Test
    public void languageIsKeptWithoutPlayerAndAppliedWithOne() {
        // Set before any player exists, the language is kept and applied when one is made; set
        // with a player, it reaches the player at once.
        host.module.setLanguage("de");
        SuperPlayerView player = play();
        assertEquals("de", player.language);
        host.module.setLanguage("ja");
        assertEquals("ja", player.language);
    }

    @Test
    public void renderModeTakesKnownValuesOnly() {
        host.module.setRenderMode("FILL_SCREEN");
        assertEquals(0, SuperPlayer.renderMode);
        // An unknown name such as "STRETCH" leaves the render mode unchanged at 0.
        host.module.setRenderMode("STRETCH");
        assertEquals(0, SuperPlayer.renderMode);
        host.module.setRenderMode("FILL_EDGE");
        assertEquals(1, SuperPlayer.renderMode);
    }

    @Test
    public void controlsReachPlayerAndDoNothingWithoutOne() {
        // With no player yet, these calls change nothing, not even MainActivity's statics.
        host.module.setIsPlayerSwipeDown(true);
        host.module.hiddenControlBar();
        host.module.ignoreOrientationEventListener(true);
        host.module.setIsFullScreen(true);
        assertFalse(MainActivity.ignoreOrientationListener);
        assertNull(MainActivity.expectOrientation);
        SuperPlayerView player = play();
        host.module.setIsPlayerSwipeDown(true);
        host.module.hiddenControlBar();
        // With a player, the ignore flag ends up in MainActivity.ignoreOrientationListener.
        host.module.ignoreOrientationEventListener(true);
        assertTrue(player.isPlayerSwipeDown);
        assertTrue(player.controlBarHidden);
        assertTrue(MainActivity.ignoreOrientationListener);
    }
}
