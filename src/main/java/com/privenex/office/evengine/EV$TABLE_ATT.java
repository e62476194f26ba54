package com.privenex.office.evengine;

/**
 * TABLE_ATT.
 *
 */
public class EV$TABLE_ATT implements Cloneable
	{
		public int bAlign;
		public int bVerticalAlign;
		public int bAutoResizeByContent;
		public int bWholeTableSameCellMargin;
		public int bWidthType;
		/**
		 * The fields from nCellSpace to nRowHeading are long; clear() sets each of them to 0.
		 */
		public long nCellSpace;
		public long nCellRightMargin;
		public long nCellLeftMargin;
		public long nCellBottomMargin;
		public long nCellTopMargin;
		public long nBaseWidth;
		public long nWidth;
		public long nMask;
		public long nCellRightMarginExt;
		public long nCellLeftMarginExt;
		public long nCellBottomMarginExt;
		public long nCellTopMarginExt;
		public long nCellWidth;
		public long nColumnWidth;
		public long nRowHeading;
		public String pReplaceSubject;
		public String pReplaceComment;
		public int nRowColMoving;
		
		public int bTextArround;
		public int bCellWidthType;
		public int bRowHeightType;
		public int bColumnWidthType;
		public int nLeftMargin;	//표 왼쪽 여백
		public long nRowHeight;
		
		final EV this$0;
		
		public EV$TABLE_ATT(EV p)
		{
			super();
			this$0 = p;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// clear() leaves the alignment flags, width types, bTextArround, nLeftMargin and
			// nRowHeight unchanged; only the fields below are reset.
			nCellSpace = 0;
			nCellRightMargin = 0;
			nCellLeftMargin = 0;
			nCellBottomMargin = 0;
			nCellTopMargin = 0;
			nBaseWidth = 0;
			nWidth = 0;
			nMask = 0;
			nCellRightMarginExt = 0;
			nCellLeftMarginExt = 0;
			nCellBottomMarginExt = 0;
			nCellTopMarginExt = 0;
			nCellWidth = 0;
			nColumnWidth = 0;
			nRowHeading = 0;
			pReplaceSubject = "";
			pReplaceComment = "";
			nRowColMoving = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TABLE_ATT clone() throws CloneNotSupportedException
		{
			EV$TABLE_ATT clone = (EV$TABLE_ATT)super.clone();

			// A null string stays null in the copy; all primitive fields, including the long
			// margins, already come from super.clone().
			if(pReplaceSubject != null)
		
				clone.pReplaceSubject = new String(pReplaceSubject);
				
			if(pReplaceComment != null)
				
				clone.pReplaceComment = new String(pReplaceComment);

			return clone;
		}
	}
