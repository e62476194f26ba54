package com.privenex.office.evengine;

/**
 * TABLE_STYLE_INFO.
 *
 */
public class EV$TABLE_STYLE_INFO implements Cloneable
	{

		public int nID;
		public int nOption;
		
		final EV this$0;
		
		public EV$TABLE_STYLE_INFO(EV p)
		{
			super();
			this$0 = p;
			// Both fields are already 0 by Java default; clear() resets them again before reuse.
			nID = 0;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nID = 0;
			nOption = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TABLE_STYLE_INFO clone() throws CloneNotSupportedException
		{
			// Only ints, so no extra copying is needed.
			EV$TABLE_STYLE_INFO clone = (EV$TABLE_STYLE_INFO)super.clone();
			
			return clone;
		}
	}
