/*
 * Drives a one-off save that ends by closing the activity. startAutoSave forces the engine's
 * modified flag and posts SaveStartTask after 1000 ms. That task either posts DOC_SAVE or calls
 * showSaveDoneAndFinish, which stores KEY_AUTO_SAVE_STATE as 1 and posts SaveEndTask to finish the
 * activity 1000 ms later. appendLog records each step in a log file beside the document, and both
 * tasks run on the one Handler made in the constructor.
 */
package com.privenex.document.function.save;

import android.app.Activity;
import android.os.Handler;

import com.privenex.base.DebugLog;
import com.privenex.common.preference.AppPreferences;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocumentConfig;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendorPolicy;

import java.io.FileWriter;
import java.io.IOException;

public final class SaveTaskController {

    DocumentFragment fragment;
    Activity activity;
    private Handler handler;
    DocumentConfig document;

    private Runnable saveEndTask = new SaveEndTask(this);
    private Runnable saveStartTask = new SaveStartTask(this);

    public SaveTaskController(DocumentFragment fragment){
        this.fragment =fragment;
        this.activity = this.fragment.getActivity();
        this.document = (DocumentConfig)fragment.getDocumentConfig();
        this.handler = new Handler();
    }

	/**
	 * 저장 과정에 대한 로그 남기기
	 */
	static void appendLog(SaveTaskController controller, String strMsg){
		FileWriter fr = null;
		try
		{
			int idx;
			// Example: "/sdcard/Docs/a.docx" logs to "/sdcard/Docs/AutoSaveLOG.txt"; messages are
			// appended without separators.
			idx = controller.document.getFilePath().lastIndexOf('/');
			String strDirectory = controller.document.getFilePath().substring(0, idx);
			String strFileName = controller.document.getFilePath().substring(idx, controller.document.getFilePath().length());
			fr = new FileWriter(strDirectory + "/AutoSaveLOG.txt", true);
			fr.append(strMsg);
		} catch (IOException e) {
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		} finally {
			try {
				if(fr != null) fr.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStackTrace();
			}
		}
	}

    /**
     * Marks the document as modified and starts saving it after a short delay.
     */
    public final void startAutoSave() {

        if(MdmVendorPolicy.sdkEnabled) {
            return;
        }
        EvInterface.getInterface().ISetForceDocumentModified(true);
        handler.postDelayed(saveStartTask, 1000);

    } // fine-startAutoSave()

    public final void showSaveDoneAndFinish(){
        AppPreferences.getInstance().putIntKey(activity, AppPreferences.KeySet.KEY_AUTO_SAVE_STATE, 1);

        handler.postDelayed(saveEndTask, 1000);

    }
} // fine-SaveTaskController
