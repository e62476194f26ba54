package com.privenex.office.evengine;

/**
 * THUMBNAIL_DATA
 *
 */
public class EV$THUMBNAIL_DATA implements Cloneable
	{
		public int nThumbnailIdx;
		public int nTableOption;
		public int nCategory;
		public int eStartTableStyle;
		public int nWidth;
		public int nHeight;
		public int nThumbnailCnt;
		public int eThumbnailType;
		public int nThemeFormatSchemeType;
		/**
		 * dForeColor is a long; clear() resets it to 0 along with the int fields.
		 */
		public long dForeColor;
		public String szText;
		
		final EV this$0;
		
		public EV$THUMBNAIL_DATA(EV p)
		{
			super();
			this$0 = p;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nThumbnailIdx  = 0;
			nTableOption  = 0;
			nCategory  = 0;
			eStartTableStyle = 0;
			nHeight  = 0;
			nWidth  = 0;
			nThumbnailCnt  = 0;
			eThumbnailType  = 0;
			nThemeFormatSchemeType = 0;
			dForeColor = 0;
			szText  = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$THUMBNAIL_DATA clone() throws CloneNotSupportedException
		{
			EV$THUMBNAIL_DATA clone = (EV$THUMBNAIL_DATA)super.clone();

			// szText is null until clear() runs; a null stays null in the copy, and any other
			// value is copied into a new String.
			if(szText != null)
				clone.szText = new String(szText);

			return clone;
		}
		
	}
