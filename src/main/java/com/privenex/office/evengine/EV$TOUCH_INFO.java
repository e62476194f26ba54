package com.privenex.office.evengine;

/**
 * TOUCH_INFO.
 *
 */
public class EV$TOUCH_INFO implements Cloneable
	{
		public int nZoomScale;
		public int nHeight;
		public int nWidth;
		public int nYOffset;
		public int nXOffset;
		/**
		 * bResult and bSPos are ints, not booleans; clear() sets them to 0.
		 */
		public int bResult;
		public int bSPos;
		public int nPage;
		public int nY;
		public int nX;
		
		final EV this$0;

		public EV$TOUCH_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nZoomScale = 0;
			nHeight = 0;
			nWidth = 0;
			nYOffset = 0;
			nXOffset = 0;
			bResult = 0;
			bSPos = 0;
			nPage = 0;
			nY = 0;
			nX = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TOUCH_INFO clone() throws CloneNotSupportedException
		{
			// All ten fields are ints, so the shallow copy is already independent.
			EV$TOUCH_INFO clone = (EV$TOUCH_INFO)super.clone();
			
			return clone;
		}
	}
