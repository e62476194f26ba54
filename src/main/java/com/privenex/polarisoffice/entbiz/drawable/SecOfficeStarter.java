/*
 * Splash activity that shows a logo layout chosen by orientation and makes sure the app folder and
 * documents folder exist. It stores the documents path under preference key 15, then starts
 * SplashWaitRunnable on a background thread, which opens the home screen after about a second. The
 * logo layout is reapplied whenever the orientation changes.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.base.BaseActivity;
import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.FileNameUtil;

public class SecOfficeStarter extends BaseActivity {

    private final int splashDelay = 1000;

    private void updateLogoLayout() {
        if(this.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            this.setContentView(R.layout.po_main_logo_portrait);
        } else {
            this.setContentView(R.layout.po_main_logo_landscape);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.updateLogoLayout();

        SecureFileTree filesDir = new SecureFileTree(AppPaths.appFolder);
        // The second argument asks for the folder to be created if it is missing, and the
        // documents folder is handled the same way.
        FileNameUtil.ensureDirectory(filesDir.getAbsolutePath(), true, getApplicationContext());

        SecureFileTree documentsDir = new SecureFileTree(AppPaths.documentsPath);
        FileNameUtil.ensureDirectory(documentsDir.getAbsolutePath(), true, getApplicationContext());
        AppPreferences.getInstance().putStringKey(getApplicationContext(), 15, documentsDir.getAbsolutePath());

        // The wait runs off the UI thread, so the logo stays responsive while the registries load.
        Thread splashThread = new Thread(new SplashWaitRunnable(this));
        splashThread.start();
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);

        // setContentView replaces the whole view tree, so the matching logo appears after
        // rotation.
        this.updateLogoLayout();
    }
}
