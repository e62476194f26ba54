/*
 * Releases the reader's audio focus when a RELEASE_AUDIO_FOCUS message arrives, and ignores any
 * other message code.
 */
package com.privenex.document.text.editsupport;

import android.os.Handler;
import android.os.Message;

/* -- Class that handles messages passed to audio focus handler. -- */
final class AudioFocusHandler extends Handler
{
	private final TtsReader reader;
	static final int RELEASE_AUDIO_FOCUS = 1;
	
	AudioFocusHandler(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case RELEASE_AUDIO_FOCUS:
            	// Passes the same listener instance that TtsReader gave to requestAudioFocus, so
            	// the matching request is abandoned.
            	this.reader.audioManager.abandonAudioFocus(this.reader.focusListener);
            break;
        }
    }    	
}
