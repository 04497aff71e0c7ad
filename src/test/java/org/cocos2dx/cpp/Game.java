package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** Test helper: the game started as the splash starts it, against the server stand-ins. */
public final class Game {
    private static StandInServer server;

    public static void serve() throws IOException {
        if (server == null) {
            server = new StandInServer();
        }
        server.pointSettings();
    }

    public static ActivityController<AppActivity> launch() throws IOException {
        serve();
        return start();
    }

    /** Creates AppActivity and waits until its config download has been handled. */
    public static ActivityController<AppActivity> start() {
        RequestParameterManager.setInitConfigDataSuccess(false);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(RequestParameterManager::isInitConfigDataSuccess);
        return game;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    public static boolean logged(String tag, String text) {
        return logs(tag, text) > 0;
    }

    /** How many log lines of that tag hold the text. */
    public static int logs(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    public static void waitForLog(String tag, String text) {
        waitFor(() -> logged(tag, text));
    }

    /** The newest dialog showing with that message, or null. */
    public static AlertDialog showing(String message) {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    /** Clicks a button of the dialog showing that message. */
    public static void click(String message, int which) {
        showing(message).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
