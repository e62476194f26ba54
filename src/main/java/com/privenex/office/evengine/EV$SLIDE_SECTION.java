package com.privenex.office.evengine;

/**
 * SLIDE_SECTION
 *
 */
public class EV$SLIDE_SECTION implements Cloneable
	{
		public int nEndPageNum;
		public int nStartPageNum;
		public int nMoveIndex;
		public int nIndex;
		public int nType;

		public String nStrName;
		
		/**
		 * Owning EV, set once in the constructor; clone() copies this reference, so the copy keeps
		 * the same owner.
		 */
		final EV this$0;

		public EV$SLIDE_SECTION(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nEndPageNum = 0;
			nStartPageNum = 0;
			nMoveIndex = 0;
			nIndex = 0;
			nType = 0;
			nStrName = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$SLIDE_SECTION clone() throws CloneNotSupportedException
		{
			EV$SLIDE_SECTION clone = (EV$SLIDE_SECTION)super.clone();

			// A null name stays null in the copy; otherwise the copy gets its own String.
			if(nStrName != null)
				clone.nStrName = new String(nStrName);

			return clone;
		}
	}
