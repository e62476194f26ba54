/*
 * Runs periodic auto-save for an open document. startTimer, scheduleTimer and restartTimer each
 * post AutoSaveTimerTask on timerHandler, a SaveMessageHandler, once after interval ms. When the
 * task sees a modification it messages that handler, which writes a temporary copy and posts
 * AutoSaveCheckTask on saveHandler. The timer task does not repost itself, so each call schedules
 * one run. performAutoSave records paths and the cursor position and clears the dirty flag, and
 * stopTimer removes both pending tasks.
 */
package com.privenex.document.function.save;

import android.app.Activity;
import android.os.Handler;

import com.privenex.common.preference.AppPreferences;
import com.privenex.common.progress.EditProgressType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentState;
import com.privenex.porting.MdmVendorPolicy;

public final class AutoSaveScheduler {

    DocumentFragment fragment;
    private Activity activity;
    DocumentConfig document;

    /**
     * Milliseconds; the default of 2 minutes gives 2 * 60 * 1000 = 120000.
     */
    private int interval;

    /**
     * Null until the first save message and replaced on each one, so stopTimer reaches only the
     * latest check task.
     */
    Handler saveHandler;
    String savePath;
    final Handler timerHandler = new SaveMessageHandler(this);

    private Runnable timerTask = new AutoSaveTimerTask(this);
    Runnable timeoutTask = new AutoSaveCheckTask(this);

    public AutoSaveScheduler(DocumentFragment fragment){
        this.fragment =fragment;
        this.activity = fragment.getActivity();
        this.document = (DocumentConfig)fragment.getDocumentConfig();
        // interval setting is in minutes
        interval = AppPreferences.getInstance().getIntKey(activity, AppPreferences.KeySet.KEY_RECOVERY_CYCLE, 2) * 60 * 1000;

    }

    private boolean isAutoSaveEnabled() {

        boolean isEnabled = AppPreferences.getInstance().getBooleanKey(activity, AppPreferences.KeySet.KEY_RECOVERY_ON_OFF, MdmVendorPolicy.isAutoSaveEnabledByDefault());
        // Auto-save runs only when the preference is on and the document's sync service type is
        // -1.
        boolean isNotInService = (((DocumentState) document).getSyncServiceType() == -1);
        return isEnabled && isNotInService;

    }

    public final void stopTimer() {
    	timerHandler.removeCallbacks(timerTask);

    	if(saveHandler != null) {
    		saveHandler.removeCallbacks(timeoutTask);
    	}
    }

    public final void startTimer() {

        if(MdmVendorPolicy.sdkEnabled) {
            return;
        }
        if(!isAutoSaveEnabled()){
            return;
        }
        // Reloads the interval so that a changed setting takes effect.
        interval = AppPreferences.getInstance().getIntKey(activity, AppPreferences.KeySet.KEY_RECOVERY_CYCLE, 2) * 60 * 1000;
        // Unlike restartTimer this does not remove a pending run, so two calls queue two runs.
        timerHandler.postDelayed(timerTask, interval);

    } // fine-startTimer()

    public final void performAutoSave() {

        if(document.isDirty()) {

            // Two preferences are written: the save path maps to the file path, and the file path
            // maps to the cursor position.
            AppPreferences.getInstance().putStringPref(activity, document.getSavePath(), document.getFilePath());
            AppPreferences.getInstance().putIntPref(activity, document.getFilePath(), document.getCursorPosition());
            document.setDirty(false);

        }
        // The AUTO_SAVE progress is dismissed even when nothing was dirty.
        fragment.dismissProgress(EditProgressType.AUTO_SAVE);

    } // fine-performAutoSave()

    public final void restartTimer() {

        if(MdmVendorPolicy.sdkEnabled) {
            return;
        }
        if(!isAutoSaveEnabled()){
            return;
        }
        // Removing first keeps at most one pending run; the interval used is the one last loaded,
        // not reread.
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, interval);

    } // fine-restartTimer()

    public final void cancelTimer() {

        timerHandler.removeCallbacks(timerTask);

    } // fine-cancelTimer()

    public final void scheduleTimer() {

        if(MdmVendorPolicy.sdkEnabled) {
            return;
        }
        if(!isAutoSaveEnabled()){
            return;
        }
        timerHandler.postDelayed(timerTask, interval);

    } // fine-scheduleTimer()
} // fine-AutoSaveScheduler
