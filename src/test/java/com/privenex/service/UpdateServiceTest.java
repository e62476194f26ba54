/*
 * Drives UpdateService end to end against an UpdateServerStandIn run on this machine. Each test
 * builds the server from the device's model, its Android major version, an offered version, a file
 * name and file bytes. It then binds the service with the server's version-list URL and the fixed
 * current version. The service answers on its own thread with a broadcast, and the test finds that
 * broadcast by polling the application's recorded broadcasts for the prefixed action. The cases
 * vary the offered version, call for the download, wait for the service to stop itself, or close
 * the server before binding.
 */
package com.privenex.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.privenex.porting.SecureFileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The update check and download, against the update server's stand-in on this machine
 * (UpdateServerStandIn), reached through the DOWNLOAD_URL the settings screen hands the service.
 * The service needs none of the app's start-up, so it runs in a plain application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateServiceTest {

    /**
     * Every action the tests look for is this prefix followed by a suffix such as
     * ACTION_UPDATE_AVAILABE; awaitBroadcast and the counting loop in newerBuildIsOfferedOnce both
     * concatenate the two before comparing.
     */
    private static final String ACTION = "com.privenex.polarisoffice.entbiz.gd.";
    /**
     * Sent as CURRENT_VER. The tests expect 7.0.01120.5 to be offered against it and 7.1.01120.5
     * to give ACTION_LATEST_VERSION instead.
     */
    private static final String CURRENT = "7.0.01100.0";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the part of Build.VERSION.RELEASE before the first dot, so "8.1" gives "8" and "13"
     * gives "13". The server gets this value together with Build.MODEL, the values of the device
     * the test runs on.
     */
    private static String androidMajor() {
        return Build.VERSION.RELEASE.split("\\.")[0];
    }

    /**
     * Only the intent carries DOWNLOAD_URL and CURRENT_VER to the service. The callers expect the
     * version check to begin from this setup alone, since each one goes straight to
     * awaitBroadcast.
     */
    private UpdateService bind(String url) {
        Intent intent = new Intent(app, UpdateService.class);
        intent.putExtra("DOWNLOAD_URL", url);
        intent.putExtra("CURRENT_VER", CURRENT);
        // create() runs only onCreate; no client binds under Robolectric, so onBind is called by
        // hand with the same intent.
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
        service.onBind(intent);
        return service;
    }

    /** Waits for the service's thread to broadcast one of the actions. */
    private Intent awaitBroadcast(String... actions) throws InterruptedException {
        // Polls for up to 20 s and returns null on timeout; the callers' assertNotNull turns that
        // into a failure.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Runs whatever the service has posted to the main looper, so broadcasts sent from
            // there are recorded before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The list holds every broadcast sent since the test began, so each pass scans it
            // again from the start and returns the first match in send order.
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (Intent intent : sent) {
                for (String action : actions) {
                    if ((ACTION + action).equals(intent.getAction())) {
                        return intent;
                    }
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void newerBuildIsOfferedAndDownloaded() throws Exception {
        byte[] apk = "new build".getBytes(StandardCharsets.UTF_8);
        try (UpdateServerStandIn server = new UpdateServerStandIn(Build.MODEL, androidMajor(), "7.0.01120.5", "Office.apk", apk)) {
            UpdateService service = bind(server.versionListUrl());

            // Waits for any of the three outcomes, so a wrong answer fails at once on the action
            // check instead of waiting out the 20 s.
            Intent offer = awaitBroadcast("ACTION_UPDATE_AVAILABE", "ACTION_LATEST_VERSION", "ACTION_NETWORK_ERROR");
            assertNotNull(offer);
            assertEquals(ACTION + "ACTION_UPDATE_AVAILABE", offer.getAction());
            assertEquals("7.0.01120.5", offer.getStringExtra("NEW_VERSION"));

            // The download is asked for only after the offer, so the service already holds the
            // offered file name when it fetches.
            service.startDownload();
            Intent done = awaitBroadcast("ACTION_DOWNLOAD_COMPLETE", "ACTION_NETWORK_ERROR");
            assertNotNull(done);
            assertEquals(ACTION + "ACTION_DOWNLOAD_COMPLETE", done.getAction());
            assertEquals("Office.apk", done.getStringExtra("APKFileNameForInstall"));
            // tempDir is joined straight to the file name, so it must end with a separator for
            // this path to name the downloaded file.
            assertArrayEquals(apk, read(service.tempDir + "Office.apk"));
            // downloadedBytes must equal the bytes served: 9 for "new build".
            assertEquals(apk.length, (long) service.downloadedBytes);
        }
    }

    @Test
    public void newerBuildIsOfferedOnce() throws Exception {
        try (UpdateServerStandIn server = new UpdateServerStandIn(Build.MODEL, androidMajor(), "7.0.01120.5", "Office.apk", new byte[1])) {
            UpdateService service = bind(server.versionListUrl());

            assertNotNull(awaitBroadcast("ACTION_UPDATE_AVAILABE", "ACTION_LATEST_VERSION", "ACTION_NETWORK_ERROR"));
            // Waits up to 20 s for the service to stop itself, so any second offer would already
            // have been sent before the count.
            long deadline = System.currentTimeMillis() + 20000;
            while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            // One more idle flushes anything posted before the stop, so it is counted too.
            shadowOf(Looper.getMainLooper()).idle();
            int offers = 0;
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ((ACTION + "ACTION_UPDATE_AVAILABE").equals(intent.getAction())) {
                    offers++;
                }
            }
            assertEquals(1, offers);
        }
    }

    @Test
    public void buildOfAnotherReleaseIsNotOffered() throws Exception {
        // Offers a build whose second version component differs from CURRENT's.
        try (UpdateServerStandIn server = new UpdateServerStandIn(Build.MODEL, androidMajor(), "7.1.01120.5", "Office.apk", new byte[1])) {
            bind(server.versionListUrl());

            Intent answer = awaitBroadcast("ACTION_UPDATE_AVAILABE", "ACTION_LATEST_VERSION", "ACTION_NETWORK_ERROR");
            assertNotNull(answer);
            assertEquals(ACTION + "ACTION_LATEST_VERSION", answer.getAction());
        }
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        String url;
        // The server is closed when this block ends, before bind, so the URL names a port where
        // nothing answers.
        try (UpdateServerStandIn server = new UpdateServerStandIn(Build.MODEL, androidMajor(), "7.0.01120.5", "Office.apk", new byte[1])) {
            url = server.versionListUrl();
        }
        // The server is stopped: nothing listens at the address any more.
        bind(url);

        Intent answer = awaitBroadcast("ACTION_UPDATE_AVAILABE", "ACTION_LATEST_VERSION", "ACTION_NETWORK_ERROR");
        assertNotNull(answer);
        assertEquals(ACTION + "ACTION_NETWORK_ERROR", answer.getAction());
    }

    /**
     * Copies the file in 1024-byte chunks through SecureFileInputStream; the loop ends when read
     * returns 0 or -1.
     */
    private static byte[] read(String path) throws IOException {
        try (InputStream in = new SecureFileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
