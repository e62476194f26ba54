/*
 * Drives chart insertion in two steps: perform opens ChartListActivity with request code 23, and
 * execute reads the chosen chart type, dimension, bar type and style from the returned intent.
 * execute writes these values into the SeriesInfo obtained from ShapeManager. It also adds the
 * labels, series names and category names that ChartTypeTable builds for the matching chart entry.
 * It then hands that SeriesInfo to SheetView. execute relies on the extras that the picker
 * returns, so perform must run first.
 */
package com.privenex.document.function.insert;

import android.app.Activity;
import android.content.Intent;

import com.privenex.document.ChartOptions;
import com.privenex.document.ChartTypeEntry;
import com.privenex.document.ChartTypeTable;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportAction;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.edit.SheetView;

public final class ChartInsertHandler implements ExportAction
{
    private Activity activity;
    private DocumentFragment fragment;

    public ChartInsertHandler(final DocumentFragment fragment)
    {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    @Override
    public void cancelPending()
    {
        activity = null;
    }

    @Override
    public boolean perform(Object... args)
    {
        Intent intent = new Intent(activity, ChartListActivity.class);

        // args[0] must be a Boolean, since it is unboxed directly; a missing or non-Boolean value
        // throws before the picker starts.
        boolean isPlaceholder = (Boolean)args[0];

        int docType = fragment.getDocumentConfig().getEngineType();
        // Only these engine types get the chart extras; for any other type execute returns early
        // because id_ppt_chart stays false.
        if (docType == 6 || docType == 5 ||
            docType == 2 || docType == 1 ||
            docType == 16)
        {
            intent.putExtra("id_ppt_chart", true);
            intent.putExtra("id_place_holder", isPlaceholder);
        }
        // Request code 23 tags this result apart from the gallery picker's codes 17 and 26.
        fragment.startActivityForResult(intent, 23);
        return true;
    }

    @Override
    public void execute(Intent data)
    {
        // data must be non-null; a result that lacks id_ppt_chart set to true is ignored without
        // changing the sheet.
        if(!data.getBooleanExtra("id_ppt_chart", false))
            return;

        int nChartType = data.getIntExtra("id_chart_type", 0);
        int nDimension = data.getIntExtra("id_chart_dimention", 0);
        int nChartBarType = data.getIntExtra("id_chart_bar_type", 0);
        int nChartStyle = data.getIntExtra("id_chart_style", 0);
        boolean isPlaceHolder =data.getBooleanExtra("id_place_holder", false);

        SeriesInfo info = ShapeManager.getInstance().getSoftEdgeInfo();
        // The entry is looked up by main type and bar type together, and t is used without a null
        // check, so the pair must match an entry in the table.
        ChartTypeEntry t = ChartTypeTable.getInstance().findEntry(nChartType, nChartBarType);
        ChartOptions options = ChartTypeTable.getInstance().createOptions(activity, t.type);


        info.mainType = nChartType;
        info.dimension = nDimension;
        info.subType= nChartBarType;

        info.styleId = nChartStyle;
        info.mlabels = options.values;
        info.serialName = options.seriesNames;
        info.itemName = options.categoryNames;

        // The same filled SeriesInfo goes to one of two SheetView calls. The choice follows the
        // id_place_holder flag, which perform copied from args[0].
        if(isPlaceHolder)
            SheetView.getInstance().removeSheetInfo(info);
        else
            SheetView.getInstance().applySheetInfo(info);
    }
}
