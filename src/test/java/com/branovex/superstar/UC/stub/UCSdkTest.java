/*
 * Robolectric tests for the UC channel covering login through a dialog, direct replies to
 * LoginResponseListener, logout, the exit dialog, role data, and dropping the builder on destroy.
 * A login listener set in start records each outcome. It marks an outcome as extra only when the
 * object passed to login comes back unchanged. Game helpers click dialogs and count log lines.
 */
package com.branovex.superstar.UC.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.branovex.superstar.UC.base.PacketReader;
import com.branovex.superstar.UC.helper.SFOnlineExitListener;
import com.branovex.superstar.UC.helper.SFOnlineHelper;
import com.branovex.superstar.UC.helper.SFOnlineLoginListener;
import com.branovex.superstar.UC.helper.SFOnlineUser;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UCSdkTest {
    private static final String LOGIN = "UC account login";
    /**
     * Compared by identity, so only this exact object counts as the extra.
     */
    private final Object extra = new Object();
    private final List<String> events = new ArrayList<>();
    private ActivityController<AppActivity> game;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        game = Game.launch();
        activity = game.get();
        SFOnlineHelper.setLoginListener(activity, new SFOnlineLoginListener() {
            public void onLoginSuccess(SFOnlineUser user, Object given) {
                events.add("success " + user.getId() + (given == extra ? " extra" : ""));
            }

            public void onLoginFailed(String error, Object given) {
                events.add("failed " + error + (given == extra ? " extra" : ""));
            }

            public void onLogout(Object given) {
                events.add("logout");
            }
        });
    }

    @After
    public void close() {
        game.pause().stop().destroy();
    }

    private String logIn() {
        SFOnlineHelper.login(activity, extra);
        Game.click(LOGIN, AlertDialog.BUTTON_POSITIVE);
        // The expected id is uc followed by the hex hash code of UC's session id.
        String user = "success uc" + Integer.toHexString(UCGameSDK.defaultSDK().getSid().hashCode()) + " extra";
        Game.waitFor(() -> events.contains(user));
        return user;
    }

    @Test
    public void loginGivesTheServersUserAndTheExtra() {
        String user = logIn();
        // Setting the listener in start replaced the one AppActivity set, so only one success
        // event arrives.
        assertEquals("one login handler, the newest", "[" + user + "]", events.toString());
        assertTrue(Game.logged("UCGameSDK", "float button created"));
        assertTrue(Game.logged("UCGameSDK", "float button shown"));
    }

    @Test
    public void closingTheLoginFails() {
        SFOnlineHelper.login(activity, extra);
        Game.click(LOGIN, AlertDialog.BUTTON_NEGATIVE);
        // The negative button closes the login dialog, and this is reported as a failure carrying
        // the extra.
        assertTrue(events.toString(), events.contains("failed Failed extra"));
    }

    @Test
    public void onlyStateOneIsASuccess() {
        SFOnlineHelper.login(activity, extra);
        SessionCallback session = new SessionCallback(UCSdkBuilder.getInstance());
        byte[] reply = {0, 3, 'u', 'c', '1', 0, 1, 'n', 0};
        // Called directly, with no server involved, to feed hand-made replies; a reply that does
        // not end in 1 fails, and so does a failed request.
        new LoginResponseListener(session, "").response(true, new PacketReader(reply), null);
        new LoginResponseListener(session, "").response(false, null, "no SDK server");
        assertEquals("[failed Failed extra, failed Failed extra]", events.toString());
        reply[reply.length - 1] = 1;
        // Changing only the last byte to 1 and giving a session id turns the same reply into a
        // success.
        new LoginResponseListener(session, "sid").response(true, new PacketReader(reply), null);
        assertTrue(events.toString(), events.contains("success uc1 extra"));
    }

    @Test
    public void logoutEndsTheSessionAndAsksForLoginAgain() {
        logIn();
        // Counted before logout so the assertion below sees exactly one new login dialog.
        int asked = Game.logs("UCGameSDK", "login dialog shown");
        SFOnlineHelper.logout(activity, extra);
        // Logout clears UC's session id.
        assertNull(UCGameSDK.defaultSDK().getSid());
        assertTrue(Game.logged("UCGameSDK", "float button destroyed"));
        assertEquals(asked + 1, Game.logs("UCGameSDK", "login dialog shown"));
        assertNotNull(Game.showing(LOGIN));
    }

    @Test
    public void exitAsksThenExitsOrGoesOn() {
        SFOnlineHelper.exit(activity, new SFOnlineExitListener() {
            public void onNoExiterProvide() {
                events.add("no exiter");
            }

            public void onSDKExit(boolean exit) {
                events.add("exit " + exit);
            }
        });
        // Declining reports exit false and leaves the activity running.
        Game.click("Exit the game?", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[exit false]", events.toString());
        assertFalse(activity.isFinishing());

        // The back key goes through AppActivity.onKeyDown, whose listener finishes the activity
        // when exit is confirmed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Game.click("Exit the game?", AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roleDataReachesUC() {
        SFOnlineHelper.setRoleData(activity, "r1", "Hero", "12", "s1", "Zone 1");
        // The server id and name passed in appear as zoneId and zoneName in the JSON.
        assertTrue(Game.logged("UCGameSDK", "extend data loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Hero\","
                + "\"roleLevel\":\"12\",\"zoneId\":\"s1\",\"zoneName\":\"Zone 1\"}"));
    }

    @Test
    public void destroyDropsTheBuilder() throws Exception {
        UCSdkBuilder first = UCSdkBuilder.getInstance();
        game.pause().stop().destroy();
        // Destroying the activity clears the builder singleton, and the next launch makes a new
        // one.
        assertNull(UCSdkBuilder.getInstance());
        game = Game.launch();
        assertNotSame(first, UCSdkBuilder.getInstance());
    }
}
