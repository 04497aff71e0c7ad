/*
 * Checks the Java helpers AppActivity sets up once the game runs: WeChat sharing to a friend and
 * to the timeline, asset reading, the WeChat refresh broadcast, the web view's show, hide and
 * settings panel, device values passed to the game, and the IMSI-to-operator mapping. Each test
 * gets a fresh launch in start(), made after a device id and the phone-state permission are in
 * place, and the activity is torn down afterwards. Results are read from "WXAPI" and "native" log
 * lines, files on disk, views and ManagerParams' static getters.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.branovex.superstar.UC.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GameJavaTest {
    private ActivityController<AppActivity> game;
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Set before Game.launch because the start reads the device id; deviceInfoReachesTheGame
        // expects it back as both device id and mac value.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("device-42");
        // Without this permission the phone-state read during the start would be refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        game = Game.launch();
        activity = game.get();
    }

    @After
    public void close() {
        game.pause().stop().destroy();
    }

    /** A real PNG where the game's C++ side leaves its photos: /data/data/<package>/files. */
    private File photo() throws Exception {
        File file = new File("/data/data/" + activity.getPackageName() + "/files/shot.png");
        file.getParentFile().mkdirs();
        // Copies the app's own icon, a real PNG, so the share code has genuine image bytes to
        // decode.
        try (InputStream in = activity.getResources().openRawResource(R.drawable.icon)) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        file.deleteOnExit();
        return file;
    }

    /**
     * Native graphics lets the photo be decoded into a real bitmap for the thumbnail.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendToFriendSharesThePage() throws Exception {
        photo();
        AppActivity.weChatShareJava.sendMsgToFriend("http://game.example/p", "Star", "Play", "shot.png");
        // For an existing file only the prefix up to "thumb " is checked; a missing file is
        // expected to log "thumb none", so the share still goes out without a thumbnail.
        assertTrue(Game.logged("WXAPI", "to scene 0: Star / Play, page http://game.example/p, thumb "));
        AppActivity.weChatShareJava.sendMsgToFriend("http://game.example/q", "Star", "Play", "missing.png");
        assertTrue(Game.logged("WXAPI", "to scene 0: Star / Play, page http://game.example/q, thumb none"));
    }

    @Test
    public void sendToTimelineSharesACopyOfThePhoto() throws Exception {
        File photo = photo();
        File copy = new File(Environment.getExternalStorageDirectory(), "sstar_share.jpg");
        // The copy is filled with other bytes first, so the equality below proves it was
        // overwritten with the photo rather than left as it was.
        Files.write(copy.toPath(), new byte[] {1, 2, 3});
        AppActivity.weChatShareJava.sendMsgToTimeLine("http://game.example/p", "Star", "Play", "shot.png");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
        // Scene 1 carries an image message: title and description log as null, and the image is
        // the copy on external storage, not the file in the app's files dir.
        assertTrue(Game.logged("WXAPI", "to scene 1: null / null, image " + copy.getPath() + ", thumb "));
    }

    @Test
    public void assetsAreReadWhole() {
        // "uc.data" is expected to read as empty text, while a name not in the assets gives null
        // instead of an exception.
        assertEquals("", AppActivity.weChatShareJava.getFromAssets("uc.data"));
        assertNull(AppActivity.weChatShareJava.getFromAssets("missing.txt"));
    }

    @Test
    public void refreshBroadcastRegistersWithWeChat() {
        // The start has already registered once, so the count is taken first and exactly one more
        // registration is expected.
        int before = Game.logs("WXAPI", "registered");
        activity.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Idling delivers the broadcast to its receiver on the main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals(before + 1, Game.logs("WXAPI", "registered"));
    }

    @Test
    public void webViewOpensHiddenThenSlidesInAndOut() {
        WebViewCocos web = AppActivity.webViewCocos;
        web.openWebView("http://game.example/news");
        // The page loads at once, but the layout stays GONE until setWebViewVesibleIn shows it.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, web.m_webLayout.getVisibility());
        assertEquals("http://game.example/news", shadowOf(web.m_webView).getLastLoadedUrl());

        web.setWebViewVesibleIn(true);
        assertEquals(View.VISIBLE, web.m_webLayout.getVisibility());
        // Showing starts an animation; hiding starts a different one while setting the layout GONE
        // at once.
        Animation in = web.m_webLayout.getAnimation();
        assertNotNull(in);
        web.setWebViewVesibleIn(false);
        assertNotSame(in, web.m_webLayout.getAnimation());
        assertEquals(View.GONE, web.m_webLayout.getVisibility());

        web.setWebViewVeURL("http://game.example/more");
        assertEquals("http://game.example/more", shadowOf(web.m_webView).getLastLoadedUrl());
        web.setWebViewVesibleFalse();
        assertEquals(View.GONE, web.m_webLayout.getVisibility());
        web.setWebViewVesibleTrue();
        assertEquals(View.VISIBLE, web.m_webLayout.getVisibility());

        web.createWebViewSetting("http://game.example/settings", 0, 0, 100, 100);
        // The settings web view is the only child added to weblayoutsetting; removing it also
        // nulls the field.
        assertEquals(1, web.weblayoutsetting.getChildCount());
        web.removeWebViewSetting();
        assertEquals(0, web.weblayoutsetting.getChildCount());
        assertNull(web.webviewsetting);
    }

    @Test
    public void deviceInfoReachesTheGame() {
        assertEquals("device-42", ManagerParams.getDeviceId());
        // The device id is passed to the game as its mac address value.
        assertTrue(Game.logged("native", "nativeSetMacAddress device-42"));
        // The database is expected in the app's data directory, beside the files dir rather than
        // inside it.
        assertEquals(activity.getFilesDir().getParent() + "/data.db3", ManagerParams.getCurDB_PATH());
        assertTrue(ManagerParams.CCSpecialString("Hero"));
        // The same name with spaces round it must fail.
        assertFalse(ManagerParams.CCSpecialString(" Hero "));

        ImageView logo = null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The logo is the last ImageView among the content view's children.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                logo = (ImageView) content.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, logo.getVisibility());
        ManagerParams.removeImgView();
        // removeImgView posts its change, so the looper must run before the view reads GONE.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, logo.getVisibility());
    }

    @Test
    public void imsiNamesTheOperator() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Each pair is an IMSI and the expected operator code: 46001 stays 46001, 46000 and 46002
        // both give 46002, 46003 stays 46003, and an IMSI outside 460 gives null.
        String[][] cases = {{"460011234", "46001"}, {"460001234", "46002"}, {"460021234", "46002"},
                {"460031234", "46003"}, {"310260000", null}};
        for (String[] c : cases) {
            shadowOf(telephony).setSubscriberId(c[0]);
            // A new ManagerParams reads the subscriber id again and resets the static IMSI value;
            // the IMSI itself is the failure message.
            new ManagerParams(activity);
            assertEquals(c[0], c[1], ManagerParams.getIMSI_ID());
        }
    }
}
