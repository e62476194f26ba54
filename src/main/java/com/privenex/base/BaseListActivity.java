/*
 * List activity base with the same orientation, locale and SD unmount handling as BaseActivity,
 * but with a simpler receiver lifetime. The SD receiver is registered once in onCreate and
 * unregistered only in onDestroy, so it stays active while the activity is stopped.
 * onConfigurationChanged compares against the values captured in onCreate and calls the hooks only
 * on a real change; onLocaleChanged takes no argument here.
 */
package com.privenex.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.config.PlatformUtil;
import com.privenex.porting.PLListActivity;
import com.privenex.util.DisplayUtil;

public abstract class BaseListActivity extends PLListActivity implements SdCardListener {

    private SdCardEvent mSdReceiver;

    private int mLocaleType;
    protected int mOrientation;

    protected PhBaseDialog    mDialog;
    protected PhBaseProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	mLocaleType = DisplayUtil.getLocaleType(getResources());

        mOrientation = getResources().getConfiguration().orientation;

        // Window settings are applied on every device; when the PlatformUtil device check is true,
        // activity-level settings are added after super.onCreate.
        Window win = getWindow();
        DisplayUtil.applyWindowSettings(win);

		mSdReceiver = new SdCardEvent();
    	mSdReceiver.setSdCardListener(this);
    	IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    	intentFilter.addDataScheme("file");
    	registerReceiver(mSdReceiver, intentFilter);

        super.onCreate(savedInstanceState);
        new StringBuilder("BaseActivity start:").append(System.currentTimeMillis());
        DebugLog.markStart();

        if (PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyActivitySettings(this);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(mOrientation != newConfig.orientation) {
            final Window win = getWindow();
            DisplayUtil.applyWindowSettings(win);

            mOrientation = newConfig.orientation;

            onOrientationChanged(mOrientation);
        }

        int localeType = DisplayUtil.toLocaleType(newConfig.locale);
        if(mLocaleType != localeType) {
            mLocaleType = localeType;

            onLocaleChanged();

        }

        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onDestroy() {
        // Matches the single registration in onCreate; no stop and restart cycle touches this
        // receiver.
        unregisterReceiver(mSdReceiver);
        mSdReceiver = null;
        mDialog = null;
        mProgress = null;
        System.gc();
        super.onDestroy();
    }

    protected void onOrientationChanged(int orientation) {
    	// When the PlatformUtil device check is true, nothing is reapplied here, but
    	// onConfigurationChanged has already applied window settings on every device before
    	// calling this hook.
    	if(!PlatformUtil.isSamsungNoteDevice()){
    		DisplayUtil.applyWindowSettings(getWindow());
    	}
    }
    protected void onLocaleChanged() {

    }

	/**
	 * Finishes with RESULT_CANCELED and the SdCardUnMounted flag, as BaseActivity does.
	 */
	@Override
	public void isSdCardAction(String action) {
		Intent intent = new Intent();
		intent.putExtra("SdCardUnMounted", true);
		this.setResult(Activity.RESULT_CANCELED, intent);
		this.finish();
	}

}
