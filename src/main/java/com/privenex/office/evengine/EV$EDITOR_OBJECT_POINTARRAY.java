package com.privenex.office.evengine;

import android.graphics.Point;

/**
 * Object-editing state unpacked from the engine's flat int array by setValue().
 */
public class EV$EDITOR_OBJECT_POINTARRAY implements Cloneable{
	//---------------------------------------------------------------------
	// EDITOR_OBJECT_POINTARRAY 상수 정의
	//---------------------------------------------------------------------

	public static final int MAX_ADJUSTHANDLE_ARRSIZE	= 10;
	public static final int MAX_SMART_GUIDES = 20;
	public static final int CHART_ELEMENTRGNSIZE = 96;

	public int nMultiObj;		// 다중 편집 개체 갯수
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE ptObjRange;		// 개체 편집 정보
	public int nObjPointCnt;
	public int bClipEnable;		// Clip 영역 설정되었는지 여부
	public Point clipStart;		// Clip Start 위치
	public Point clipEnd;			// Clip End 위치
	public int nAdjustHandleCnt;	// 핸들마커시 핸들핸드의 개수 (-1 : 핸들 핸들 사용 안함).
	public int nConnectionPointCnt;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT ptObjPoint[];		// 그림 정보
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT  ptAdjustHandlePoint[];	// Handle 정보.
	public int nAnimationOrderCnt;
	public int ptAnimationOrder[];
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT ptConnectionPoint[];			// 객체의 도킹포인트 정보
	public int nSmartGuidesCnt;					// SmartGuides Count
	public int ptSmartGuidesType[];			// SmartGuidesType
	public Point ptSmartGuidesStart[];		// SmartGuides의 시작
	public Point ptSmartGuidesEnd[];			// SmartGuides의 끝

	// the length check in setValue follows the assertion status of EV
	private static final boolean assertionsOff = !EV.class.desiredAssertionStatus();
	
	//====================================================================================
	//      Class : EDITOR_OBJECT_POINTARRAY
	//====================================================================================
	EV$EDITOR_OBJECT_POINTARRAY() {
		// Every slot of every array is filled here, because setValue writes into the slots' fields
		// directly.
		ptObjRange           = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE(this);
		ptObjPoint           = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[2];
		clipStart            = new Point();
		clipEnd              = new Point();
		// Adjust handles, animation order and connection points each have MAX_ADJUSTHANDLE_ARRSIZE
		// (10) slots. Their counts are stored separately.
		ptAdjustHandlePoint  = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[MAX_ADJUSTHANDLE_ARRSIZE];
		ptAnimationOrder     = new int[MAX_ADJUSTHANDLE_ARRSIZE];
		ptSmartGuidesType    = new int[MAX_SMART_GUIDES];
		ptSmartGuidesStart   = new Point[MAX_SMART_GUIDES];
		ptSmartGuidesEnd     = new Point[MAX_SMART_GUIDES];
		ptConnectionPoint    = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[MAX_ADJUSTHANDLE_ARRSIZE];

		ptObjPoint[0] = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);
		ptObjPoint[1] = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);
		
		for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
			ptAdjustHandlePoint[cnt] = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);
			ptConnectionPoint[cnt] = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);
		}
		for(int cnt = 0; cnt < MAX_SMART_GUIDES; cnt++) {
			ptSmartGuidesStart[cnt] = new Point();
			ptSmartGuidesEnd[cnt] = new Point();
		}
	}

	void clear() {
		EV$EDITOR_OBJECT_POINTARRAY clearObjPointArray = this;
		clearObjPointArray.nMultiObj = 0;
		clearObjPointArray.ptObjRange.clear();
		clearObjPointArray.nObjPointCnt = 0;
		clearObjPointArray.ptObjPoint[0].clear();
		clearObjPointArray.ptObjPoint[1].clear();
		clearObjPointArray.clipStart.set(0,0);
		clearObjPointArray.clipEnd.set(0,0);
		clearObjPointArray.bClipEnable = 0;
		// -1 means adjust handles are not used. Smart guides, connection points, animation order
		// and their counts are left untouched.
		clearObjPointArray.nAdjustHandleCnt = -1;
	}

	@Override
	protected EV$EDITOR_OBJECT_POINTARRAY clone()
			throws CloneNotSupportedException {
		EV$EDITOR_OBJECT_POINTARRAY cloneEditorObjectPointArray = (EV$EDITOR_OBJECT_POINTARRAY)super.clone();
		// Array clone() copies only the two slots, so both clones still hold the same point
		// objects. The other arrays and Points are shared outright.
		cloneEditorObjectPointArray.ptObjPoint = ptObjPoint.clone();
		cloneEditorObjectPointArray.ptObjRange = ptObjRange.clone();
		return cloneEditorObjectPointArray;
	}
	
	/**
	 * Each value is found only by its position, so this read order must match the producer's
	 * exactly. A boolean is true only for the value 1; any other value gives false.
	 */
	EV$EDITOR_OBJECT_POINTARRAY setValue(int[] iArr) {
		
		// 408 = 46 leading values + 100 (20 smart guides × 5) + 21, 11 and 21 (adjust handles,
		// animation order and connection points, each with its count) + 6 (locks and arrow sizes)
		// + 192 (96 chart X/Y pairs) + 6 chart fields + 5 guide values. Without assertions, a
		// short array throws ArrayIndexOutOfBoundsException partway, after earlier fields were
		// overwritten. Extra trailing values are ignored.
		if (!assertionsOff && iArr.length != 408) {
			throw new AssertionError();
		}
		
		int cur = 0;
		nMultiObj = iArr[cur++];
		ptObjRange.startPoint.x = iArr[cur++];
		ptObjRange.startPoint.y = iArr[cur++];
		ptObjRange.endPoint.x = iArr[cur++];
		ptObjRange.endPoint.y = iArr[cur++];
		ptObjRange.nRotateAngle = iArr[cur++];
		ptObjRange.sObjectSize.x = iArr[cur++];
		ptObjRange.sObjectSize.y = iArr[cur++];
		ptObjRange.nObjectType = iArr[cur++];
		ptObjRange.nObjectEditInfo = iArr[cur++];
		ptObjRange.eEditing = iArr[cur++];
		ptObjRange.eController = iArr[cur++];
		ptObjRange.editingStartPoint.x = iArr[cur++];
		ptObjRange.editingStartPoint.y = iArr[cur++];
		ptObjRange.editingEndPoint.x = iArr[cur++];
		ptObjRange.editingEndPoint.y = iArr[cur++];
		ptObjRange.nEditingAngle = iArr[cur++];
		ptObjRange.nFrameID = iArr[cur++];
		ptObjRange.startPointFromPage.x = iArr[cur++];
		ptObjRange.startPointFromPage.y = iArr[cur++];
		ptObjRange.bRotationEnabled = iArr[cur++];
		ptObjRange.bGroupEnabled = iArr[cur++];
		ptObjRange.bPureImage = iArr[cur++];
		clipStart.x = iArr[cur++];
		clipStart.y = iArr[cur++];
		clipEnd.x = iArr[cur++];
		clipEnd.y = iArr[cur++];
		bClipEnable = iArr[cur++];
		ptObjRange.nMarkingRectCount = iArr[cur++];
		nObjPointCnt = iArr[cur++];
		ptObjPoint[0].point.x = iArr[cur++];
		ptObjPoint[0].point.y = iArr[cur++];
		ptObjPoint[0].nObjectType = iArr[cur++];
		ptObjPoint[1].point.x = iArr[cur++];
		ptObjPoint[1].point.y = iArr[cur++];
		ptObjPoint[1].nObjectType = iArr[cur++];
		ptObjRange.startMarkDirection = iArr[cur++];
		ptObjRange.endMarkDirection = iArr[cur++];
		ptObjRange.bDML = iArr[cur++] == (1) ? true : false;
		ptObjRange.b2007DocxVML = iArr[cur++] == (1) ? true : false;
		ptObjRange.bSupport3D = iArr[cur++] == (1) ? true : false;
		ptObjRange.bSupport3DBevel = iArr[cur++] == (1) ? true : false;
		ptObjRange.b3D = iArr[cur++] == (1) ? true : false;
		ptObjRange.b3DBevel = iArr[cur++] == (1) ? true : false;
		ptObjRange.bSupportBgFillStyle = iArr[cur++] == (1) ? true : false;
		nSmartGuidesCnt = iArr[cur++];
		// All 20 slots are read whatever nSmartGuidesCnt says. Slots past the count still take the
		// values the array carries.
		for(int cnt = 0; cnt < MAX_SMART_GUIDES; cnt++) {
			ptSmartGuidesType[cnt] = iArr[cur++]; 
			ptSmartGuidesStart[cnt].x = iArr[cur++];
			ptSmartGuidesStart[cnt].y = iArr[cur++];
			ptSmartGuidesEnd[cnt].x = iArr[cur++];
			ptSmartGuidesEnd[cnt].y = iArr[cur++];
		}
		nAdjustHandleCnt = iArr[cur++];
		for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
			ptAdjustHandlePoint[cnt].point.x = iArr[cur++];
			ptAdjustHandlePoint[cnt].point.y = iArr[cur++];
		}
		nAnimationOrderCnt = iArr[cur++];
		for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
			ptAnimationOrder[cnt] = iArr[cur++];
		}
		nConnectionPointCnt = iArr[cur++]; 
		for(int cnt = 0; cnt < MAX_ADJUSTHANDLE_ARRSIZE; cnt++) {
			ptConnectionPoint[cnt].point.x = iArr[cur++];
			ptConnectionPoint[cnt].point.y = iArr[cur++];
		}		
		ptObjRange.nIsLineStartPointLock = iArr[cur++];
		ptObjRange.nIsLineEndPointLock = iArr[cur++];
		
		ptObjRange.sObjectSizeEx1.x = iArr[cur++];
		ptObjRange.sObjectSizeEx1.y = iArr[cur++];
		ptObjRange.sObjectSizeEx2.x = iArr[cur++];
		ptObjRange.sObjectSizeEx2.y = iArr[cur++];
		
		// X and Y alternate in pairs, X first.
		for(int cnt = 0; cnt < CHART_ELEMENTRGNSIZE; cnt++) {
			ptObjRange.ChartElementRangeElementRgnX[cnt] = iArr[cur++]; 
			ptObjRange.ChartElementRangeElementRgnY[cnt] = iArr[cur++]; 
		}
		ptObjRange.nChartElementRangeCnt = iArr[cur++];
		ptObjRange.nChartElementRangePtCnt = iArr[cur++];
		ptObjRange.nChartElementRangeDrawConnector = iArr[cur++];
		ptObjRange.nChartElementType = iArr[cur++];
		ptObjRange.nChartElementSeriesIndex = iArr[cur++];
		ptObjRange.bChartElementXAxis = iArr[cur++] == (1) ? true : false;
		
		// Guideline
		ptObjRange.nGuideType = iArr[cur++];
		ptObjRange.ptGuideStart.x = iArr[cur++];
		ptObjRange.ptGuideStart.y = iArr[cur++];
		ptObjRange.ptGuideEnd.x = iArr[cur++];
		ptObjRange.ptGuideEnd.y = iArr[cur++];
		
		return this;
	}
}
