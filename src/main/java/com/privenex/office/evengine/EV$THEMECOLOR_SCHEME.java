package com.privenex.office.evengine;

/**
 * THEMECOLOR_SCHEME.
 *
 */
public class EV$THEMECOLOR_SCHEME implements Cloneable
	{
		

		public int nThemeColorScheme;
		public String szThemeColorSchemeName;
		public long[]  nColorValue;
		public int nColorType;
		
		final EV this$0;
		
		public EV$THEMECOLOR_SCHEME(EV p)
		{
			super();
			this$0 = p;
			szThemeColorSchemeName = "";
			// Fixed at 12 entries; clear() zeroes them in place and keeps the length.
			nColorValue = new long[ 12 ];
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nThemeColorScheme = 0;
			szThemeColorSchemeName = "";
			if( nColorValue != null )
			{					
				for( int i = 0 ; i < nColorValue.length ; i++ )
				{
					nColorValue[i] = 0;
				}
			}
			nColorType = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$THEMECOLOR_SCHEME clone() throws CloneNotSupportedException
		{
			EV$THEMECOLOR_SCHEME clone = (EV$THEMECOLOR_SCHEME)super.clone();

			// The copy gets its own array of the same length, so writing colors in one object does
			// not change the other.
			if(nColorValue != null)

				clone.nColorValue = (long[]) nColorValue.clone();	

			return clone;
		}
	}
