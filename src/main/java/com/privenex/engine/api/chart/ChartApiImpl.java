/*
 * Adapts the general shape-editing interface to a chart object: the constructor builds four helper
 * objects and seven info holders, each holder being handed this instance. Setters route each call
 * to one of the helpers (mChartState, mChartSettings, mChartFormat, mChartValueCalc or
 * mEventHandler) or straight to evInterface. Getters fetch an engine struct from evInterface and
 * copy its fields into the matching holder. getCount builds on getTextOption to turn the engine's
 * main type and subtype into a single chart index. setVisible and isMultiSelect share the state in
 * mChartState, and the data-range calls act only while the editor mode is 2.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.sheet.CellRange;
import com.privenex.office.evengine.EV.CHART_AXES;
import com.privenex.office.evengine.EV.CHART_DATA;
import com.privenex.office.evengine.EV.CHART_DATALABEL;
import com.privenex.office.evengine.EV.CHART_FONT;
import com.privenex.office.evengine.EV.CHART_STYLE_LIST_INFO;

/**
 * Serves the ShapeManager calls for a chart object by forwarding them to the chart helpers or to
 * evInterface. Calls with no chart meaning do nothing or return null or 0. Each info getter
 * refills and returns the same instance on every call, so a later call overwrites what an earlier
 * caller holds.
 */
final class ChartApiImpl extends ShapeManager {
	
	/**
	 * The field initializers below that assign null run before this constructor body, even though
	 * they appear later in the class text, so the objects created here are the values that remain
	 * and none of these fields is null after construction.
	 */
	ChartApiImpl(){
		mChartState			= new doubleMode();
		mChartSettings		= new defaultMode();
		mChartFormat		= new ChartEditor();
		mChartValueCalc		= new DialogKey();
		
		mSeriesInfo			= new SeriesInfo(this);
		mChartDataInfo		= new ChartElementInfo(this);
		mDataLabelInfo		= new DataLabelInfo(this);
		mAxesInfo			= new ChartPropertyBuffer(this);
		mChartFormatInfo	= new ChartSlot(this);
		mFontInfo			= new ChartLabelInfo(this);
		mStyleListInfo		= new ChartIndexInfo(this);
		
		mEventHandler		= new ChartEventHandler();
	}
	
	private ChartEventHandler mEventHandler = null;
	private doubleMode mChartState = null;
	private defaultMode mChartSettings = null;
	private ChartEditor mChartFormat = null;
	private DialogKey mChartValueCalc = null;
	
	@Override
	public CHART_DATA getChartData(boolean bChart) {
		// Returns the engine struct as is; unlike getTextOption, nothing is copied into
		// mChartDataInfo.
		return evInterface.IGetChartInfo(bChart);
	}
	
	private SeriesInfo		mSeriesInfo = null;			// 차트 시리즈 정보
	private ChartElementInfo	mChartDataInfo = null;		// 차트 정보
	private DataLabelInfo	mDataLabelInfo = null;		// 차트 텍스트 정보
	private ChartPropertyBuffer			mAxesInfo = null;			// 차트 축 정보
	private ChartSlot	mChartFormatInfo = null;
	private ChartLabelInfo	mFontInfo = null;			// 폰트 정보
	private ChartIndexInfo	mStyleListInfo = null;		// 차트 스타일 정보
	
	@Override
	public void setCroppingMode(int hLevel, int vLevel) {
		// The last argument is true in every editor mode except 2, which is the mode in which
		// setAnimated and reset do their work.
		mChartState.setChartType(hLevel, vLevel, evInterface.IGetEditorMode_Editor() != 2);
	}
	
	@Override
	public void setPictureSize(int type, int limit, int decPes) {
		mChartFormat.setDataLabel(type, limit, decPes);
	}
	
	@Override
	public void setBrightnessContrast(int brightLevel, int contrastLevel, boolean bSet) {
	}
	
	@Override
	public int getPictureValue(int hSize, int fSize, int subType) {	
		return mChartValueCalc.renderThumbnail(hSize, fSize, subType);
	}
	
	@Override
	public void setFlag(int type, boolean bShow) {
		mChartSettings.setDataLabelFlag(type, bShow);
	}
	
	@Override
	public DataLabelInfo getShadowInfo() {
		// Each holder field takes the engine field on its own line, so matching must follow the
		// struct field names, not the holder names; the struct returned by the engine is read
		// without a null check.
		CHART_DATALABEL chartDataLabel = evInterface.IGetChartDataLabelInfo();
		mDataLabelInfo.seriesIndex		= chartDataLabel.nType;
		mDataLabelInfo.pointIndex		= chartDataLabel.nFlag;
		mDataLabelInfo.labelType		= chartDataLabel.nLabelPos;
		mDataLabelInfo.numFmtEnabled	= chartDataLabel.bEnableNumFmt;
		mDataLabelInfo.labelSeries		= chartDataLabel.nDecPlaces;
		mDataLabelInfo.labelValue	= chartDataLabel.nNegativeType;
		mDataLabelInfo.labelPosition		= chartDataLabel.nSeperatePos;
		mDataLabelInfo.labelFormat		= chartDataLabel.nShowOption;				
		return mDataLabelInfo;
	}
	
	@Override
	public ShapeShadowPosition getShadowStyle() {
		return null;
	}
	
	@Override
	public void setShadowPosition(ShapeShadowPosition post) {
	}
	
	@Override
	public void setShadowDistance(int distance, int dirt) {
	}
	
	@Override
	public void setShadowTransparency(int tranNess, int blur) {
	}
	
	@Override
	public void setShadowBlur(int distance, int dirt) {
		mChartSettings.setSlope(distance, dirt);
	}
	
	
	
	@Override
	public void setEnabledOption(int option, boolean isEnabled) {
		mChartFormat.setChartBorder(option, isEnabled);
	}
	
	@Override
	public void setBevelType(ShapeBevelType bevelType) {
	}
	
	@Override
	public ChartIndexInfo getBevelInfo() {
		// indices is assigned the array reference the engine returned, so the holder and the
		// struct refer to the same array rather than to a copy.
		CHART_STYLE_LIST_INFO mChartStyleListInfo = evInterface.IGetChartStyleListInfo();
		mStyleListInfo.axisIndex = mChartStyleListInfo.nChartStyleCnt;
		mStyleListInfo.indices = mChartStyleListInfo.nChartStyleList;
		return mStyleListInfo;
	}
	
	@Override
	public ShapeBevelType getBevelStyle() {
		return null;
	}
	
	@Override
	public void setRotationPreset(ShapeRotationPreset type) {
	}
	
	@Override
	public ShapeRotationPreset getRotationStyle() {
		return null;
	}
	
	@Override
	public float getRotationAngle() {
		return 0;
	}
	
	@Override
	public void setReflectPreset(ShapeReflectPreset style) {
	}
	
	@Override
	public ShapeReflectPreset getReflectStyle() {
		return null;
	}
	
	@Override
	public void setAlignment(ShapeAlignType type) {
		mEventHandler.setAlignment(type);
	}
	
	@Override
	public int getArrangeIndex() {
		return 0;
	}
	
	@Override
	public void setArrangeOrder(ShapeArrangeOrder type) {
	}
	
	@Override
	public ShapeFillType getFillStyle() {
		return null;
	}
	
	@Override
	public long getFillColor() {
		return 0;
	}
	
	@Override
	public void setShapeTint(int hsl){
	}
	
	@Override
	public void setShapeBrightness(int hsl){
	}
	
	@Override
	public void setShapeOutline(int hsl){
	}
	
	@Override
	public void setFrameGroup(boolean group) {
	}
	
	@Override
	public void setShapeProperty(ChartModifyType type, String value) {
		mChartSettings.setAxisTitle(type, value);
	}
	
	@Override
	public void setFloatProperty(String fontName, float ratio) {
		mChartFormat.setChartFont(fontName, ratio);
	}
	
	@Override
	public void setBrightness(int nValue) {
		mChartSettings.setLegendPosition(nValue);
	}
	
	@Override
	public void setShadowOffset(int type, int value) {
		mChartSettings.setDataLabelType(type, value);
	}
	
	@Override
	public void setBoolOption(int option, boolean isEnabled) {
		mChartSettings.setValueLabelFlag(option, isEnabled);
	}
	
	@Override
	public void setName(String name) {
		mChartSettings.setChartTitle(name);
	}
	
	@Override
	public void setVisible(boolean isVisibile) {
		mChartState.setPlotVisible(isVisibile);
	}
	
	@Override
	public void setTextWrap(ShapeTextWrap type) {
	}	

	// 엔진의 차트 종류/하위 종류를 차트 인덱스로 변환
	@Override
	public int getCount(boolean bChart) {
		// Stays -1 when ds is null, or when a known main type comes with a subtype that the second
		// switch does not map; for example, type 1 with position 7 leaves test4 UNKNOWN, no bar
		// case matches, and -1 is returned.
		int result = -1;
		ChartElementInfo ds = getTextOption(bChart);
		if (ds != null) {
			SheetChartType test = SheetChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetColumnChartType test1 = SheetColumnChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetLineChartType test2 = SheetLineChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetPieChartType test3 = SheetPieChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetBarChartType test4 = SheetBarChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetAreaChartType test5 = SheetAreaChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetRadarChartType test6 = SheetRadarChartType.SHEET_CHART_TYPE_UNKNOWN;
			SheetSurfaceChartType test7 = SheetSurfaceChartType.SHEET_CHART_TYPE_UNKNOWN;
			// The first stage turns the engine's main type (ds.type) into a chart family and the
			// subtype (ds.position) into a variant of that family. Doughnut (6) and scatter (4)
			// ignore the subtype, and a main type outside 0 to 8 leaves test UNKNOWN.
			switch (ds.type) {
			case 1:
				test = SheetChartType.SHEET_CHART_TYPE_BAR;
				switch (ds.position) {
				case 1:
					test4 = SheetBarChartType.SHEET_CHART_CLUSTERD_BAR;
					break;
				case 2:
					test4 = SheetBarChartType.SHEET_CHART_STACKED_BAR;
					break;
				case 3:
					test4 = SheetBarChartType.SHEET_CHART_PERCENT_BAR;
					break;
				case 4:
					test4 = SheetBarChartType.SHEET_CHART_3D_CLUSTERD_BAR;
					break;
				case 5:
					test4 = SheetBarChartType.SHEET_CHART_3D_STACKED_BAR;
					break;
				case 6:
					test4 = SheetBarChartType.SHEET_CHART_3D_PERCENT_BAR;
					break;
				}
				break;
			case 0:
				test = SheetChartType.SHEET_CHART_TYPE_COLUMN;
				switch (ds.position) {
				case 1:
					test1 = SheetColumnChartType.SHEET_CHART_CLUSTERD_COLUMN;
					break;
				case 2:
					test1 = SheetColumnChartType.SHEET_CHART_STACKED_COLUMN;
					break;
				case 3:
					test1 = SheetColumnChartType.SHEET_CHART_PERCENT_COLUMN;
					break;
				case 4:
					test1 = SheetColumnChartType.SHEET_CHART_3D_CLUSTERD_COLUMN;
					break;
				case 5:
					test1 = SheetColumnChartType.SHEET_CHART_3D_STACKED_COLUMN;
					break;
				case 6:
					test1 = SheetColumnChartType.SHEET_CHART_3D_PERCENT_COLUMN;
					break;
				case 7:
					test1 = SheetColumnChartType.SHEET_CHART_3D_COLUMN;
					break;
				}
				break;
			case 3:
				test = SheetChartType.SHEET_CHART_TYPE_LINE;
				// Only subtypes 4 to 7 are recognized for lines, so subtypes 1 to 3 leave test2
				// UNKNOWN and getCount returns -1.
				switch (ds.position) {
				case 4:
					test2 = SheetLineChartType.SHEET_CHART_LINE_WITH_MARKERS;
					break;
				case 5:
					test2 = SheetLineChartType.SHEET_CHART_STACKED_LINE;
					break;
				case 6:
					test2 = SheetLineChartType.SHEET_CHART_STACKED_LINE_WITH_MARKERS;
					break;
				case 7:
					test2 = SheetLineChartType.SHEET_CHART_3D_LINE;
					break;
				}
				break;
			case 2:
				test = SheetChartType.SHEET_CHART_TYPE_PIE;
				switch (ds.position) {
				case 1:
					test3 = SheetPieChartType.SHEET_CHART_PIE;
					break;
				case 2:
					test3 = SheetPieChartType.SHEET_CHART_3D_PIE;
					break;
				}
				break;
			case 6:
				test = SheetChartType.SHEET_CHART_TYPE_DOUGHNUT;
				break;
			case 4:
				test = SheetChartType.SHEET_CHART_TYPE_SCATTER;
				break;
			case 7:
				test = SheetChartType.SHEET_CHART_TYPE_RADAR;
				switch (ds.position) {
				case 1:
					test6 = SheetRadarChartType.SHEET_CHART_RADAR;
					break;
				case 2:
					test6 = SheetRadarChartType.SHEET_CHART_MARKER_RADAR;
					break;
				case 3:
					test6 = SheetRadarChartType.SHEET_CHART_FILLED_RADAR;
					break;
				}
				break;
			case 5:
				test = SheetChartType.SHEET_CHART_TYPE_AREA;
				switch (ds.position) {
				case 1:
					test5 = SheetAreaChartType.SHEET_CHART_AREA;
					break;
				case 2:
					test5 = SheetAreaChartType.SHEET_CHART_STACKED_AREA;
					break;
				case 3:
					test5 = SheetAreaChartType.SHEET_CHART_PERCENT_AREA;
					break;
				case 4:
					test5 = SheetAreaChartType.SHEET_CHART_3D_AREA;
					break;
				case 5:
					test5 = SheetAreaChartType.SHEET_CHART_3D_STACKED_AREA;
					break;
				}
				break;
			case 8:
				test = SheetChartType.SHEET_CHART_TYPE_SURFACE;
				switch (ds.position) {
				case 1:
					test7 = SheetSurfaceChartType.SHEET_CHART_3D_SURFACE;
					break;
				case 2:
					test7 = SheetSurfaceChartType.SHEET_CHART_3D_WIRE_SURFACE;
					break;
				case 3:
					test7 = SheetSurfaceChartType.SHEET_CHART_CONTOUR;
					break;
				case 4:
					test7 = SheetSurfaceChartType.SHEET_CHART_WIRE_CONTOUR;
					break;
				}
				break;
			}
			
			switch (test) {
			case SHEET_CHART_TYPE_AREA:
				// PERCENT_AREA, which the first stage sets for type 5 with position 3, has no case
				// here, so that combination returns -1.
				switch (test5) {
				case SHEET_CHART_AREA:
					result = 13;
					break;
				case SHEET_CHART_STACKED_AREA:
					result = 14;
					break;
				case SHEET_CHART_3D_AREA:
					result = 15;
					break;
				case SHEET_CHART_3D_STACKED_AREA:
					result = 16;
					break;
				}
				break;
			case SHEET_CHART_TYPE_BAR:
				switch (test4) {
				case SHEET_CHART_CLUSTERD_BAR:
					result = 7;
					break;
				case SHEET_CHART_STACKED_BAR:
					result = 8;
					break;
				case SHEET_CHART_PERCENT_BAR:
					result = 9;
					break;
				case SHEET_CHART_3D_CLUSTERD_BAR:
					result = 10;
					break;
				case SHEET_CHART_3D_STACKED_BAR:
					result = 11;
					break;
				case SHEET_CHART_3D_PERCENT_BAR:
					result = 12;
					break;
				}
				break;
			case SHEET_CHART_TYPE_COLUMN:
				switch (test1) {
				case SHEET_CHART_CLUSTERD_COLUMN:
					result = 0;
					break;
				case SHEET_CHART_STACKED_COLUMN:
					result = 1;
					break;
				case SHEET_CHART_PERCENT_COLUMN:
					result = 2;
					break;
				case SHEET_CHART_3D_CLUSTERD_COLUMN:
					result = 3;
					break;
				case SHEET_CHART_3D_STACKED_COLUMN:
					result = 4;
					break;
				case SHEET_CHART_3D_PERCENT_COLUMN:
					result = 5;
					break;
				case SHEET_CHART_3D_COLUMN:
					result = 6;
					break;
				}
				break;
			case SHEET_CHART_TYPE_DOUGHNUT:
				result = 19;
				break;
			case SHEET_CHART_TYPE_LINE:
				switch (test2) {
				case SHEET_CHART_LINE_WITH_MARKERS:
					result = 31;
					break;
				case SHEET_CHART_STACKED_LINE:
					result = 32;
					break;
				case SHEET_CHART_STACKED_LINE_WITH_MARKERS:
					result = 33;
					break;
				case SHEET_CHART_3D_LINE:
					result = 34;
					break;
				}
				break;
			case SHEET_CHART_TYPE_PIE:
				switch (test3) {
				case SHEET_CHART_PIE:
					result = 17;
					break;
				case SHEET_CHART_3D_PIE:
					result = 18;
					break;
				}
				break;
			case SHEET_CHART_TYPE_RADAR:
				switch (test6) {
				case SHEET_CHART_RADAR:
					result = 28;
					break;
				case SHEET_CHART_MARKER_RADAR:
					result = 29;
					break;
				case SHEET_CHART_FILLED_RADAR:
					result = 30;
					break;
				}
				break;
			case SHEET_CHART_TYPE_SCATTER:
				result = 20;
				break;
			case SHEET_CHART_TYPE_SURFACE:
				switch (test7) {
				case SHEET_CHART_3D_SURFACE:
					result = 24;
					break;
				case SHEET_CHART_3D_WIRE_SURFACE:
					result = 25;
					break;
				case SHEET_CHART_CONTOUR:
					result = 26;
					break;
				case SHEET_CHART_WIRE_CONTOUR:
					result = 27;
					break;
				}
				break;
			// An unrecognized main type yields 0, the same index as a clustered column.
			case SHEET_CHART_TYPE_UNKNOWN:
				result = 0;
				break;
			}
		}
		return result;
	}
	
	@Override
	public void setContrast(int nValue) {
		mChartFormat.setChartStyle(nValue);
	}
	
	@Override
	public void setMultiSelect(boolean isMulti) {
		// The engine takes the flag as an int, 1 for true and 0 for false.
		if(isMulti)
			evInterface.ISetMultiSelect(1);
		else
			evInterface.ISetMultiSelect(0);
	}	

	@Override
	public ChartElementInfo getTextOption(boolean bChart) {
		boolean CHART = true;
		// The struct is read without a null check, so a null from the engine ends the call with a
		// NullPointerException before the holder is touched.
		CHART_DATA CHART_DATA = evInterface.IGetChartInfo(bChart);
		mChartDataInfo.type			= CHART_DATA.nMainType;
		mChartDataInfo.position		= CHART_DATA.nSubType;
		
		// A fresh CellRange is made on every call, so a range that a caller kept from an earlier
		// call is not overwritten, even though the holder itself is reused.
		mChartDataInfo.range = new CellRange();
		mChartDataInfo.range.startRow	= CHART_DATA.tRange.nRow1;
		mChartDataInfo.range.startCol	= CHART_DATA.tRange.nCol1;	
		mChartDataInfo.range.endRow	= CHART_DATA.tRange.nRow2;
		mChartDataInfo.range.endCol	= CHART_DATA.tRange.nCol2;		
		mChartDataInfo.range.left	= CHART_DATA.tRange.nLeft;
		mChartDataInfo.range.top	= CHART_DATA.tRange.nTop;
		mChartDataInfo.range.right	= CHART_DATA.tRange.nRight;
		mChartDataInfo.range.bottom	= CHART_DATA.tRange.nBottom;
		
		mChartDataInfo.title		= CHART_DATA.szRange;		
		mChartDataInfo.size			= CHART_DATA.bSeriesInRows;
		mChartDataInfo.xTitle		= CHART_DATA.szTitle;
		mChartDataInfo.yTitle		= CHART_DATA.szXAxisTitle;
		mChartDataInfo.legendText	= CHART_DATA.szYAxisTitle;
		mChartDataInfo.colorIndex	= CHART_DATA.nLegend;
		mChartDataInfo.styleIndex	= CHART_DATA.nStyleID;
		// The engine passes flags as ints: any nonzero value becomes true and 0 becomes false, so
		// a bExternData of 2 gives true.
		mChartDataInfo.visible		= (CHART_DATA.bExternData == 0) ? false : CHART;
		mChartDataInfo.bold			= (CHART_DATA.bPlotVisOnly == 0) ? false : CHART;
		
	    return mChartDataInfo;
	}
	
	@Override
	public ChartPropertyBuffer getGlowInfo() {
		// Copies the axes struct into the reused holder one field per line; as with the other
		// getters, the holder names differ from the struct fields they take.
		CHART_AXES chartAxes = evInterface.IGetChartAxesInfo();
		mAxesInfo.size		= chartAxes.nChart;
		mAxesInfo.names		= chartAxes.bExistAxes;
		mAxesInfo.ids		= chartAxes.bAxesInfo;
		mAxesInfo.types		= chartAxes.nAlignment;
		mAxesInfo.chars		= chartAxes.bScaleInfo;			// 각각 축에 대한 배율 조정값들
		mAxesInfo.values	= chartAxes.dLogBase;			// 로그 축으로 만들기 위한 베이스 값
		mAxesInfo.flags		= chartAxes.nUnitIndex;			// 단위 설정
		mAxesInfo.separator	= chartAxes.bHasMinusValue;
		
		return mAxesInfo;
	}
	
	@Override
	public void setGlowColor(int nColor) {
		mChartValueCalc.setChartStyle(nColor);
	}
	
	@Override
	public void setGlowRadius(int nRedius) {
	}
	
	@Override
	public ShapeGlowInfo getGlowStyle() {
		return null;
	}	
	
	@Override
	public String[] getNames() {
		// Passes the engine's font name array to the caller unchanged.
		return evInterface.IGetUseFontNames();
	}
	
	@Override
	public void setSoftEdgeSize(int nSize) {
		mChartFormat.setDataLabelSeries(nSize);
	}
	
	@Override
	public void setSoftEdgeRadius(int nRedius) {
	}
	
	@Override
	public int getCurrentIndex() {
		// Returns the current style id read directly from the engine, not from mStyleListInfo.
		return evInterface.IGetChartStyleInfo();
	}
	
	@Override
	public void setQuickStylePreset(int nValue) {
		mChartFormat.setDataLabelValue(nValue);
	}
	
	@Override
	public void setReflect(boolean bValue) {
		mChartSettings.setAxisLabelFlag(bValue);
	}
	
	@Override
	public void setSelected(boolean bValue) {
		mChartSettings.setAutoScaling(bValue);
	}
	
	@Override
	public void setGrouped(boolean bValue) {
		mChartSettings.setSecondaryFlag(bValue);
	}
	
	@Override
	public void setLocked(boolean bValue) {
		mChartSettings.setAxisVisible(bValue);
	}
	
	@Override
	public void setShadowAngle(int nAngle) {
	}
	
	@Override
	public void setImageSharpen(int nValue) {
	}
	
	@Override
	public void setImageAlpha(int nValue) {
	}
	
	@Override
	public void setReflectSize(int nSize) {
	}
	
	@Override
	public void setReflectDistance(int nDistance) {
	}
	
	@Override
	public void setReflectTransparency(int nAlpha) {
	}
	
	@Override
	public void resetPictureCorrection() {
		// Delegates to swapRowsColumns on mChartState, the same object that setCroppingMode and
		// setVisible write to.
		mChartState.swapRowsColumns();
	}
	
	@Override
	public boolean isMultiSelect() {
		// Reads the plot-visibility state that setVisible stores in mChartState, so the value
		// reflects the last setVisible call on this instance.
		return mChartState.isPlotVisible();
	}
	
	@Override
	public void setAnimated(boolean bAnimated) {
		// In any editor mode other than 2 this call does nothing, and reset below follows the same
		// rule.
		if(evInterface.IGetEditorMode_Editor() == 2)
			evInterface.IChartDataRangeModify(bAnimated);
	}
	
	@Override
	public void reset() {
		if(evInterface.IGetEditorMode_Editor() == 2)
			evInterface.IChartDataRangeEnd();
	}
	
	@Override
	public ChartLabelInfo getReflectInfo() {
		CHART_FONT mChartFont = evInterface.IGetChartFontData();
		// Every slot of labels gets the same font name, and the array length comes from the holder
		// rather than the engine; with a zero-length array only spacing is updated.
		for(int i=0; i<mFontInfo.labels.length; i++)
		{
			mFontInfo.labels[i] = mChartFont.fName;
		}
		mFontInfo.spacing = mChartFont.fRatio;
		return mFontInfo;
	}
	
	@Override
	public SeriesInfo getSoftEdgeInfo() {
		boolean CHART = true;
		// The engine is always queried with true here, whatever the caller wants, unlike
		// getTextOption, which passes its argument through.
		CHART_DATA CHART_DATA = evInterface.IGetChartInfo(CHART);
		mSeriesInfo.mainType = CHART_DATA.nMainType;
		
		// Flattens the series data series by series: with 2 series and 3 items, mlabels has 6
		// entries, and series 1, item 0 lands at index 3. serialData must hold at least nSerialCnt
		// rows, each with at least nItemCnt strings, or the copy throws
		// ArrayIndexOutOfBoundsException. With no series data, mlabels is null rather than an
		// empty array.
		if(CHART_DATA.serialData != null && CHART_DATA.nSerialCnt > 0)
		{
			// A new array is allocated on each call, so an array that a caller kept from an
			// earlier call keeps its old contents.
			mSeriesInfo.mlabels = new String[CHART_DATA.nSerialCnt*CHART_DATA.nItemCnt];
			
			int nCount = 0;
			for( int i=0; i< CHART_DATA.nSerialCnt; i++)
			{
				for (int j=0; j<CHART_DATA.nItemCnt; j++)
				{
					mSeriesInfo.mlabels[nCount++]=CHART_DATA.serialData[i].strRow[j];
				}
			}
		}
		else
			mSeriesInfo.mlabels = null;
		
		mSeriesInfo.serialName			= CHART_DATA.strSerialName;
		mSeriesInfo.itemName			= CHART_DATA.strItemName;

		mSeriesInfo.itemCount			= CHART_DATA.nItemCnt;
		mSeriesInfo.serialCount			= CHART_DATA.nSerialCnt;

		mSeriesInfo.seriesInRows		= CHART_DATA.bSeriesInRows;

		// Null titles become empty strings here, so this holder never carries a null title,
		// whereas getTextOption passes the title strings through as they are.
		if(CHART_DATA.szTitle != null)
			mSeriesInfo.title			= CHART_DATA.szTitle;
		else
			mSeriesInfo.title			= "";
		
		if(CHART_DATA.szXAxisTitle != null)
			mSeriesInfo.xAxisTitle		= CHART_DATA.szXAxisTitle;
		else
			mSeriesInfo.xAxisTitle		= "";
		if(CHART_DATA.szYAxisTitle != null)
			mSeriesInfo.yAxisTitle		= CHART_DATA.szYAxisTitle;
		else
			mSeriesInfo.yAxisTitle		= "";
		
		mSeriesInfo.legend				= CHART_DATA.nLegend;
		mSeriesInfo.subType				= CHART_DATA.nSubType;
		mSeriesInfo.styleId				= CHART_DATA.nStyleID;
		
		// Each flag below follows the same rule: 0 is false and any other value is true.
		// seriesInRows above keeps the raw engine value alongside this boolean form.
		mSeriesInfo.plotVisibleOnly		= (CHART_DATA.bPlotVisOnly == 0) ? false : true;
		mSeriesInfo.seriesInRowsFlag	= (CHART_DATA.bSeriesInRows == 0) ? false : true;		
		mSeriesInfo.placeHolder			= (CHART_DATA.bPlaceHolder == 0) ? false : true;
		mSeriesInfo.titleOverlay		= (CHART_DATA.bTitleOverlay == 0) ? false : true;
		// True when either the column or the row hide info reports a positive count; a missing
		// hide info counts as no hidden cells.
		mSeriesInfo.bExistHideCell		= (CHART_DATA.colHideInfo != null && CHART_DATA.colHideInfo.sCount > 0)
				|| (CHART_DATA.rowHideInfo != null && CHART_DATA.rowHideInfo.sCount > 0);
		return mSeriesInfo;
	}

	@Override
	public ShapeShadowInfo getSoftEdgeStyle() {
		return null;
	}
	
	@Override
	public boolean isObjectClicked() {
		// The result comes straight from the engine's sheet-level object click test, with no
		// chart-specific logic.
		return evInterface.ISheetIsObjClicked();
	}
}
