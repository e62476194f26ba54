/*
 * Holds one row of ChartTypeTable: the family and variant codes that findEntry matches, a grouping
 * code, a threeD flag and the ChartType the row stands for.
 */
package com.privenex.document;

public final class ChartTypeEntry {
    final ChartTypeTable table;
    public int family;
    public int grouping;
    public int threeD;
    public ChartType type;
    public int variant;

    public ChartTypeEntry(ChartTypeTable chartTypeTable, int family, int variant, int grouping, int threeD, ChartType type) {
        this.table = chartTypeTable;
        this.family = family;
        this.variant = variant;
        this.grouping = grouping;
        this.threeD = threeD;
        this.type = type;
    }

    /**
     * Used for the flat rows in the table; threeD defaults to 0.
     */
    public ChartTypeEntry(ChartTypeTable chartTypeTable, int family, int variant, int grouping, ChartType type) {
        this(chartTypeTable, family, variant, grouping, 0, type);
    }
}
