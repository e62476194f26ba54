/*
 * Entry activity that starts GD authorization and reacts to its state changes. Unless a received
 * share is suspended, onCreate initializes GD, registers LauncherCommandHandler, and registers
 * itself with GdServiceEventListener. onAuthorized marks the share manager ready and the host
 * authorized, starts SecOfficeStarter only when no share is suspended and no screen is registered,
 * and then always finishes. onLocked clears both flags; the other state callbacks do nothing.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDStateListener;
import com.solmetro.launcher.HostingApp;
import com.privenex.good.GdShareManager;
import com.privenex.porting.ActivityRegistry;

import java.util.Map;

public class POLauncherActivity extends Activity implements GDStateListener {
    @Override
    public void onAuthorized() {
        GdShareManager mShareManager = GdShareManager.getInstance();
        mShareManager.setReady(true);
        HostingApp.getInstance().setAuthorized(true);
        // Launching only when no activity or fragment is registered avoids a second home screen
        // over a document or screen already open.
        if (!mShareManager.isSuspended() && ActivityRegistry.getInstance().getActivity() == null
                && ActivityRegistry.getInstance().getFragment() == null
                && !isFinishing()) {
            Intent intent = new Intent(this, SecOfficeStarter.class);
            startActivity(intent);
        }
        // The activity finishes on every authorization, whether or not the starter was launched.
        finish();
    }

    @Override
    public void onUpdateEntitlements() {
    }

    @Override
    public void onUpdateServices() {
    }

    @Override
    public void onLocked() {
        // Resets the same two flags that onAuthorized sets, in the same order.
        GdShareManager.getInstance().setReady(false);
        HostingApp.getInstance().setAuthorized(false);
    }

    @Override
    public void onUpdatePolicy(Map policy) {
    }

    @Override
    public void onUpdateConfig(Map config) {
    }

    @Override
    public void onWiped() {
    }

    @Override
    public void onUpdateDataPlan() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GdShareManager mShareManager = GdShareManager.getInstance();
        if (!mShareManager.isSuspended()) {
            // Good Control 초기화
            GDAndroid.getInstance().activityInit(this);

            // LauncherCommand : Settings Command 처리를 위한 핸들러 등록
            HostingApp.getInstance().setOnCommandCallback(LauncherCommandHandler.getInstance());
        }
        else {
            // A suspended share skips GD init and closes at once. It is not registered with
            // GdServiceEventListener below.
            finish();
            return;
        }

        // LauncherActivity 세팅.
        GdServiceEventListener.getInstance().setLauncherActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
