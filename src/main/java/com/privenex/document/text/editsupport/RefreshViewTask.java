package com.privenex.document.text.editsupport;

final class RefreshViewTask implements Runnable 
{
	private final TtsReader reader;
	
	RefreshViewTask(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	
	/**
	 * Runs on the UI thread after each chunk starts, to redraw the new highlight. Outside landscape the
	 * play button shows the pause icon.
	 */
	public void run()
	{
		if(!this.reader.editor.isLandscape())
       		this.reader.editor.setUndoEnabled(false);
		this.reader.editor.getContentView().invalidate();
  		
		this.reader.editor.getEditCtrl().invalidate();
	}
}
