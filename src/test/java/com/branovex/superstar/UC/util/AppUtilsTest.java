/*
 * Robolectric tests for AppUtils after the game activity has started, covering the storage
 * directory choice and free-space check, manifest meta-data, signature hashing and network state.
 */
package com.branovex.superstar.UC.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Environment;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private ActivityController<AppActivity> game;
    private Context context;

    @Before
    public void start() throws Exception {
        game = Game.launch();
        context = AppUtils.getAppContext();
    }

    @After
    public void close() {
        game.pause().stop().destroy();
    }

    @Test
    public void storageIsExternalOnlyWithRoom() {
        String external = Environment.getExternalStorageDirectory().getPath();
        // Before external storage is mounted, the directory is the app's private Sonnenblume
        // directory.
        assertEquals(context.getDir("Sonnenblume", Context.MODE_PRIVATE).getAbsolutePath(), AppUtils.getStorageDir());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With 100 available blocks registered, the free-space boundary falls between 399 and 400,
        // and the directory moves to external storage.
        ShadowStatFs.registerStats(external, 100, 100, 100);
        assertTrue(AppUtils.hasFreeSpace(399));
        assertFalse(AppUtils.hasFreeSpace(400));
        assertEquals(external + "/Sonnenblume", AppUtils.getStorageDir());
    }

    @Test
    public void metaDataIsRead() {
        assertEquals("YOUR_SF_APP_ID", AppUtils.readMetaString(context, "com.snowfish.appid"));
        assertEquals(88, AppUtils.readMetaInt(context, "GameId"));
        // A key that is absent from the meta-data gives null, not an error.
        assertNull(AppUtils.readMetaString(context, "missing"));
        assertEquals("SNOWFISH", AppUtils.getCustomerName(context));
    }

    @Test
    public void signatureIsHashed() {
        // Replacing the package's signatures fixes the expected digest; the result is 32
        // lower-case hex characters, the same form SignatureHasher.hash produces.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("616263")};
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.getSignature());
    }

    @Test
    public void networkIsSeen() {
        // Robolectric starts with an active network.
        assertTrue(AppUtils.isNetworkConnected());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the extra info is the empty string rather than null.
        assertEquals("", AppUtils.getNetworkExtraInfo());
    }
}
