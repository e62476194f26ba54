package com.privenex.office.evengine;

/**
 * 테두리 선 정보.
 *
 */
public class EV$TEXT_BORDER_LINE_INFO implements Cloneable
	{
		public int nBorderLineStyleID;
		/**
		 * The color is a long while the other border fields are ints; clear() and clone() treat
		 * all of them as plain values.
		 */
		public long nBorderLineColor;
		public int nBorderLineType;
		public int nBorderLineWidth;
		
		final EV this$0;

		public EV$TEXT_BORDER_LINE_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nBorderLineWidth = 0;
			nBorderLineStyleID = 0;
			nBorderLineType = 0;
			nBorderLineColor = 0;


		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TEXT_BORDER_LINE_INFO clone() throws CloneNotSupportedException
		{
			EV$TEXT_BORDER_LINE_INFO clone = (EV$TEXT_BORDER_LINE_INFO)super.clone();

			return clone;
		}
	}
