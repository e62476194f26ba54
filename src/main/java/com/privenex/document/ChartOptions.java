/*
 * Builds sample chart data as strings for a chart type chosen at construction: a flat list of
 * numeric values, series names and category names. The constructor stores the Activity and type,
 * then immediately calls populateChartData, so the three public arrays are ready once construction
 * returns. populateChartData turns the type's enum ordinal into an integer through the lazily
 * built static table from buildTypeOrdinalMap, and switches on that integer to pick one of several
 * fixed data sets. Series and category names come either from localized string resources read
 * through the Activity or from literal strings.
 */
package com.privenex.document;

import android.app.Activity;

import com.privenex.polarisoffice.entbiz.drawable.PanelIcons;

/**
 * Holds one sample data set. Callers read the public arrays directly, and nothing here copies or
 * freezes them.
 */
public final class ChartOptions {
    /**
     * Sample numbers written by Float.toString, so 4.3f becomes "4.3" and 32.0f becomes "32.0". In
     * every filled case the length equals seriesNames.length times categoryNames.length, for
     * example 12 = 3 × 4. Stays null for ChartType.None and for any type that maps to no case.
     */
    public String[] values;
    /**
     * One entry per series, either numbered names built from a resource prefix or names read from
     * resource ids. Null when no case matched.
     */
    public String[] seriesNames;
    /**
     * One label per category. These are numbered names, fixed date strings, fixed x-axis numbers
     * or pie slice names, depending on the case. Null when no case matched.
     */
    public String[] categoryNames;
    
    /**
     * Series and category counts for the largest case group, which is why that group's value array
     * holds 3 × 4 = 12 numbers.
     */
    private int seriesCount = 3;
    private int categoryCount = 4;
    /**
     * String resource ids for the four pie categories, read in order, so categoryNames[0] comes
     * from pieCategory1.
     */
    private int[] seriesLabelIds = { PanelIcons.pieCategory1, PanelIcons.pieCategory2, PanelIcons.pieCategory3, PanelIcons.pieCategory4 };
    /**
     * Number of series in the area/radar group, giving 2 × 5 = 10 values against its five date
     * categories.
     */
    private int legendCount = 2;
    /**
     * Two series names for cases 31 and 32, giving 2 × 3 = 6 values against three categories.
     */
    private int[] labelIdsB = { PanelIcons.scatterSeries, PanelIcons.bubbleSizeSeries };
    /**
     * The stock-style id lists hold 3, 4, 4 and 5 ids. With five date categories each, the value
     * arrays they pair with hold 15, 20, 20 and 25 numbers.
     */
    private int[] labelIdsC = { PanelIcons.stockHigh, PanelIcons.stockLow, PanelIcons.stockClose };
    private int[] labelIdsD = { PanelIcons.stockOpen, PanelIcons.stockHigh, PanelIcons.stockLow, PanelIcons.stockClose };
    private int[] labelIdsE = { PanelIcons.stockVolume, PanelIcons.stockHigh, PanelIcons.stockLow, PanelIcons.stockClose };
    private int[] labelIdsF = { PanelIcons.stockVolume, PanelIcons.stockOpen, PanelIcons.stockHigh, PanelIcons.stockLow, PanelIcons.stockClose };

    /**
     * Used only as a source of Resources for getString. A null Activity throws
     * NullPointerException in every case except 1 and unmatched types.
     */
    private Activity activity;
    final ChartTypeTable chartModel;
    private ChartType chartType;
    
    /**
     * Arguments are stored before populateChartData runs, because that method reads activity and
     * chartType. A null chartType fails at chartType.ordinal() inside it.
     */
    public ChartOptions(ChartTypeTable chartModel, Activity activity, ChartType chartType) {
        this.chartModel = chartModel;
        this.activity = activity;
        this.chartType = chartType;
        // Runs once per instance. Changing chartType later would not rebuild the arrays.
        populateChartData();
    }
    
    /**
     * Every data case follows the same steps: convert a float literal array to strings, then fill
     * seriesNames and categoryNames. A type whose table entry is still 0 matches no label, so all
     * three arrays stay null, just as with case 1.
     */
    private void populateChartData() {
        // Indexes the table by ordinal, so the table must be at least as long as
        // ChartType.values(), which buildTypeOrdinalMap guarantees.
        switch (buildTypeOrdinalMap()[chartType.ordinal()]) {
        // Case 1 is the table value for ChartType.None. It leaves every array null.
        case 1:
            break;
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 37:
        case 38:
        case 39:
        case 40:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
        // Shared by the bar, column, surface and line types in the table. For example, Line maps
        // to 44 and Line_3d to 50, and both land here.
        case 50: {
            // Twelve values, matching seriesCount × categoryCount = 3 × 4.
            float[] values = new float[] { 4.3f, 2.5f, 3.5f, 4.5f, 2.4f, 4.4f, 1.8f, 2.8f, 2.0f, 2.0f, 3.0f, 5.0f };
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            // Read once and reused for each numbered series name.
            String chart = this.activity.getResources().getString(PanelIcons.seriesPrefix);                      
            this.seriesNames = new String[this.seriesCount];
            for (int i = 0; i < this.seriesNames.length; i++) {
                // Numbering starts at 1, so with seriesCount 3 the names are the prefix followed
                // by " 1", " 2" and " 3".
                this.seriesNames[i] = chart + " " + (i + 1);
            }
            
            // Category names use the same numbering scheme with their own prefix, giving four
            // names for categoryCount 4.
            String categories = this.activity.getResources().getString(PanelIcons.categoryPrefix);
            this.categoryNames = new String[this.categoryCount];
            for (int i = 0; i < this.categoryNames.length; i++) {
                this.categoryNames[i] = categories + " " + (i + 1);
            }
            break;
        }
        case 41:
        case 42:
        case 43:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        // Shared by area types (table values 15 to 20) and radar types (41 to 43). Labels may be
        // listed out of order in a switch.
        case 20: {
            // Ten values, matching legendCount 2 × five date categories.
            float[] values = new float[] { 32.0f, 32.0f, 28.0f, 12.0f, 15.0f, 12.0f, 12.0f, 12.0f, 21.0f, 28.0f };
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            String chart = this.activity.getResources().getString(PanelIcons.seriesPrefix);
            // The series count here comes from legendCount, not seriesCount, so this group has two
            // series.
            this.seriesNames = new String[this.legendCount];
            for (int i = 0; i < this.seriesNames.length; i++) {
                this.seriesNames[i] = chart + " " + (i + 1);
            }
            // Literal date strings, not resources, so they are not localized. The same five dates
            // are reused by the stock cases.
            this.categoryNames = new String[] { "2002-05-01", "2002-06-01", "2002-07-01", "2002-08-01", "2002-09-01" };
            break;
        }
        case 21:
        case 22:
        case 23:
        case 24:
        // Pie-style types, for example Pie maps to 21 and Doughnut to 25.
        case 25: {
            // Four values, one per slice name from seriesLabelIds, under a single series.
            float[] values = new float[] { 8.2f, 3.2f, 1.4f, 1.2f };
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[] { this.activity.getResources().getString(PanelIcons.pieSeries) };
            // Sized from the id list, so adding an id to seriesLabelIds adds a category. The value
            // array would then need a matching extra entry to keep the count equal.
            this.categoryNames = new String[this.seriesLabelIds.length];
            for (int i = 0; i < this.categoryNames.length; i++) {
                this.categoryNames[i] = this.activity.getResources().getString(this.seriesLabelIds[i]);
            }
            break;
        }
        case 26:
        case 27:
        case 28:
        case 29:
        // Scatter-style types, table values 26 to 30.
        case 30: {
            // Three values against the three literal x labels below, under one series.
            float[] values = new float[] { 2.7f, 3.2f, 0.8f };
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[] { this.activity.getResources().getString(PanelIcons.scatterSeries) };
            // Category labels are number strings rather than names, used as x positions for the
            // three points.
            this.categoryNames = new String[] { "0.7", "1.8", "2.6" };
            break;
        }
        case 31:
        // Bubble and Bubble_3d.
        case 32: {
            // Six values, matching the two series in labelIdsB × three categories.
            float[] values = new float[] { 2.7f, 3.2f, 0.8f, 10.0f, 4.0f, 8.0f };
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[this.labelIdsB.length];
            for (int i = 0; i < this.seriesNames.length; i++) {
                this.seriesNames[i] = this.activity.getResources().getString(this.labelIdsB[i]);
            }
            this.categoryNames = new String[] { "0.7", "1.8", "2.6" };            
            break;
        }
        // Hle_Stock only.
        case 33: {            
            // Fifteen values in total, matching labelIdsC's three series × five dates.
            float[] values = new float[] { 55.0f, 57.0f, 57.0f, 58.0f, 58.0f, 
                                           11.0f, 12.0f, 13.0f, 11.0f, 
                                           35.0f, 32.0f, 35.0f, 34.0f, 35.0f, 43.0f };
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[this.labelIdsC.length];
            for (int i = 0; i < this.seriesNames.length; i++) {
                this.seriesNames[i] = this.activity.getResources().getString(this.labelIdsC[i]);
            }
            this.categoryNames = new String[] { "2002-05-01", "2002-06-01", "2002-07-01", "2002-08-01", "2002-09-01" };                        
            break;
        }  
        // Mhle_Stock only. Twenty values in total, matching labelIdsD's four series × five dates.
        case 34: {
            float[] values = new float[] { 44.0f, 25.0f, 38.0f, 50.0f, 34.0f,
                                           55.0f, 57.0f, 57.0f, 58.0f, 36.0f,
                                           11.0f, 12.0f, 13.0f, 11.0f, 5.0f,
                                           25.0f, 38.0f, 50.0f, 34.0f, 18.0f};
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[this.labelIdsD.length];
            for (int i = 0; i < this.seriesNames.length; i++) {
                this.seriesNames[i] = this.activity.getResources().getString(this.labelIdsD[i]);
            }
            this.categoryNames = new String[] { "2002-05-01", "2002-06-01", "2002-07-01", "2002-08-01", "2002-09-01" };                        
            break;
        }  
        // Vhle_Stock only. Twenty values in total, matching labelIdsE's four series × five dates.
        case 35: {
            float[] values = new float[] { 70.0f, 120.0f, 150.0f, 135.0f, 148.0f,
                                           55.0f, 57.0f, 57.0f, 58.0f, 58.0f,                                            
                                           11.0f, 12.0f, 13.0f, 11.0f, 
                                           35.0f, 32.0f, 35.0f, 34.0f, 35.0f, 43.0f};
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[this.labelIdsE.length];
            for (int i = 0; i < this.seriesNames.length; i++) {
                this.seriesNames[i] = this.activity.getResources().getString(this.labelIdsE[i]);
            }
            this.categoryNames = new String[] { "2002-05-01", "2002-06-01", "2002-07-01", "2002-08-01", "2002-09-01" };                        
            break;
        }  
        // VMhle_Stock only. Twenty-five values in total, matching labelIdsF's five series × five
        // dates.
        case 36: {
            float[] values = new float[] { 70.0f, 120.0f, 150.0f, 135.0f, 148.0f,
                                           44.0f, 25.0f, 38.0f, 50.0f, 34.0f,
                                           55.0f, 57.0f, 57.0f, 58.0f, 58.0f,                                           
                                           11.0f, 12.0f, 13.0f, 11.0f, 
                                           25.0f, 25.0f, 38.0f, 50.0f, 35.0f, 43.0f};
            this.values = new String[values.length];
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = Float.toString(values[i]);
            }
            
            this.seriesNames = new String[this.labelIdsF.length];
            for (int i = 0; i < this.seriesNames.length; i++) {
                this.seriesNames[i] = this.activity.getResources().getString(this.labelIdsF[i]);
            }
            this.categoryNames = new String[] { "2002-05-01", "2002-06-01", "2002-07-01", "2002-08-01", "2002-09-01" };                        
            break;
        }          
        }
    }
    /**
     * Cache for buildTypeOrdinalMap. It is null until the first call, then shared by all
     * instances.
     */
    private static int[] typeOrdinalMap;
    // Lazily maps each chart type's ordinal to the case label used in populateChartData.
    private static int[] buildTypeOrdinalMap() {
        // Reads the field into a local first, so each call checks a single read of the cache.
        // Without locking, two threads may both build a table, but both build the same contents.
        int[] map = typeOrdinalMap;
        if (map != null) {
            return map;
        }
        // A new int array starts all zero. Any constant with no assignment below keeps 0, which
        // populateChartData treats as no data.
        map = new int[ChartType.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError only for that line. That slot stays 0 and the remaining entries are
        // still filled.
        try {
            map[ChartType.Area.ordinal()] = 15;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Area_3d.ordinal()] = 18;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Bar_Of_Pie.ordinal()] = 23;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Bubble.ordinal()] = 31;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Bubble_3d.ordinal()] = 32;
        }
        catch (NoSuchFieldError ignored) {}
        
        try {
            map[ChartType.Column_3d.ordinal()] = 8;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Contour_Surface.ordinal()] = 39;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Doughnut.ordinal()] = 25;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Filled_Radar.ordinal()] = 43;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Hle_Stock.ordinal()] = 33;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Horizontalbar.ordinal()] = 9;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Horizontalbar_3d.ordinal()] = 12;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Line.ordinal()] = 44;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Line_3d.ordinal()] = 50;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Marker_Line.ordinal()] = 47;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Marker_Radar.ordinal()] = 42;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Mhle_Stock.ordinal()] = 34;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            // None gets 1, so it reaches the empty first case instead of the unmatched default
            // path. Both leave the arrays null.
            map[ChartType.None.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Line.ordinal()] = 46;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Marker_Line.ordinal()] = 49;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Stacked_Area.ordinal()] = 17;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Stacked_Area_3d.ordinal()] = 20;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Stacked_Horizontalbar.ordinal()] = 11;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Stacked_Horizontalbar_3d.ordinal()] = 14;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Stacked_Verticalbar.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Percent_Stacked_Verticalbar_3d.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Pie.ordinal()] = 21;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Pie_3d.ordinal()] = 24;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Pie_Of_Pie.ordinal()] = 22;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Radar.ordinal()] = 41;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Scatter.ordinal()] = 26;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Smooth_Line_Marker_Scatter.ordinal()] = 27;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Smooth_Line_Scatter.ordinal()] = 28;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Area.ordinal()] = 16;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Area_3d.ordinal()] = 19;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Horizontalbar.ordinal()] = 10;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Horizontalbar_3d.ordinal()] = 13;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Line.ordinal()] = 45;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Marker_Line.ordinal()] = 48;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Verticalbar.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Stacked_Verticalbar_3d.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Straight_Line_Marker_Scatter.ordinal()] = 29;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Straight_Line_Scatter.ordinal()] = 30;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Surface.ordinal()] = 37;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.VMhle_Stock.ordinal()] = 36;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Verticalbar.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Verticalbar_3d.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Vhle_Stock.ordinal()] = 35;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Wire_Contour_Surface.ordinal()] = 40;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            map[ChartType.Wire_Surface.ordinal()] = 38;
        }
        catch (NoSuchFieldError ignored) {}
        // Publishes the table only after every entry is written, then returns it. Later calls
        // return this same array.
        return typeOrdinalMap = map;
    }
}
