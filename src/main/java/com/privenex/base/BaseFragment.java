/*
 * Fragment counterpart of BaseActivity: it tracks orientation and locale type, watches for SD card
 * unmount through the host activity's receiver methods, and shows dialog and progress fragments
 * built by factories. Setup waits for onActivityCreated because the receiver, window and settings
 * calls all go through getActivity(). The receiver is removed in onStop and registered again in
 * onStart only if mSdReceiver was cleared, so a stop and start cycle leaves one live receiver. A
 * SAVE progress records its start time so dismissProgress can keep it on screen for at least one
 * second.
 */
package com.privenex.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.privenex.common.dialog.DialogFactory;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.event.AccessoryFragment;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.ProgressFactory;
import com.privenex.common.progress.ProgressKind;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.config.PlatformUtil;
import com.privenex.util.DisplayUtil;

public abstract class BaseFragment extends AccessoryFragment implements SdCardListener {

    private SdCardEvent mSdReceiver;

    private int mLocaleType;
    private int mOrientation;
    /**
     * Start time in ms of a shown SAVE progress; 0 means no timed progress is pending.
     */
    private long mProgressStartTime = 0;

    protected PhBaseDialog    mDialog;
    protected PhBaseProgress mProgress;

    /**
     * Replaces mDialog on every call; the intent and mode are set after show() commits the
     * fragment transaction, so they are in place before the dialog starts.
     */
    public final void showDialogForResult(DialogSpec dialogKey, Intent intent, int mode, Object...obj) {
    	mDialog = DialogFactory.create(dialogKey, obj);
        mDialog.show(getFragmentManager(), dialogKey.getDialogName());
        mDialog.setIntent(intent);
        mDialog.setMode(mode);
    }

    /**
     * Same as showDialogForResult, but without a mode.
     */
    public final void showDialogWithIntent(DialogSpec dialogKey, Intent intent, Object... obj) {
        mDialog = DialogFactory.create(dialogKey, obj);
        mDialog.show(getFragmentManager(), dialogKey.getDialogName());
        mDialog.setIntent(intent);
    }

    public final void showDialog(DialogSpec dialogKey, Object... obj) {
        mDialog = DialogFactory.create(dialogKey, obj);
        mDialog.show(getFragmentManager(), dialogKey.getDialogName());
    }

    public final void dismissProgress(ProgressKind progressKind) {
        // 저장 진행창은 최소 1초간 표시한다
        if(progressKind == ViewProgressType.SAVE && mProgressStartTime != 0) {
            // The sleep blocks the calling thread. Example: a SAVE progress shown at t=10000 and
            // dismissed at t=10300 sleeps 700 ms; dismissed at t=11500, it does not sleep. An
            // interrupt skips the reset, leaving mProgressStartTime set.
            try {
                long curTime = System.currentTimeMillis();
                if(curTime < mProgressStartTime+1000) {
                    Thread.sleep(1000 - (curTime - mProgressStartTime));
                }
                mProgressStartTime = 0;
            } catch (InterruptedException e) {
            }
        }

        PhBaseProgress progress = null;
        // getFragmentManager() is null when the fragment is not attached; then nothing is
        // dismissed, but mProgress is still cleared.
        if(null != getFragmentManager()) {
            // The lookup uses toString() while showProgress tags with getName(); both must give
            // the same string.
            progress = (PhBaseProgress) getFragmentManager().findFragmentByTag(progressKind.toString());
        }

        if(null != progress) {
            progress.dismissAllowingStateLoss();
        }

        mProgress = null;
    }

    public final void showProgress(ProgressKind progressKind, Object...obj) {
        // Only the first request shows a progress; the SAVE timer starts only when a progress is
        // actually shown.
        if(mProgress==null) {
            mProgress = ProgressFactory.createProgress(progressKind, obj);
            mProgress.show(getFragmentManager(), progressKind.getName());
            if(progressKind == ViewProgressType.SAVE) {
                mProgressStartTime = System.currentTimeMillis();
            }
        }
    }

    public final int getOrientation() {
        return mOrientation;
    }

    protected void onOrientationChanged(int orientation) {
        if (PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyActivitySettings(getActivity());
        } else {
            DisplayUtil.applyWindowSettings(getActivity().getWindow());
        }
    }

    protected void onLocaleChanged(int localeType) {

    }

    /**
     * Sets the host activity's result, then leaves closing to onCloseRequested() instead of
     * finishing directly.
     */
    @Override
    public void isSdCardAction(String action) {
        Intent intent = new Intent();
        intent.putExtra("SdCardUnMounted", true);
        this.getActivity().setResult(Activity.RESULT_CANCELED, intent);
        onCloseRequested();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	// Done here rather than in onCreate because registerActivityReceiver and getActivity() need the
    	// host activity to exist.
    	mLocaleType = DisplayUtil.getLocaleType(getResources());

    	mOrientation = getResources().getConfiguration().orientation;

        registerSdReceiver();

        super.onActivityCreated(savedInstanceState);

        new StringBuilder("BaseActivity start:").append(System.currentTimeMillis());
        DebugLog.markStart();

	    if (PlatformUtil.isSamsungNoteDevice()) {
	        DisplayUtil.applyActivitySettings(getActivity());
	    } else {
	        Window win = getActivity().getWindow();
	        DisplayUtil.applyWindowSettings(win);
	    }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mOrientation is updated before onOrientationChanged runs; locale changes are detected by
        // the mapped locale type, not by the Locale itself.
        if(mOrientation != newConfig.orientation) {
            Window win = getActivity().getWindow();
            DisplayUtil.applyWindowSettings(win);

            mOrientation = newConfig.orientation;

            onOrientationChanged(mOrientation);
        }

        int localeType = DisplayUtil.toLocaleType(newConfig.locale);
        if(mLocaleType != localeType) {
            mLocaleType = localeType;

            onLocaleChanged(mLocaleType);
        }

        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onStart() {
        super.onStart();

        // onActivityCreated has already registered on the first start, so this only re-registers
        // after onStop cleared the field; if onStop's unregister threw, mSdReceiver stays set and
        // is not replaced.
        if (mSdReceiver == null) {
            registerSdReceiver();
        }
    }

    /**
     * Builds the same unmount filter as BaseActivity.getSdcardIntentFilter, but through
     * registerActivityReceiver, so it needs an attached activity.
     */
    private void registerSdReceiver() {
        mSdReceiver = new SdCardEvent();
        mSdReceiver.setSdCardListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addDataScheme("file");
        registerActivityReceiver(mSdReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only a successful unregister clears mSdReceiver, which is the field onStart checks.
        try {
            unregisterActivityReceiver(mSdReceiver);
            mSdReceiver = null;
        } catch(IllegalArgumentException e){
        } catch (NullPointerException e) {
		}
    }

    @Override
    public void onDestroy() {
        // After onStop this throws on the cleared receiver, and the exception is ignored.
        try {
            unregisterActivityReceiver(mSdReceiver);
            mSdReceiver = null;
        } catch (IllegalArgumentException e) {
        } catch (NullPointerException e) {
		}
	    mDialog = null;
	    mProgress = null;
	    System.gc();
	    super.onDestroy();
	}
}
