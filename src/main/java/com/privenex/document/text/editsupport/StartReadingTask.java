/*
 * Sets the paused flag to true, then speaks the first chunk starting at readOffset.
 */
package com.privenex.document.text.editsupport;

final class StartReadingTask implements Runnable
{
	private final TtsReader reader;
	
	StartReadingTask(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	public void run()
	{
		this.reader.setPaused(true);
		this.reader.speakNextChunk();
	}
}
