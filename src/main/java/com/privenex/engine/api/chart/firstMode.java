/*
 * Lazily creates one shared ShapeManagerImpl and returns it through getInstance(), and declares
 * the chart operations that the subclass must implement.
 */
package com.privenex.engine.api.chart;

/**
 *
 * ShapeManagerImpl를 통해 구현한다.
 *
 */

public abstract class firstMode extends ShapeManagerBase
{
    /**
     * volatile lets a thread that sees a non-null instance also see it fully built.
     */
    private static volatile firstMode instance;
    firstMode() 			{}
    public static firstMode getInstance() {
        // The unlocked check skips synchronization once the instance exists. The check inside the
        // lock stops two threads from each creating one.
        if(instance == null) {
            synchronized(firstMode.class) {
                if(instance == null) instance = new ShapeManagerImpl();
            }
        }
        return instance;
    }

    public abstract void setAxisLabel(final int index);
    public abstract int getChartTypeCode();
    public abstract void setDataLabelType(final int labelKey, final int value);
    public abstract void setSeriesType(final int type);
    public abstract void setLegendPosition(final int position);
    public abstract void swapRowsColumns();
}
