package com.privenex.office.evengine;

/**
 * TABLE_GUIDES.
 *
 */
public class EV$TABLE_GUIDES implements Cloneable
	{
		public int a_row_top;
		public int a_row_bottom;
		public int a_row_left;
		public int a_row_right;
		public int a_col_top;
		public int a_col_bottom;
		public int a_col_left;
		public int a_col_right;
		
		final EV this$0;

		public EV$TABLE_GUIDES(EV p)
		{
			super();
			this$0 = p;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		public void clear()
		{
			// Zeroes all eight guide coordinates; the order differs from the declarations, but
			// every field is covered.
			a_col_bottom = 0;
			a_col_right = 0;
			a_col_top = 0;
			a_col_left = 0;
			a_row_bottom = 0;
			a_row_right = 0;
			a_row_top = 0;
			a_row_left = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$TABLE_GUIDES clone() throws CloneNotSupportedException
		{
			// Only int fields, so the shallow copy is independent of the source.
			EV$TABLE_GUIDES clone = (EV$TABLE_GUIDES)super.clone();

			return clone;
		}
	}
