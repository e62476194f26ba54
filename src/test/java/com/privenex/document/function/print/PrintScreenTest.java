/*
 * Checks that the print screen shows an error toast when its printer list cannot be fetched. The
 * test adds a com.google account with a cloudprint auth token and points the static
 * PrinterListThread.serviceUrl at an address where nothing answers. It then starts PrintActivity
 * and polls the main looper until a toast appears. Teardown restores the URL and tears the
 * activity down.
 */
package com.privenex.document.function.print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud print screen (PrintActivity): on opening it reads the printers of the device's Google
 * account from the print service into its list.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PrintScreenTest {

    private ActivityController<PrintActivity> controller;
    /**
     * Captured when the test instance is created, so close() can restore the static URL that the
     * test overwrites.
     */
    private final String service = PrinterListThread.serviceUrl;

    @After
    public void close() {
        PrinterListThread.serviceUrl = service;
        // The controller stays null if the test fails before the activity is built.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    @Test
    public void printersThatCannotBeReadAreSaidSo() throws Exception {
        Account account = new Account("reader@example.com", "com.google");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(account);
        AccountManager.get(RuntimeEnvironment.getApplication()).setAuthToken(account, "cloudprint", "token");
        // No print service answers here.
        PrinterListThread.serviceUrl = "http://127.0.0.1:1/cloudprint";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintActivity.class);
        intent.putExtra("key_filename", "/notes.txt");
        controller = Robolectric.buildActivity(PrintActivity.class, intent).setup();
        // Polls at most 200 times with a 10 ms sleep each, about two seconds, and idles the main
        // looper each time so work posted there can raise the toast.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("The list could not be loaded.", ShadowToast.getTextOfLatestToast());
    }
}
