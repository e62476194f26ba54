/*
 * Stops and shuts down the reader's speech engine if one is open, clearing it and the
 * end-of-document flag.
 */
package com.privenex.document.text.editsupport;

final class ShutdownTtsTask implements Runnable
{
	private final TtsReader reader;
	
	ShutdownTtsTask(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	public void run()
	{
		if(this.reader.tts != null)
		{
			this.reader.tts.stop();
			this.reader.tts.shutdown();
			this.reader.tts = null;
			this.reader.reachedEnd = false;
		}
		
		// The 500 ms focus release is queued even when no engine was open.
		this.reader.focusHandler.sendEmptyMessageDelayed(AudioFocusHandler.RELEASE_AUDIO_FOCUS, 500);
	}
}
