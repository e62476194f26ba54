package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;

public final class DialogKey extends DocumentTypeHelper {

	// Set chart style key
	final public void setChartStyle(int nStyle)
	{
		evInterface.IChartStyleModify(nStyle);
	}

	// set chart thumbnail key
	final public int renderThumbnail(int width, int height, int style)
	{
		// The engine's result is not read. The caller gets back the width it passed in.
		evInterface.IChartThumbnail(width, height, style);
		return width;
	}
}
