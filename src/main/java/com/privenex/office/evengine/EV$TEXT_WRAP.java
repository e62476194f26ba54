package com.privenex.office.evengine;

/**
 * TEXTBOX_WRAP Attribute.
 *
 */
public class EV$TEXT_WRAP implements Cloneable 
	{
		public int nWrapType;
		public double fLeftRunMargin;
		public double fTopRunMargin;
		public double fRightRunMargin;
		public double fBottomRunMargin;
		public int nWrapTextType;
		
		final EV this$0;
		
		public EV$TEXT_WRAP(EV p)
		{
			super();
			this$0 = p;
			// Only nWrapType is set here; the margins and nWrapTextType keep the Java default of 0
			// until clear().
			nWrapType = 0;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nWrapType = 0;			
			fLeftRunMargin = 0;		
			fTopRunMargin = 0;		
			fRightRunMargin = 0;	
			fBottomRunMargin = 0;	
			nWrapTextType = 0;		
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TEXT_WRAP clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so the shallow copy is independent.
			EV$TEXT_WRAP clone = (EV$TEXT_WRAP)super.clone();

			return clone;
		}
	}
