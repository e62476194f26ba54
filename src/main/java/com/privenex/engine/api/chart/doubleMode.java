package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.E.EV_SHEET_CHART_SERIES;
import com.privenex.office.evengine.EV.CHART_DATA;

public final class doubleMode extends DocumentTypeHelper implements EV_SHEET_CHART_SERIES {

	// Set chart type key
	final public void setChartType(final int pType, final int subType, final boolean accelector)
	{
		// The same accelector value is used both to fetch and to commit the chart data.
		CHART_DATA pData = evInterface.IGetChartInfo(accelector);
		pData.nMainType = (short)pType;
		pData.nSubType = (short) subType;
		// Mask 1 is outside the title and legend bits (2, 4, 8, 16) that getModifyFlag uses.
		evInterface.IChartCreateModify(1, pData, accelector, false);
	}

	// Set chart row/col change key
	final public void swapRowsColumns()
	{
		evInterface.IChartRowColChange();
	}

	// Whether the chart plot area is visible
	public static boolean isPlotVisible()
	{
		// This reads the state cached in ShapeManager, not the engine directly.
		return ShapeManager.getInstance().getSoftEdgeInfo().plotVisibleOnly;
	}

	// Set Plot area visible
	final public void setPlotVisible(boolean visible)
	{
		evInterface.IChartPlotVisModify(visible);
	}
}
