package com.privenex.engine.api.chart;

/**
 * Shape, picture and chart formatting of the selected object. Its only instance is the
 * ShapeManagerImpl that firstMode.getInstance creates.
 */
public abstract class ChartController extends firstMode
{
	ChartController() {}

	public static ChartController getInstance() {
		return (ChartController) firstMode.getInstance();
	}

	public abstract void setBrightness(int brightness);
	public abstract void setContrast(int contrast);
	public abstract void setQuickStylePreset(int id);
	public abstract void resetPictureCorrection();
	public abstract void setChartEffect(int mode);
	public abstract void setChartSubType(int subType);
}
