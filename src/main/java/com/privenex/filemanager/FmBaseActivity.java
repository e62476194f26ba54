/*
 * Abstract base activity that links file manager screens to the app dispatcher, web storage state
 * and broadcast receivers across the activity lifecycle. onCreate registers with the dispatcher
 * and a web storage data receiver and makes sure an operator exists. It then either restores
 * WebStorageAPI state from the saved bundle or, on a fresh start, clears the web file cache.
 * onSaveInstanceState writes that state under the same key, and onDestroy undoes both
 * registrations. While AppManager.installing is false, onResume stops web storage services and
 * broadcasts a connection request whose reply is received by fmInitReceiver.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import com.privenex.DispatchListener;
import com.privenex.AppManager;
import com.privenex.common.Utils;
import com.privenex.filemanager.receiver.WebStorageDataReceiver;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.office.process.ProcessTracker;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.uxcontrol.accessory.AccessoryActivity;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;

public abstract class FmBaseActivity extends AccessoryActivity implements DispatchListener, CommandListener {

    protected Menu optionsMenu;
    protected ButtonDialog dataNetworkDialog;

    protected boolean       initialized             = false;

    protected WebStorageDataReceiver webStorageReceiver = null;
    protected WebStorageAccount webStorageTask = null;
    /**
     * Registered in onResume for the reply action named in the connection broadcast.
     */
    protected BroadcastReceiver     fmInitReceiver          = new WebStorageInitReceiver(this);

    protected void onInitialize() {}

    /**
     * Dispatcher events are ignored, and because this method is final, subclasses cannot handle
     * them here.
     */
    @Override
    public final void onEvent(int keyCode, Object... params) {}

    /**
     * Data network 표시 관련 UI.
     * @param context
     */
    protected final void showDataNetworkDialog(Activity context) {
        String title;
        String showMsg;
        title = getString(StringIds.dataNetworkTitle);
        showMsg = getString(StringIds.dataNetworkMessage);

        // The dialog is built once and reused, and the context argument matters only on that first
        // call. Later calls refresh the title and message, and every call resets the buttons,
        // commands and listener.
        if (dataNetworkDialog == null) {
            dataNetworkDialog = new ButtonDialog(context, title, showMsg, UiState.eUS_Dialog2Button);
            dataNetworkDialog.create();
        } else {
            dataNetworkDialog.setTitle(title);
            dataNetworkDialog.setMessage(showMsg);
        }

        dataNetworkDialog.setPositiveText(StringIds.dialogAction); // action 명 세팅
        dataNetworkDialog.setNegativeText(StringIds.dialogCancel); // cancel 명 세팅
        dataNetworkDialog.setPositiveCommand(UiCommand.eUC_Setting_DataNetWork_check, 0); //네트워크 설정으로 이동
        dataNetworkDialog.setNegativeCommand(UiCommand.eUC_Setting_DataNetWork_uncheck);
        dataNetworkDialog.setListener(this); // 공통 인터페이스
        dataNetworkDialog.setShown(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppManager.getDispatcher().dispatchConfigChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new ProcessTracker(this);
        // Paired with removeListener in onDestroy.
        AppManager.getDispatcher().addListener((DispatchListener) this);
        super.onCreate(savedInstanceState);

        if(OperatorManager.getInstance().getLastOperator() == null)
        {
            // An operator is created only when none exists yet.
            OperatorManager.getInstance().createOperator(this, 0);
        }

        webStorageReceiver = new WebStorageDataReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(webStorageReceiver, WebStorageDataReceiver.getIntentFilter());

        WebStorageAPI wasApi = null;
        if (savedInstanceState != null) {
            // onSaveInstanceState writes this same key, so a recreated activity gets back the web
            // storage state it had.
            wasApi = (WebStorageAPI) savedInstanceState.getParcelable(FileManagerConfig.WEB_STORAGE_LISTS_KEY);
        }

        // A fresh start, with no bundle or nothing under the key, deletes every cached web storage
        // file. A recreation copies the saved state into the singleton instead.
        if(wasApi == null) {
            // 최초 실행 시 이전 webstorage cache 전부 삭제
            WebFileCache.getInstance(this);
            WebFileCache.deleteAll();
        } else {
            WebStorageAPI.getInstance().copyFrom(wasApi);
        }

        if(Utils.isLargeScreen(this)) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getDispatcher().removeListener((DispatchListener) this);
        unregisterReceiver(webStorageReceiver);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // installing is set to true before the broadcast, so later resumes skip this block while
        // it stays true.
        if(!AppManager.installing) {
            if(MdmVendorPolicy.isDefaultVendor()) {
                AppManager.installing = true;
                WebStorageAPI.getInstance().stopServices();

                // The reply receiver is registered before the broadcast goes out, so it is already
                // listening when a reply arrives.
                registerReceiver(fmInitReceiver, new IntentFilter("com.privenex.filemanager.webstorage.FM_INIT_ACTION"));
                Intent intent = new Intent("com.privenex.filemanager.webstorage.CONNECTION");
                intent.putExtra("com.privenex.filemanager.webstorage.FM_PACKAGE", getPackageName());
                intent.putExtra("com.privenex.filemanager.webstorage.FM_ACTION", "com.privenex.filemanager.webstorage.FM_INIT_ACTION");
                intent.putExtra("com.privenex.filemanager.webstorage.USE_WEBDAV", true);

                if ( Build.VERSION.SDK_INT > 11 ) {
					// setFlags replaces any flags already on the intent instead of adding to them.
					intent.setFlags(0x00000020); 
				}

                // Only receivers that hold the named permission get this broadcast.
                sendBroadcast(intent, "com.privenex.filemanager.webstorage.PERMISSION");

                AppManager.loadApkList(this);
            }
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        WebStorageAPI wasApi = WebStorageAPI.getInstance();
        outState.putParcelable(FileManagerConfig.WEB_STORAGE_LISTS_KEY, wasApi);
        super.onSaveInstanceState(outState);
    }

}
