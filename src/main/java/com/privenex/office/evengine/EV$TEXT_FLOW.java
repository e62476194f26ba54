package com.privenex.office.evengine;

/**
 * TEXT_FLOW Attribute.
 *
 */
public class EV$TEXT_FLOW implements Cloneable 
	{
		public int bUndo;
		public int nTextFlow;
		public int nApplyTo;
		
		final EV this$0;
		
		public EV$TEXT_FLOW(EV p)
		{
			super();
			this$0 = p;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			bUndo = 0;		
			nTextFlow = 0;	
			nApplyTo = 0;	
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TEXT_FLOW clone() throws CloneNotSupportedException
		{
			// Every field is a primitive int, so the Object.clone() copy shares no state with the
			// source.
			EV$TEXT_FLOW clone = (EV$TEXT_FLOW)super.clone();

			return clone;
		}
	}
