/*
 * Ends reading on the UI thread: clears the selection and highlight, resets the paused flag, shuts
 * down the engine, queues audio focus release, sets mode 0 and shows a stopped toast.
 */
package com.privenex.document.text.editsupport;

import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class StopReadingTask implements Runnable 
{
	private final TtsReader reader;
	
	StopReadingTask(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	
	public void run() 
  	{
		this.reader.editor.clearSelection();
		this.reader.editor.getEditCtrl().setFocusable(true);
		// An empty range at 0 removes the chunk highlight that speakNextChunk set.
		this.reader.editor.getEditCtrl().setRange(0, 0);
		this.reader.editor.getEditCtrl().invalidate();
		
		this.reader.setPaused(false);
		this.reader.editor.setUndoEnabled(false);
		
		// The null check lets this task run more than once, for example after focus loss and again
		// at end of text, without failing.
		if(this.reader.tts != null)
		{
			this.reader.tts.stop();
			this.reader.tts.shutdown();
			this.reader.tts = null;
			this.reader.reachedEnd = false;
		}
		
		this.reader.focusHandler.sendEmptyMessageDelayed(AudioFocusHandler.RELEASE_AUDIO_FOCUS, 500);
		
		this.reader.setMode(0);		// Off모드인 0으로 설정
		Toast.makeText(this.reader.activity, this.reader.activity.getResources().getString(StringIds.ttsStopped), Toast.LENGTH_SHORT).show();
  	}
}
