package com.privenex.document.slide;

import android.view.View;

/**
 * What the slide show toolbar shows in each page mode. Entry 0 is the mode button and page
 * indicator, 1 the pen button, 2 both erase buttons, 3 previous/next, 4 the marker layout, 5 the
 * pointer colour layout and 6 the pen option view (see SlideShowActivity.setPageMode).
 */
final class ToolbarVisibility
{
	private static final int V = View.VISIBLE;
	private static final int G = View.GONE;

	/** The plain show (1): nothing over the slide. */
	static final int[] DEFAULT = { G, G, G, G, G, G, G };
	/** The laser pointer (2). */
	static final int[] POINTER = { V, V, G, V, G, G, G };
	/** Choosing the pointer's colour (3). */
	static final int[] POINTER_COLORS = { V, V, G, G, G, V, G };
	/** Pen or highlighter drawing (4). */
	static final int[] PEN = { V, V, V, V, G, G, G };
	/** The pen's options (5). */
	static final int[] PEN_OPTIONS = { V, V, V, G, G, G, V };
	/** The eraser (6). */
	static final int[] ERASER = { V, V, V, V, G, G, G };
	/** The menu (7). */
	static final int[] MENU = { V, G, G, V, V, G, G };
	/** Waiting for the document (8). */
	static final int[] WAITING = { G, G, G, G, G, G, G };

	private ToolbarVisibility()
	{
	}
}
