package com.privenex.office.evengine;

/**
 * TABLE_PEN_CMD.
 *
 */
public class EV$TABLE_PEN_CMD implements Cloneable
	{
		public int cmd_type;
		public boolean isTablePenMode;
		public int nPenType;
		public int nWidth;
		public int nThemePaletteIdx;
		public long nColor;
		public int nTableInfoMask;
		public int nTablePenPreset ;

		final EV this$0;

		public EV$TABLE_PEN_CMD(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{

			// Resets the pen mode flag to false and every numeric setting, including the long
			// nColor, to 0.
			cmd_type = 0;
			isTablePenMode = false;
			nPenType = 0;
			nWidth = 0;
			nThemePaletteIdx = 0;
			nColor = 0;
			nTableInfoMask = 0;
			nTablePenPreset = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */

		protected EV$TABLE_PEN_CMD clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so Object.clone() alone gives an independent copy.
			EV$TABLE_PEN_CMD clone = (EV$TABLE_PEN_CMD)super.clone();

			return clone;
		}
	}
