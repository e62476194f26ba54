package com.privenex.document.text.editsupport;

import android.os.Handler;
import android.os.Message;

/* -- Class that handles refreshing of editor that the reader uses. -- */
final class EditorRefreshHandler extends Handler
{
	private final TtsReader reader;
	
	EditorRefreshHandler(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	
    /**
     * Called by HeadsetBroadcastReceiver on plug changes, so the editor re-evaluates its
     * selection.
     */
    public void handleMessage(Message msg)
    {
        this.reader.editor.onSelectionChanged();
    }
}
