/*
 * Base activity that tracks orientation and locale type, listens for SD card unmount while
 * visible, and shows dialog and progress fragments built by factories. onCreate records the
 * starting orientation and locale type, then registers the SD receiver. onConfigurationChanged
 * compares against those fields and calls the onOrientationChanged and onLocaleChanged hooks only
 * on a real change. The receiver is removed in onStop and registered again in onRestart, so it is
 * live from creation or restart until the next stop. A non-null mProgress blocks any further
 * progress from being shown until onStopProgress clears it.
 */
package com.privenex.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.privenex.common.dialog.DialogFactory;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.event.AccessoryActivity;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.ProgressFactory;
import com.privenex.common.progress.ProgressKind;
import com.privenex.config.PlatformUtil;
import com.privenex.util.DisplayUtil;

public abstract class BaseActivity extends AccessoryActivity implements SdCardListener {

    private SdCardEvent mSdReceiver;

    /**
     * Locale type from DisplayUtil, compared in onConfigurationChanged to detect a locale change.
     */
    private int mLocaleType;
    /**
     * Last seen Configuration orientation; it changes only in onConfigurationChanged.
     */
    private int mOrientation;

    /**
     * Most recent dialog shown by showDialogForResult or onDialog; cleared in onDestroy.
     */
    protected PhBaseDialog    mDialog;
    /**
     * Current progress fragment; while it is non-null, onProgress shows nothing new.
     */
    protected PhBaseProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	mLocaleType = DisplayUtil.getLocaleType(getResources());

    	mOrientation = getResources().getConfiguration().orientation;

        // Registered here and again in onRestart; onStop removes it, so each start after a stop
        // gets a fresh SdCardEvent.
        registerSdReceiver();

        super.onCreate(savedInstanceState);
        new StringBuilder("BaseActivity start:").append(System.currentTimeMillis());
        DebugLog.markStart();

        // Activity-level settings are used when the PlatformUtil device check is true, otherwise
        // window settings only; onOrientationChanged makes the same choice.
        if (PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyActivitySettings(this);
        } else {
            Window win = getWindow();
            DisplayUtil.applyWindowSettings(win);
        }
    }


    public int getOrientation() {
        return mOrientation;
    }


    /**
     * The file data scheme is needed because media broadcasts carry a file: URI, and a filter
     * without a scheme does not match intents that have data.
     */
    protected IntentFilter getSdcardIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addDataScheme("file");
        return intentFilter;
    }


    /**
     * Finishes with RESULT_CANCELED and an SdCardUnMounted extra set to true, which the caller can
     * check in its result; the action argument is not used.
     */
    @Override
    public void isSdCardAction(String action) {
        Intent intent = new Intent();
        intent.putExtra("SdCardUnMounted", true);
        setResult(RESULT_CANCELED, intent);
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mOrientation is updated before the hook runs, so getOrientation() inside
        // onOrientationChanged already returns the new value. Example: portrait to landscape calls
        // onOrientationChanged(ORIENTATION_LANDSCAPE) once; a change to screen size alone calls
        // neither hook.
        if(mOrientation != newConfig.orientation) {
            Window win = getWindow();
            DisplayUtil.applyWindowSettings(win);

            mOrientation = newConfig.orientation;

            onOrientationChanged(mOrientation);
        }

        // Only a change in the mapped type calls onLocaleChanged; two locales that DisplayUtil
        // maps to the same type count as no change.
        int localeType = DisplayUtil.toLocaleType(newConfig.locale);
        if(mLocaleType != localeType) {
            mLocaleType = localeType;
            onLocaleChanged(mLocaleType);
        }

        super.onConfigurationChanged(newConfig);
    }

    protected void onOrientationChanged(int newOrientation) {
        if (PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyActivitySettings(this);
        } else {
            Window win = getWindow();
            DisplayUtil.applyWindowSettings(win);
        }
    }

    protected void onLocaleChanged(int newLocaleType) {

    }


    @Override
    protected void onRestart() {
        super.onRestart();

        registerSdReceiver();
    }

    /**
     * Each call makes a new SdCardEvent and overwrites mSdReceiver, so each call must be paired
     * with one unregister in onStop or onDestroy.
     */
    private void registerSdReceiver() {
        mSdReceiver = new SdCardEvent();
        mSdReceiver.setSdCardListener(this);
        registerReceiver(mSdReceiver, getSdcardIntentFilter());
    }


    @Override
    protected void onStop() {
        super.onStop();

        // IllegalArgumentException (receiver not registered) and NullPointerException are ignored;
        // mSdReceiver is cleared only when unregistering succeeds.
        try{
			unregisterReceiver(mSdReceiver);
			mSdReceiver = null;
        }catch(IllegalArgumentException e){
        }catch (NullPointerException e) {
		}
    }


    @Override
    protected void onDestroy() {
        // After onStop has cleared mSdReceiver this call throws and the exception is ignored; the
        // receiver is actually removed here only if the activity is destroyed without a prior
        // stop.
        try{
			unregisterReceiver(mSdReceiver);
			mSdReceiver = null;
        }catch(IllegalArgumentException e){
        }catch (NullPointerException e) {
		}

        mDialog = null;
        mProgress = null;
        System.gc();
        super.onDestroy();
    }


    /** As BaseFragment's: the dialog's result goes back under mode as its request code. */
    public final void showDialogForResult(DialogSpec dialogKey, Intent intent, int mode, Object... obj) {
        // show() only commits a fragment transaction, so the intent and mode set right after it
        // are in place before the dialog runs its lifecycle.
        mDialog = DialogFactory.create(dialogKey, obj);
        mDialog.show(getFragmentManager(), dialogKey.getDialogName());
        mDialog.setIntent(intent);
        mDialog.setMode(mode);
    }

    public void onDialog(DialogSpec dialogKey, Object... obj){
        mDialog = DialogFactory.create(dialogKey, obj);
        mDialog.show(getFragmentManager(), dialogKey.getDialogName());
    }


    /**
     * Only one progress at a time: while mProgress is set, later calls do nothing, even for a
     * different ProgressKind.
     */
    public void onProgress(ProgressKind ProgessKey, Object... obj){
    	if(mProgress==null) {
    		mProgress = ProgressFactory.createProgress(ProgessKey, obj);
            mProgress.show(getFragmentManager(), ProgessKey.getName());
    	}
    }


    public void onStopProgress(ProgressKind ProgessKey){
        PhBaseProgress progress;
        // The lookup uses ProgessKey.toString() while onProgress tags with getName(); both must
        // give the same string for the fragment to be found. mProgress is cleared even when
        // nothing is found, so the next onProgress can show again.
        progress = (PhBaseProgress) getFragmentManager().findFragmentByTag(ProgessKey.toString());

        if(progress != null) {
            progress.dismissAllowingStateLoss();
        }

        mProgress = null;
    }

}
