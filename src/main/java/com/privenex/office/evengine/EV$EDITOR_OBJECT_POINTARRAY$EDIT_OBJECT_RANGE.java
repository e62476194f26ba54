package com.privenex.office.evengine;

import android.graphics.Point;

/**
 * Geometry and edit state of the selected object, written field by field by
 * EV$EDITOR_OBJECT_POINTARRAY.setValue.
 */
public class EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE implements Cloneable {
	public Point startPoint;					// 그림 위치 (좌측 상단)
	public Point endPoint;					// 그림 위치 (우측 하단)
	public Point sObjectSize;				// 그림 크기
	public int nRotateAngle;						// 회전 각도
	public int nObjectType;						// 객체 타입
	public int nObjectEditInfo;					// 객체의 Edit 정보
	public Point sObjectSizeEx1;			// Double Arrow 크기
	public Point sObjectSizeEx2;			// Double Arrow 크기
	public int eEditing;						// editing object type
	public int eController;						// controler
	public Point editingStartPoint;		// editing object의 start point
	public Point editingEndPoint;			// editing object의 end point
	public int nEditingAngle;					// editing object의 rotate angle
	public int nFrameID;							// frame id
	public Point startPointFromPage;			// Object의 시작 위치 (yoffset)
	public int bRotationEnabled;			// 회전 가능 여부
	public int bGroupEnabled;
	public int bPureImage;				// Objectd의 type이 CXS_OBJECT_TYPE_PURE_IMAGE인지 여부
	public int nMarkingRectCount;				// 마킹 사각형 count
	public int bHyperlinkEnabled;				// Hyperlink 있는 지 여부 (활성화 여부)
	
	public int startMarkDirection;		    //line 의  start dirction marking
	public int endMarkDirection;		    //line 의  end dirction marking
	
	public boolean bDML;							//DML 인지 체크 
	public boolean b2007DocxVML;
	public boolean bSupport3D;
	public boolean bSupport3DBevel;
	public boolean b3D;
	public boolean b3DBevel;
	public boolean bSupportBgFillStyle;
	
	//chart range
	public int nChartElementRangeCnt;
	public int nChartElementRangePtCnt;
	public int[] ChartElementRangeElementRgnX;
	public int[] ChartElementRangeElementRgnY;
	public int nChartElementRangeDrawConnector;
	public int nChartElementType;
	public int nChartElementSeriesIndex;
	public boolean bChartElementXAxis;
	
	public int nObjectMarkingRectCount;

	//guide line
	public int nGuideType;
	public Point ptGuideStart;
	public Point ptGuideEnd;

	public int nIsLineStartPointLock;
	public int nIsLineEndPointLock;	

	final EV$EDITOR_OBJECT_POINTARRAY pointArray;

	/**
	 * Every Point and both chart arrays are allocated before clear(), because clear() and setValue
	 * write through them without null checks.
	 */
	EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE(EV$EDITOR_OBJECT_POINTARRAY pointarray) {
		pointArray                     = pointarray;
		startPoint                     = new Point();
		endPoint                       = new Point();
		sObjectSize                    = new Point();
		sObjectSizeEx1                 = new Point();
		sObjectSizeEx2                 = new Point();
		editingStartPoint              = new Point();
		editingEndPoint                = new Point();
		startPointFromPage             = new Point();
		// 96 entries each, matching CHART_ELEMENTRGNSIZE, which setValue loops over.
		ChartElementRangeElementRgnX   = new int[96];
		ChartElementRangeElementRgnY   = new int[96];
		ptGuideStart                   = new Point();
		ptGuideEnd                     = new Point();

		clear();
	}
 
	void clear() { 
		EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE clearRange = this;
		// The assignments inside the arguments and set() both write 0, so each coordinate ends at
		// 0.
		startPoint.set(clearRange.startPoint.x = 0, clearRange.startPoint.y = 0);
		endPoint.set(clearRange.endPoint.x = 0, clearRange.endPoint.y = 0);
		sObjectSize.set(clearRange.sObjectSize.x = 0, clearRange.sObjectSize.y = 0);
		clearRange.nRotateAngle = 0;
		clearRange.nObjectType = 0;
		clearRange.nObjectEditInfo = 0;
		sObjectSizeEx1.set(clearRange.sObjectSizeEx1.x = 0, clearRange.sObjectSizeEx1.y = 0);
		sObjectSizeEx2.set(clearRange.sObjectSizeEx2.x = 0, clearRange.sObjectSizeEx2.y = 0);
		clearRange.nEditingAngle = 0;
		clearRange.nRotateAngle = 0;
		editingStartPoint.set(clearRange.editingStartPoint.x = 0, clearRange.editingStartPoint.y = 0);
		editingEndPoint.set(clearRange.editingEndPoint.x = 0, clearRange.editingEndPoint.y = 0);
		startPointFromPage.set(clearRange.startPointFromPage.x = 0, clearRange.startPointFromPage.y = 0);
		clearRange.nFrameID = 0;
		clearRange.eEditing = 0;
		// Unlike the other fields, eController clears to -1 and endMarkDirection clears to 1.
		clearRange.eController = -1;
		clearRange.bRotationEnabled = 0;
		clearRange.bGroupEnabled = 0;
		clearRange.bPureImage = 0;
		clearRange.bSupportBgFillStyle = false;
		clearRange.b3DBevel = false;
		clearRange.b3D = false;
		clearRange.bSupport3DBevel = false;
		clearRange.bSupport3D = false;
		clearRange.b2007DocxVML = false;
		clearRange.bDML = false;
		clearRange.nMarkingRectCount = 0;
		clearRange.bHyperlinkEnabled = 0;
		clearRange.startMarkDirection = 0;
		clearRange.endMarkDirection = 1;
		//ChartElementRange
		clearRange.nChartElementRangeCnt = 0;
		clearRange.nChartElementRangePtCnt = 0;
		clearRange.nChartElementRangeDrawConnector = 0;
		clearRange.nChartElementType = 0;
		clearRange.nChartElementSeriesIndex = 0;
		clearRange.bChartElementXAxis = false;
		// The chart region arrays and the two line-lock fields are not reset here. They keep their
		// last values until the next setValue.
		clearRange.nObjectMarkingRectCount = 0;			
		clearRange.nGuideType = 0;
		ptGuideStart.set(clearRange.ptGuideStart.x = 0, clearRange.ptGuideStart.y = 0);
		ptGuideEnd.set(clearRange.ptGuideEnd.x = 0, clearRange.ptGuideEnd.y = 0);		
	}

	@Override
	protected EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE clone()
			throws CloneNotSupportedException {
		// Shallow copy: the clone shares every Point, both chart arrays and the owning point array
		// with the original, so moving a point in one moves it in the other.
		EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE cloneEditorObjectRange = (EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE)super.clone();
		return cloneEditorObjectRange;
	}
}
