/*
 * Runs MFUpdate.update under Robolectric against a local HTTP server that serves fixed bytes, then
 * checks where the downloaded APK lands and what the app does next. In the two success cases the
 * test waits for the installer intent and reads the APK path from it. The storage stats registered
 * before each call decide the outcome: files folder, SD card download folder, or an alert with no
 * file written.
 */
package com.dorvafen.sdcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dorvafen.mfsdk.Host;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MFUpdateTest {
    /**
     * Fixed content, so each test can compare the saved file byte for byte with what was served.
     */
    private static final byte[] APK = "PK\3\4 the new game".getBytes();
    private HttpServer server;
    private String url;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so the URL is built afterwards from the actual
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // The exact length is given up front, so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Shared by the success tests. The update runs asynchronously, so this waits until an activity
     * start is recorded, checks that it is a package-install intent, and returns the file its data
     * URI points to.
     */
    private File download() throws Exception {
        MFUpdate.update(activity, url, "game.apk");
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        return new File(installer.getData().getPath());
    }

    @Test
    public void withoutSdCardDownloadsToFilesFolderAndInstalls() throws Exception {
        // The files folder gets 100 free and 100 available blocks, and no external storage state
        // is set.
        ShadowStatFs.registerStats(activity.getFilesDir(), 100, 100, 100);

        File apk = download();
        assertEquals(new File(activity.getFilesDir(), "game.apk"), apk);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void withSdCardDownloadsToItsDownloadFolder() throws Exception {
        // The card is reported as mounted and given space, so the download should go under its
        // download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);

        File apk = download();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download/game.apk"), apk);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void tooLittleSpaceAlertsAndWritesNothing() throws Exception {
        // Zero free and zero available blocks make the space check fail before anything is
        // downloaded.
        ShadowStatFs.registerStats(activity.getFilesDir(), 100, 0, 0);

        MFUpdate.update(activity, url, "game.apk");
        // the progress dialog is an AlertDialog too: wait for the one after it
        Host.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert asks the user to insert a storage card and try again, because storage space is
        // insufficient.
        assertEquals("存储空间不足，请插入存储卡后再试。", shadowOf(alert).getMessage());
        assertFalse(new File(activity.getFilesDir(), "game.apk").exists());
    }
}
