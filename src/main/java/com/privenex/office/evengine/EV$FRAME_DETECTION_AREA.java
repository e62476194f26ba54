package com.privenex.office.evengine;

public class EV$FRAME_DETECTION_AREA implements Cloneable
{
	final int CTRLBOX_MARGIN = 13;
	final int ROTATION_CTRLBOX_HEIGHT = 28;
	final int FRAME_DETECTION_MARGIN = 5;
	final int SHEET_DETECTION_MARGIN = 20;
	final int VML_SHAPE_HANDLE_POS_MARGIN = 300;
	final int ADJUST_HANDLE_DETECTION_MARGIN = 20;
	
	/**
	 * The working margins start from the constants above and may be changed per instance, while
	 * the constants stay fixed.
	 */
	public int m_nCtrlBoxMargin;
	public int m_nRotCtrlBoxHeight;
	public int m_nFrameDetectionMargin;
	public int m_nSheetDetectionMargin;
	public int m_nVMLShapeHandlePosMargin;
	public int m_nAdjustHandleDetectionMargin;
	
	// [System DP Scale]
	public double  m_dDeviceDIP;
	
	final EV outer;
	
	
	
	public EV$FRAME_DETECTION_AREA(EV ev)
	{
		outer = ev;
		m_nCtrlBoxMargin = CTRLBOX_MARGIN;
		m_nRotCtrlBoxHeight = ROTATION_CTRLBOX_HEIGHT;
		m_nFrameDetectionMargin = FRAME_DETECTION_MARGIN;
		m_nSheetDetectionMargin = SHEET_DETECTION_MARGIN;
		m_nVMLShapeHandlePosMargin = VML_SHAPE_HANDLE_POS_MARGIN;
		m_nAdjustHandleDetectionMargin = ADJUST_HANDLE_DETECTION_MARGIN;
		
		// The scale starts at 1 until a device value is assigned.
		m_dDeviceDIP = 1;
	}

	@Override
	protected EV$FRAME_DETECTION_AREA clone() throws CloneNotSupportedException
	{
		// All fields are primitives, so the shallow copy is independent apart from the shared
		// outer reference.
		EV$FRAME_DETECTION_AREA clone = (EV$FRAME_DETECTION_AREA) super.clone();
		return clone;
	}

}
