package com.privenex.office.evengine;

/**
 * Series Filter정보
 */
public class EV$CHART_SERIES_FILTER_INFO implements Cloneable {
	/** Series Index */
	public int	nIdx;
	/** Series Name */
	public String szSeriesName;
	/** Series Values */
	public String szSeriesValues;
	/** Series Name Data */
	public String szSeriesNameData;
	/** Series Values Data */
	public String szSeriesValuesData;
	/** Series Line Color */
	public int	nLineColor;
	/** Series Fill Color */
	public int	nFillColor;
	/** Filter Setting */
	public boolean bFiltered;
	/** Last Series Ordered or Not */
	public boolean bLastOrderedSeries;
	
	final EV ev;
	public EV$CHART_SERIES_FILTER_INFO(EV ev){
		this.ev = ev;
	}
	
	/**
	 * Strings become empty rather than null here; before the first clear() they are still null
	 * from construction.
	 */
	void clear() {
		this.nIdx = 0;
		this.szSeriesName = "";
		this.szSeriesValues = "";
		this.szSeriesNameData = "";
		this.szSeriesValuesData = "";
		this.nLineColor = 0;
		this.nFillColor = 0;
		this.bFiltered = false;
		this.bLastOrderedSeries = false;
	}
	
	@Override
	protected EV$CHART_SERIES_FILTER_INFO clone()	throws CloneNotSupportedException {
		EV$CHART_SERIES_FILTER_INFO obj = (EV$CHART_SERIES_FILTER_INFO)super.clone();
		
		// The guard matters because new String(null) throws NullPointerException, and the name is
		// null until clear() or a caller sets it.
		if ( null != this.szSeriesName ) {
			obj.szSeriesName = new String(this.szSeriesName);
		}
		
		return obj;
	}
}
