package com.privenex.office.evengine;

public class EV$SHAPE_TEXTBOX implements Cloneable {
	final EV owner;
	
	public EV$SHAPE_TEXTBOX(EV ev) {
		owner = ev;
		// nModifyMask starts at 1, not 0, and clear() restores 1 as well, so a reset instance has
		// one bit set; keep both places in step.
		nModifyMask = 1;
		nVertiAlign = 0;
		nTextFlow = 0;
	}

	// 수정할 값의 Bit Mask
	public int nModifyMask;

	// 세로 정렬
	public int nVertiAlign;

	// 텍스트 방향
	public int nTextFlow;

	// 텍스트 자동 Wrap
	public boolean bWrap;

	// 자동 Fit
	public boolean bFitShapeToText;

	// 자동 크기 맞춤
	public boolean bFitTextToShape;

	// 자동텍스트 색
	public boolean bNoAutoText;

	// 상하좌우 여백
	public float nBottomMargin;
	public float nRightMargin;
	public float nTopMargin;
	public float nLeftMargin;

	public void clear() { 
		nModifyMask = 1;
		nVertiAlign = 0;
		nTextFlow = 0;
		bWrap = false;
		bFitShapeToText = false;
		bFitTextToShape = false;
		bNoAutoText = false;
		nBottomMargin = 0;
		nRightMargin = 0;
		nTopMargin = 0;
		nLeftMargin = 0;
	}

	protected EV$SHAPE_TEXTBOX clone() throws CloneNotSupportedException {
		return (EV$SHAPE_TEXTBOX)super.clone();
	}
}
