package com.privenex.document.slide;

import com.privenex.office.evengine.EvInterface;

/**
 * Page checks of the slide show: whether the show may move on from a page, whether a page's
 * thumbnail carries the hidden-slide mark, and whether a slide's video is played from the network.
 */
public final class SlideAnimationState
{
	/** Animation order numbers of the selected shape, one row per number (equal neighbours merged). */
	private int[] rowValues = new int[0];
	/** Entries merged into the rows up to and including each row, beyond one per row. */
	private int[] rowRepeats = new int[0];
	/** Number of entries each row stands for. */
	private int[] rowCounts = new int[0];

	/**
	 * Takes the engine's animation order list of the selected shape (ptAnimationOrder; unused slots
	 * are 0). Consecutive entries with the same number (effects started by one click) become one row.
	 */
	public final void load(int[] orders)
	{
		int n = 0;
		int[] values = new int[orders == null ? 0 : orders.length];
		int[] counts = new int[values.length];
		for (int i = 0; orders != null && i < orders.length && orders[i] > 0; i++) {
			if (n > 0 && values[n - 1] == orders[i]) {
				counts[n - 1]++;
			} else {
				values[n] = orders[i];
				counts[n] = 1;
				n++;
			}
		}
		rowValues = java.util.Arrays.copyOf(values, n);
		rowCounts = java.util.Arrays.copyOf(counts, n);
		rowRepeats = new int[n];
		int extra = 0;
		for (int i = 0; i < n; i++) {
			extra += rowCounts[i] - 1;
			rowRepeats[i] = extra;
		}
	}

	/** Order number shown on row i, -1 past the last row. */
	public final int getValue(int i)
	{
		return i < rowValues.length ? rowValues[i] : -1;
	}

	/** A row that stands for several effects is drawn with the highlighted badge. */
	public final boolean isHighlighted(int i)
	{
		return i < rowCounts.length && rowCounts[i] > 1;
	}

	/** Entries merged into rows 0..i beyond one per row. */
	public final int getRepeat(int i)
	{
		return i < rowRepeats.length ? rowRepeats[i] : 0;
	}

	/**
	 * Only a page of the open document can be left for the next one.
	 */
	static boolean canLeavePage(int page)
	{
		return page >= 1 && page <= EvInterface.getInterface().IGetConfig().nTotalPages;
	}

	/**
	 * The slide (1-based) is hidden in the show.
	 */
	final boolean checkPosition(int page)
	{
		return EvInterface.getInterface().IGetIsSlideHide(page);
	}

	/**
	 * A video given by URL (http, https, rtsp, ...) rather than as a file.
	 */
	final boolean isExternalVideo(String path)
	{
		return path != null && path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
	}
}
