package com.privenex.office.evengine;

/**
 * TABLE_INFO.
 *
 */
public class EV$TABLE_INFO implements Cloneable
	{
		public int nID;
		public int nTableStyleID;
		public int nTableStyleAtt;
		public String szTableName;
		public EV$RANGE tableRange;
		
		final EV this$0;
		
		public EV$TABLE_INFO(EV p)
		{
			super();
			this$0 = p;
			// tableRange is created here, so clear() can call tableRange.clear() without a null
			// check.
			tableRange = new EV$RANGE(p);
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear() 
		{
			nTableStyleAtt = 0;
			nTableStyleID = 0;
			nID = 0;
			szTableName = "";
			tableRange.clear();			
		}

		/** 복사된 정보로 멤버변수를 초기화한다. (tableRange는 공유) */
		
		protected EV$TABLE_INFO clone() throws CloneNotSupportedException
		{
			// The copy shares tableRange with the source, so clearing either one clears the range
			// of both.
			EV$TABLE_INFO clone = (EV$TABLE_INFO)super.clone();
			
			if(szTableName != null)
				clone.szTableName = new String(szTableName);
			
			return clone;
		}
	}
