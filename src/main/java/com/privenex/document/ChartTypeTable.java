/*
 * Maps ChartType values to numeric family, variant, grouping and threeD codes through a lazily
 * created shared instance. chartTypes fixes an index for each type, and entries holds one
 * ChartTypeEntry per type. getEntry joins the two by turning an index into a type and then
 * scanning entries for that type. findEntry goes the other way, from a family and variant pair to
 * its entry, and indexOf turns a type back into its index.
 */
package com.privenex.document;

import android.app.Activity;

import com.privenex.office.evengine.E.EV_CHART_BAR_TYPE;
import com.privenex.office.evengine.E.EV_SHEERT_CHART_DIMENSIONS;
import com.privenex.office.evengine.E.EV_SHEET_AREA_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_BAR_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_BUBBLE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_CHART_AXIS;
import com.privenex.office.evengine.E.EV_SHEET_CHART_LEGEND;
import com.privenex.office.evengine.E.EV_SHEET_CHART_SERIES;
import com.privenex.office.evengine.E.EV_SHEET_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_COLUMN_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_DOUGHNUT_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_LINE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_PIE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_RADAR_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_SCATTER_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_STOCK_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_SURFACE_SUB_CHART_TYPE;

public final class ChartTypeTable implements EV_CHART_BAR_TYPE, EV_SHEERT_CHART_DIMENSIONS, EV_SHEET_AREA_SUB_CHART_TYPE, EV_SHEET_BAR_SUB_CHART_TYPE, EV_SHEET_BUBBLE_SUB_CHART_TYPE, EV_SHEET_CHART_AXIS, EV_SHEET_CHART_LEGEND, EV_SHEET_CHART_SERIES, EV_SHEET_CHART_TYPE, EV_SHEET_COLUMN_SUB_CHART_TYPE, EV_SHEET_DOUGHNUT_SUB_CHART_TYPE, EV_SHEET_LINE_SUB_CHART_TYPE, EV_SHEET_PIE_SUB_CHART_TYPE, EV_SHEET_RADAR_SUB_CHART_TYPE, EV_SHEET_SCATTER_SUB_CHART_TYPE, EV_SHEET_STOCK_SUB_CHART_TYPE, EV_SHEET_SURFACE_SUB_CHART_TYPE {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ChartTypeTable instance;
    /**
     * The order here defines the indexes that indexOf returns and getEntry accepts, 0 through 34.
     * It differs from the order of entries: Marker_Line is index 31 and Stacked_Line 32, while in
     * entries Stacked_Line comes first.
     */
    private final ChartType[] chartTypes = {ChartType.Verticalbar, ChartType.Stacked_Verticalbar, ChartType.Percent_Stacked_Verticalbar, ChartType.Verticalbar_3d, ChartType.Stacked_Verticalbar_3d, ChartType.Percent_Stacked_Verticalbar_3d, ChartType.Column_3d, ChartType.Horizontalbar, ChartType.Stacked_Horizontalbar, ChartType.Percent_Stacked_Horizontalbar, ChartType.Horizontalbar_3d, ChartType.Stacked_Horizontalbar_3d, ChartType.Percent_Stacked_Horizontalbar_3d, ChartType.Area, ChartType.Stacked_Area, ChartType.Area_3d, ChartType.Stacked_Area_3d, ChartType.Pie, ChartType.Pie_3d, ChartType.Doughnut, ChartType.Scatter, ChartType.Mhle_Stock, ChartType.Vhle_Stock, ChartType.VMhle_Stock, ChartType.Surface, ChartType.Wire_Surface, ChartType.Contour_Surface, ChartType.Wire_Contour_Surface, ChartType.Radar, ChartType.Marker_Radar, ChartType.Filled_Radar, ChartType.Marker_Line, ChartType.Stacked_Line, ChartType.Stacked_Marker_Line, ChartType.Line_3d};
    /**
     * Arguments run family, variant, grouping, then optional threeD, then type. For example, (0,
     * 4, 0, 1, Verticalbar_3d) puts that type in family 0 with the other vertical bars, as variant
     * 4 with threeD 1. Every type in chartTypes appears here exactly once, and no family and
     * variant pair repeats. Each entry stores this table while the instance is still being
     * constructed.
     */
    private final ChartTypeEntry[] entries = {new ChartTypeEntry(this, 0, 1, 0, ChartType.Verticalbar), new ChartTypeEntry(this, 0, 2, 1, ChartType.Stacked_Verticalbar), new ChartTypeEntry(this, 0, 3, 2, ChartType.Percent_Stacked_Verticalbar), new ChartTypeEntry(this, 0, 4, 0, 1, ChartType.Verticalbar_3d), new ChartTypeEntry(this, 0, 5, 1, 1, ChartType.Stacked_Verticalbar_3d), new ChartTypeEntry(this, 0, 6, 2, 1, ChartType.Percent_Stacked_Verticalbar_3d), new ChartTypeEntry(this, 0, 7, 3, 1, ChartType.Column_3d), new ChartTypeEntry(this, 1, 1, 0, ChartType.Horizontalbar), new ChartTypeEntry(this, 1, 2, 1, ChartType.Stacked_Horizontalbar), new ChartTypeEntry(this, 1, 3, 2, ChartType.Percent_Stacked_Horizontalbar), new ChartTypeEntry(this, 1, 4, 0, 1, ChartType.Horizontalbar_3d), new ChartTypeEntry(this, 1, 5, 1, 1, ChartType.Stacked_Horizontalbar_3d), new ChartTypeEntry(this, 1, 6, 2, 1, ChartType.Percent_Stacked_Horizontalbar_3d), new ChartTypeEntry(this, 5, 1, 3, ChartType.Area), new ChartTypeEntry(this, 5, 2, 1, ChartType.Stacked_Area), new ChartTypeEntry(this, 5, 4, 3, 1, ChartType.Area_3d), new ChartTypeEntry(this, 5, 5, 1, 1, ChartType.Stacked_Area_3d), new ChartTypeEntry(this, 2, 1, 3, ChartType.Pie), new ChartTypeEntry(this, 2, 2, 3, 1, ChartType.Pie_3d), new ChartTypeEntry(this, 6, 1, 3, ChartType.Doughnut), new ChartTypeEntry(this, 4, 1, 3, ChartType.Scatter), new ChartTypeEntry(this, 12, 2, 3, ChartType.Mhle_Stock), new ChartTypeEntry(this, 12, 3, 3, ChartType.Vhle_Stock), new ChartTypeEntry(this, 12, 4, 3, ChartType.VMhle_Stock), new ChartTypeEntry(this, 8, 1, 3, 1, ChartType.Surface), new ChartTypeEntry(this, 8, 2, 3, 1, ChartType.Wire_Surface), new ChartTypeEntry(this, 8, 3, 3, ChartType.Contour_Surface), new ChartTypeEntry(this, 8, 4, 3, ChartType.Wire_Contour_Surface), new ChartTypeEntry(this, 7, 1, 3, ChartType.Radar), new ChartTypeEntry(this, 7, 2, 3, ChartType.Marker_Radar), new ChartTypeEntry(this, 7, 3, 3, ChartType.Filled_Radar), new ChartTypeEntry(this, 3, 2, 1, ChartType.Stacked_Line), new ChartTypeEntry(this, 3, 4, 0, ChartType.Marker_Line), new ChartTypeEntry(this, 3, 5, 1, ChartType.Stacked_Marker_Line), new ChartTypeEntry(this, 3, 7, 0, 1, ChartType.Line_3d)};

    public static ChartTypeTable getInstance() {
        if (instance == null) {
            instance = new ChartTypeTable();
        }
        return instance;
    }

    /**
     * Compares by reference in a linear scan and returns -1 for null or any type missing from
     * chartTypes.
     */
    public final int indexOf(ChartType type) {
        for (int i = 0; i < this.chartTypes.length; i++) {
            if (this.chartTypes[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For example, index 31 gives Marker_Line, and the scan returns its entry with family 3,
     * variant 4 and grouping 0. Any index from 0 to 34 finds an entry. An index outside that
     * range, including the -1 from indexOf, throws ArrayIndexOutOfBoundsException.
     */
    public final ChartTypeEntry getEntry(int index) {
        ChartType type = this.chartTypes[index];
        for (ChartTypeEntry entry : this.entries) {
            if (entry.type == type) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Only family and variant are compared, and because each pair is unique, the first match is
     * the only one. For example, findEntry(3, 4) returns the Marker_Line entry, while findEntry(0,
     * 8) matches nothing and returns null.
     */
    public final ChartTypeEntry findEntry(int chartFamilyId, int subchartFamilyId) {
        for (ChartTypeEntry entry : this.entries) {
            if (entry.family == chartFamilyId && entry.variant == subchartFamilyId) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Passes this table along with the context and type to the ChartOptions constructor.
     */
    public final ChartOptions createOptions(Activity context, ChartType type) {
        return new ChartOptions(this, context, type);
    }
}
