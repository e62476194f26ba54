package com.privenex.document.text.nativeinterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the text print engine (libEX_Engine7) that TextNative binds to, which can't be
 * had: a Robolectric shadow of TextNative. It draws no page images; it takes the print set-up,
 * counts the lines handed to it and, at the last line, reports the job as one page (the engine
 * answers the page count plus one, -1 while lines are still coming).
 */
@Implements(TextNative.class)
public class ShadowTextNative
{
	private int lineCount = 0;
	private int linesMade = 0;

	@Implementation
	protected boolean ISetInitializeInfo(String szLicense, int nLicense, int nFontCacheSize)
	{
		// The paginator passes the output folder, the paper size and the number of lines.
		lineCount = nFontCacheSize;
		linesMade = 0;
		return true;
	}

	@Implementation
	protected int IMakeImage(String inSrc)
	{
		linesMade++;
		return linesMade < lineCount ? -1 : 2;
	}

	@Implementation
	protected boolean IStopPrint()
	{
		lineCount = 0;
		linesMade = 0;
		return true;
	}
}
