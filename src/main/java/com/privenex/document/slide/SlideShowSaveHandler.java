/*
 * On any message, starts a temporary save of the slide show document through the engine.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.office.SaveType;
import com.privenex.office.input.InputMethodHelper;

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
		// The save is prepared as a temporary one and the progress view shows before the engine
		// call.
		activity.prepareSave(SaveType.SAVE_TEMP);
        activity.onProgress(ViewProgressType.SAVE, false);
        // A null or empty path is replaced by a unique name built from filePath; a path that is
        // already set is reused.
        if (activity.pendingSavePath == null || activity.pendingSavePath.length() == 0)
        	activity.pendingSavePath = InputMethodHelper.makeUniqueFileName(activity.filePath);
        // Engine mode 5 passes 0 as the second argument and any other mode passes 2; the pending
        // flag is cleared only after the save call returns.
        activity.engine.ISaveDocument(activity.pendingSavePath, activity.getEngineMode() == 5 ? 0 : 2);
        activity.clearPendingFlag();
	}
}
