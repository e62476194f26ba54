/*
 * Turns a tap on a chart thumbnail into a chart choice. The grid position picks a ChartTypeEntry
 * from the shared ChartTypeTable. The activity's isPptChart flag, read at tap time, decides
 * whether the choice is applied to the sheet directly or returned to the caller as result extras.
 * The activity is finished either way.
 */
package com.privenex.document.function.insert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.document.ChartTypeEntry;
import com.privenex.document.ChartTypeTable;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.edit.SheetView;

final class ChartItemClickListener implements AdapterView.OnItemClickListener {

	final ChartListActivity activity;

	ChartItemClickListener(ChartListActivity chartActivity) {
		activity = chartActivity;
	}

	@Override
	public final void onItemClick( AdapterView parent, View view, int position, long id )
	{
		ChartTypeTable table = ChartTypeTable.getInstance();
		ChartTypeEntry entry = table.getEntry(position);

		// Sheet path: the shape manager's chart info is filled from the entry's family and variant
		// plus the activity's barType, flagG and chartStyle, then applied in place, so no result
		// intent is set.
		if ( !activity.isPptChart )
		{
			ChartElementInfo chart = ShapeManager.getInstance().getTextOption(activity.isPptChart);
			chart.type = entry.family;
			chart.position = entry.variant;
			chart.colorIndex = activity.barType;
			chart.visible = activity.flagG;
			chart.styleIndex = activity.chartStyle;
			SheetView.getInstance().applySheetChange(chart);
		}
		else
		{
			Intent intent = new Intent();
			intent.putExtra( "id_ppt_chart", true );
			intent.putExtra( "id_chart_type", entry.family);
			intent.putExtra( "id_chart_dimention", entry.threeD );
			intent.putExtra( "id_chart_bar_type", entry.variant );
			intent.putExtra( "id_chart_style", activity.chartStyle);
			intent.putExtra( "id_place_holder", activity.isPlaceHolder);
			// -1 is Activity.RESULT_OK; the caller reads the chart settings from the extras above.
			activity.setResult( -1, intent );
		}

		activity.finish();
	}
}
