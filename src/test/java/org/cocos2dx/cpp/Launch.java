/*
 * Runs one whole start as a device would: grants every permission the manifest asks for, lets
 * SplashActivity hand over to AppActivity with the intent it starts, and waits for the config
 * download. It then prints the showing dialogs with their visible buttons and the log lines of
 * five tags, and writes a PNG of the activity window with each showing dialog drawn centred over
 * it. Nothing is asserted; the output is for reading.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): runs the app as a phone does, under Robolectric, against the server stand-ins,
 * then prints what is on screen and the stand-ins' log lines and writes target/screenshot.png.
 * Not a test: surefire's default pattern leaves it out; run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Tags whose log lines are printed; framework and other app lines are left out.
     */
    private static final List<String> STAND_INS = Arrays.asList("UCGameSDK", "WXAPI", "Umeng", "native", "Server");

    @Test
    public void start() throws Exception {
        Game.serve();
        Application app = RuntimeEnvironment.getApplication();
        // Granting all requested permissions keeps the start off any permission-refused path.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("on top: " + splash.getClass().getName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", starts " + next.getComponent().getClassName());

        // Building with the splash's intent hands AppActivity the action and extras the splash
        // set.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // Gives up after about five seconds if the config never arrives; the line after prints
        // which happened.
        Game.waitFor(RequestParameterManager::isInitConfigDataSuccess);
        System.out.println("on top: " + game.getClass().getName() + (game.isFinishing() ? " (finishing)" : ""));
        System.out.println("config downloaded: " + RequestParameterManager.isInitConfigDataSuccess());

        View decor = game.getWindow().getDecorView();
        // Sized to the laid-out decor view; dialogs have their own windows, so each is drawn into
        // the bitmap separately below.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            ShadowAlertDialog shadow = Shadow.extract(dialog);
            StringBuilder line = new StringBuilder("dialog: \"" + shadow.getMessage() + "\"");
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                // AlertDialog hides buttons it was given no text for, so only buttons the dialog
                // set are printed.
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    line.append(" [").append(button.getText()).append("]");
                }
            }
            System.out.println(line);
            View window = dialog.getWindow().getDecorView();
            // save and restore keep one dialog's offset from adding to the next one's.
            canvas.save();
            // Centres the dialog: a 400 by 300 dialog over a 480 by 800 window is moved by 40,
            // 250.
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (STAND_INS.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 changes nothing.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
