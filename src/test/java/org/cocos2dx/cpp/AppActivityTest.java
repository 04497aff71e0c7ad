/*
 * Drives SplashActivity and AppActivity under Robolectric against the local StandInServer and
 * checks the app's start from outside: the splash hand-over, the UC SDK start, the config download
 * and what it stores, the no-network and re-init dialogs, and an unknown game id. Results come
 * from shown dialogs, log lines, the "superStarConfig" preferences and static fields, so static
 * state such as RequestParameterManager's init flag and the system properties Game.serve sets
 * outlive a test and are reset where a test depends on them.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.branovex.superstar.UC.stub.UCSdkBuilder;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> game;

    @After
    public void close() {
        // game stays null in splashRunsIntoTheGame, which builds no AppActivity; pause, stop and
        // destroy walk the lifecycle down in the order a device does.
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    /**
     * True while any ProgressDialog is still up; tests use it to require that a handled download,
     * good or failed, leaves no spinner behind.
     */
    private static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("superStarConfig", Context.MODE_PRIVATE);
    }

    @Test
    public void splashRunsIntoTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock three seconds ahead, so whatever the splash posts with a
        // delay up to then runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startSetsTheSdkAndTheConfigGoing() throws Exception {
        // Game.launch returns once the config is reported downloaded, or after about five seconds
        // (250 rounds of 20 ms) if it never is.
        game = Game.launch();
        assertNotNull(UCSdkBuilder.getInstance());
        assertTrue(Game.logged("UCGameSDK", "init answers 0"));
        // UCGameSDK.initSDK sets its initialised flag at once and only posts the callback, so a
        // login asked before that callback runs still passes the check and shows the dialog
        // instead of answering -10.
        assertNotNull("login asked before init ends goes through", Game.showing("UC account login"));
        assertFalse(progressShowing());

        assertTrue(RequestParameterManager.isInitConfigDataSuccess());
        // These are the values served for game 88, the id the unknown-game test sees with a 9 put
        // in front.
        assertEquals("umeng-key-88", prefs().getString("umengkey", null));
        assertEquals("http://127.0.0.1/gw/88", prefs().getString("gw_url", null));
        assertTrue(Game.logged("Umeng", "app key umeng-key-88"));
        assertTrue(Game.logged("Umeng", "channel 2001"));
        assertTrue(Game.logged("native", "nativeSetChnnelId 2001"));
        assertTrue(Game.logged("native", "nativeSetPlatId 7"));
        assertTrue(Game.logged("WXAPI", "registered wx-key-88"));
        assertEquals("127.0.0.1", ManagerParams.getNET_IP());
        assertEquals("http://127.0.0.1/gw/88", AppActivity.gw_url);
        assertEquals("0", AppActivity.reveiwing);

        // The click gives a new session and a 0 answer; the poll lets the game's reaction arrive
        // after the click's own looper pass.
        Game.click("UC account login", AlertDialog.BUTTON_POSITIVE);
        Game.waitForLog("native", "nativeRequestUserData");
        assertTrue("a log-in tells the game", Game.logged("native", "nativeRequestUserData"));
    }

    @Test
    public void noNetworkAsksForOne() throws Exception {
        // Only serves, without Game.launch, since launch would wait for a download that can't
        // happen without a network.
        Game.serve();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game = Robolectric.buildActivity(AppActivity.class).setup();
        Game.waitFor(() -> Game.showing("当前无可用的网络，请设置网络") != null);
        assertNotNull(Game.showing("当前无可用的网络，请设置网络"));
        assertFalse(RequestParameterManager.curNetStatue());
        assertFalse(progressShowing());
    }

    @Test
    public void reInitDialogDownloadsAgain() throws Exception {
        game = Game.launch();
        // The re-init dialog has an empty message, so it is found with "".
        RequestParameterManager.reInitDiaogShow();
        shadowOf(getMainLooper()).idle();
        assertNotNull(Game.showing(""));
        Game.click("", AlertDialog.BUTTON_POSITIVE);
        Game.waitForLog("native", "nativeReInitConfigData");
        assertTrue(Game.logged("native", "nativeReInitConfigData"));
    }

    @Test
    public void unknownGameStoresNothingAndAsksAgain() throws Exception {
        Game.serve();
        // Puts 9 before the game id in the config URL, so id 88 asks for 988, which the server
        // answers with 404 and no body.
        System.setProperty("gameinfo.url", System.getProperty("gameinfo.url").replace("gameid=%s", "gameid=9%s"));
        // Clears the flag left by earlier tests, so the final assertion is about this start only.
        RequestParameterManager.setInitConfigDataSuccess(false);
        try {
            game = Robolectric.buildActivity(AppActivity.class).setup();
            Game.waitFor(() -> Game.showing("") != null);
        } finally {
            // Restores the normal URL even if the start throws, so later tests don't ask for the
            // unknown id.
            Game.serve();
        }
        assertTrue(Game.logged("Server", "config for game 988: unknown"));
        assertNull(prefs().getString("umengkey", null));
        assertFalse(progressShowing());
        assertNotNull("the re-init dialog asks again", Game.showing(""));
        assertFalse(RequestParameterManager.isInitConfigDataSuccess());
    }
}
