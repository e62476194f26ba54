package com.privenex.document.text.editsupport;

import android.os.Handler;
import android.os.Message;

/* -- Class that handles messages passed to tts thread to step for next read chunk dynamically. -- */
final class ReadStepHandler extends Handler
{
	private final TtsReader reader;

	ReadStepHandler(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}

	/**
	 * Every message reads the next chunk, whatever its what code.
	 */
	public void handleMessage(Message msg)
	{
	    this.reader.speakNextChunk();
	}
}
