/*
 * List activity that keeps an action bar in step with configuration changes and listens for a
 * close broadcast. onCreate reads the INTCMD extra, defaulting to -1, into mInstanceCmd, passes it
 * to a CloseInstanceReceiver and registers that receiver for the CLOSE action; onDestroy
 * unregisters it.
 */
package com.privenex.base;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.broadcast.CloseInstanceReceiver;
import com.privenex.document.extension.actionbar.BaseTitleBar;
import com.privenex.document.extension.actionbar.ActionBarManager;

public class BaseViewListActivity extends BaseListActivity {

    protected BaseTitleBar mActionBarController;
    protected ActionBarManager mActionBarView;

    protected int mInstanceCmd;

    private CloseInstanceReceiver mCloseReceiver;
    private IntentFilter mCloseFilter;

    @Override
    protected void onLocaleChanged() {
        if(mActionBarController!=null) {
            mActionBarController.refreshForLocale();
        }
    }

    /**
     * Final, so subclasses cannot change it. The base window handling runs only when
     * mActionBarController is set, and portrait orientation also gets applyPortraitLayout.
     */
    @Override
    protected final void onOrientationChanged(int orientation) {
        if(mActionBarController!=null) {
            mActionBarController.refreshForOrientation();
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                mActionBarController.applyPortraitLayout();
            }

            super.onOrientationChanged(orientation);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        mInstanceCmd = getIntent().getIntExtra("INTCMD", -1);

        mCloseReceiver = new CloseInstanceReceiver();
        mCloseReceiver.setInstanceCmd(mInstanceCmd);

        mCloseFilter = new IntentFilter();
        mCloseFilter.addAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");
        registerReceiver(mCloseReceiver, mCloseFilter);
    }

    @Override
    protected void onDestroy() {
        if(mCloseReceiver!=null) {
            unregisterReceiver(mCloseReceiver);
            mCloseReceiver = null;
        }

        super.onDestroy();
    }



}
