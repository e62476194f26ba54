package com.privenex.document.text.nativeinterface;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Text printing hands its lines to the print engine the way the text paginator does:
 * set-up with the output folder, paper size and line count, then one line at a time until the
 * engine reports the page count plus one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextInterfaceTest
{
	@Test
	public void printsLinesIntoOnePage()
	{
		TextInterface print = TextInterface.getInstance();
		String[] lines = { "first line", "second\tline", "third line" };

		assertTrue(print.setInitializeInfo("/tmp/doc/printPage", 0, lines.length));
		assertEquals(-1, print.makeImage(lines[0]));
		assertEquals(-1, print.makeImage(lines[1]));
		assertEquals("one page, reported as 2", 2, print.makeImage(lines[2]));
		assertTrue(print.stopPrint());
	}
}
