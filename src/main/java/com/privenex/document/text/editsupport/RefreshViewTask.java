package com.privenex.document.text.editsupport;

final class RefreshViewTask implements Runnable 
{
	private final TtsReader reader;
	
	RefreshViewTask(TtsReader readerObject)
	{
    	this.reader = readerObject;
	}
	
	/**
	 * Runs on the UI thread after each chunk starts, to redraw the new highlight. Reading mode is
	 * set only when not in landscape.
	 */
	public void run()
	{
		if(!this.reader.editor.isLandscape())
       		this.reader.editor.setReadingMode(true);
		this.reader.editor.getContentView().invalidate();
  		
		this.reader.editor.getEditCtrl().invalidate();
	}
}
