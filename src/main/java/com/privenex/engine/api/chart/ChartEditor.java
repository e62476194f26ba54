/*
 * Edits the selected chart through the inherited engine interface. The data-label setters fill a
 * DataLabelInfo taken from ShapeManager and send it through one private modify call, while the
 * border and style calls branch on the document category.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;

public final class ChartEditor extends DocumentTypeHelper {

	private void applyDataLabel(DataLabelInfo dataLabelInfo) {
		// Sends all seven label fields in one call, so any field a caller did not set goes through
		// with the value the fetched object already holds.
		evInterface.IChartDataLabelModify(dataLabelInfo.seriesIndex, dataLabelInfo.pointIndex, dataLabelInfo.labelType, dataLabelInfo.labelSeries, dataLabelInfo.labelValue, dataLabelInfo.labelPosition, dataLabelInfo.labelFormat);
	}

	public final void setDataLabel(int nType, int nValue, int nIndex) {
		// Example: setDataLabel(1, 5, 2) sets labelType 1, labelValue 5 and labelSeries 2, and
		// leaves the series and point indices as fetched.
		DataLabelInfo dataLabelInfo =  ShapeManager.getInstance().getShadowInfo();
		dataLabelInfo.labelType = nType;
		dataLabelInfo.labelValue = nValue;
		dataLabelInfo.labelSeries = nIndex;
		
		this.applyDataLabel(dataLabelInfo);
	}

	public final void setDataLabelValue(int nValue) {
		DataLabelInfo dataLabelInfo =  ShapeManager.getInstance().getShadowInfo();
		dataLabelInfo.labelValue = nValue;
		this.applyDataLabel(dataLabelInfo);
	}

	public final void setChartBorder(int nBorder, boolean bRemove) {
		// Category 2 passes false as the third argument, and every other category passes true.
		if ( getDocCategory() ==  2 )
			evInterface.ISetChartBorder(nBorder, bRemove, false);
		else
			evInterface.ISetChartBorder(nBorder, bRemove, true);
	}

	public final void setChartFont(String szFont, float fSize) {
		evInterface.IChartFontModify( szFont, fSize );
	}

	public final void setChartStyle(int nStyleID) {
		// Category 2 goes through IChartStyleInfo with a leading 0, and other categories use the
		// effect call instead.
		if ( getDocCategory() ==  2 )
			evInterface.IChartStyleInfo(0, nStyleID);
		else
			evInterface.ISetPPTChartEffect(nStyleID);
	}

	public final void setDataLabelSeries(int nSeries) {
		DataLabelInfo dataLabelInfo =  ShapeManager.getInstance().getShadowInfo();
		// The label type is forced to 1 here, unlike setDataLabel, where the caller chooses it.
		dataLabelInfo.labelType = 1;
		dataLabelInfo.labelSeries = nSeries;
		
		this.applyDataLabel(dataLabelInfo);
	}

}
