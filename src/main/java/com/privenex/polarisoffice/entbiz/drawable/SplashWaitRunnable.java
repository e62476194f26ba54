/*
 * Runs on SecOfficeStarter's background thread. It keeps loading the icon and template registries
 * in a loop with 100 ms sleeps for at least 1000 ms, then finishes the splash and starts the home
 * activity.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.Intent;

import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.filemanager.template2.TemplateRegistry;

final class SplashWaitRunnable implements Runnable {
    final SecOfficeStarter starter;

    SplashWaitRunnable(SecOfficeStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();

        // An interrupt only cuts the sleep short; the loop still runs until a full second has
        // passed since start.
        while ((System.currentTimeMillis() - startTime) < 1000L) {
            try {
                FileIconRegistry.getInstance(starter);
                TemplateRegistry.getInstance(starter);

                Thread.sleep(100);

            } catch (InterruptedException e) {
            }
        }

        // The splash finishes before the home activity is started, and both calls run on this
        // background thread.
        starter.finish();
        Intent intent = new Intent(starter, SecOfficeHomeActivity.class);
        starter.startActivity(intent);
    }
}
