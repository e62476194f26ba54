package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.office.SaveType;
import com.privenex.office.util.InputMethodHelper;

/**
 * Any message starts a temporary save. The message contents are ignored.
 */
final class SlideShowSaveHandler extends Handler
{
	final SlideShowActivity activity;
	
	SlideShowSaveHandler(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// The save type and progress view are set before prepareForSave and before the engine
		// call.
		activity.setSaveType(SaveType.SAVE_TEMP);
        activity.onProgress(ViewProgressType.SAVE, false);
        activity.prepareForSave();
        // A null or empty pending path is replaced by a temp path built from documentPath. An
        // existing path is reused.
        if (activity.pendingPath == null || activity.pendingPath.length() == 0)
        	activity.pendingPath = InputMethodHelper.createTempPath(activity.documentPath);
        activity.engine.ISaveDocument(activity.pendingPath, activity.getEngineMode() == 5 ? 0 : 2);
        // The pending flag is cleared as soon as the save is issued, not when it finishes.
        activity.clearPendingFlag();
	}
}
