/*
 * Stops TTS reading when audio focus is lost, whether for good or for a while; gaining focus and
 * duckable losses leave reading as it is.
 */
package com.privenex.document.text.editsupport;

import android.media.AudioManager;

/* -- Implementation of onAudioFocusChange listener. -- */
final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	private final TtsReader reader;
	
	AudioFocusListener(TtsReader reader)
	{
    	this.reader = reader;
	}
	
	public void onAudioFocusChange(int focusChange)
	{
		switch(focusChange)
		{
		    case AudioManager.AUDIOFOCUS_GAIN:
		    break;
		    
		    case AudioManager.AUDIOFOCUS_LOSS:
		    	// Lost focus: stop reading
		    	this.reader.stopReading();
	    	break;
		    
		    // A transient loss also stops rather than pauses, so the engine is shut down and
		    // reading does not resume when focus comes back.
		    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		    	this.reader.stopReading();
		    break;
		    
		    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		    break;
		}
	}
}
