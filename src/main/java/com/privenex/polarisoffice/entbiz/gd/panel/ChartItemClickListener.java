/*
 * Applies the chart type tapped in the grid to the current chart and then ends the edit. The
 * position selects a ChartTypeEntry, and the document type chooses one of two paths. For type 2, a
 * ChartElementInfo is filled from the entry and the panel's defaults, then applied; a change to
 * family 12 or 8 shows a notice. For any other type, a SeriesInfo is filled from the entry and
 * from generated ChartOptions, then either applied or removed.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.ChartOptions;
import com.privenex.document.ChartTypeEntry;
import com.privenex.document.ChartTypeTable;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ChartItemClickListener implements AdapterView.OnItemClickListener
{
	ChartItemClickListener( ChartTypeGridPanel gridPanel )
	{
		this.gridPanel = gridPanel;
	}
	
	final ChartTypeGridPanel gridPanel;

	@Override
	public final void onItemClick( AdapterView parent, View view, int position, long id )
	{
		ChartTypeEntry type = ChartTypeTable.getInstance().getEntry( position );
		if(gridPanel.fragment5.getDocumentConfig().getDocType() == 2) {
			ChartElementInfo  chartOption = ShapeManager.getInstance().getTextOption( false );
			chartOption.type =type.family;
			chartOption.position = type.variant;
			chartOption.colorIndex = gridPanel.chartStyle;
			chartOption.visible = gridPanel.chartOption;
			chartOption.styleIndex =gridPanel.chartSeries;
			// The main type is read before the change is applied, so the old family can still be
			// compared with the new one afterwards.
			int prevMainType = ShapeManager.getInstance().getChartData( false ).nMainType;
			SheetView.getInstance().applySheetChange(chartOption);
			
			// show a notice when the chart family is changed
			if(type.family == 12) {
				if(prevMainType != type.family) {
					switch(type.variant) {
					case 2:
						ToastHelper.instance.showShortMessage( gridPanel.activity, StringIds.bar_chart_variant2_notice );
						break;
					case 3:
						ToastHelper.instance.showShortMessage( gridPanel.activity, StringIds.bar_chart_variant3_notice );
						break;
					case 4:
						ToastHelper.instance.showShortMessage( gridPanel.activity, StringIds.bar_chart_variant4_notice );
						break;
					}
				}				
			} else if (type.family == 8){
				if(type.family != prevMainType) {
					ToastHelper.instance.showShortMessage( gridPanel.activity, StringIds.chart_type_change_notice );
				}
			}
		} else {
			int mainType = ShapeManager.getInstance().getSoftEdgeInfo().mainType;
			// useAlt is true only when the current main type is 18.
			boolean useAlt = ( mainType != 8 && mainType == 18 );
			
			// The entry is looked up again by its family and variant, and its type drives the
			// sample values, category names and series names that createOptions builds.
			ChartTypeEntry typeEntry = ChartTypeTable.getInstance().findEntry(type.family, type.variant);
			ChartOptions option = ChartTypeTable.getInstance().createOptions( gridPanel.activity, typeEntry.type );
			
			SeriesInfo  chartOption = ShapeManager.getInstance().getSoftEdgeInfo();
			chartOption.mainType = type.family;
			chartOption.legend = 3;
			chartOption.dimension = type.threeD;
			chartOption.subType = type.variant;
			chartOption.styleId = gridPanel.chartSeries;
			chartOption.placeHolder = useAlt;
			
			chartOption.mlabels = option.values;
			chartOption.itemName = option.categoryNames;
			chartOption.serialName = option.seriesNames;
			
			// If useAlt is true the info goes to removeSheetInfo, otherwise to applySheetInfo.
			if(useAlt)
				SheetView.getInstance().removeSheetInfo( chartOption);
			else
				SheetView.getInstance().applySheetInfo( chartOption );
		}
		
		((DocumentEditFunction) gridPanel.fragment5.getDocFunction()).endEdit();
	}
}
