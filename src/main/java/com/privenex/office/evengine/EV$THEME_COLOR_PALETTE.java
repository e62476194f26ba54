package com.privenex.office.evengine;

/**
 * THEME_COLOR_PALETTE.
 *
 */
public class EV$THEME_COLOR_PALETTE implements Cloneable
	{
		/**
		 * Length of nColorValue as allocated in the constructor: 60 entries.
		 */
		public static final int BR_THEMECOLOR_PALETTE_COUNT 	= 60;	

		public int nThemeColorScheme;
		public long[]  nColorValue;
		
		final EV this$0;
		
		public EV$THEME_COLOR_PALETTE(EV p)
		{
			super();
			this$0 = p;
			nColorValue = new long[ BR_THEMECOLOR_PALETTE_COUNT ];
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			nThemeColorScheme = 0;
			if( nColorValue != null )
			{					
				for( int i = 0 ; i < nColorValue.length ; i++ )
				{
					nColorValue[i] = 0;
				}
			}
		}

		/** 복사본을 만든다. (nColorValue 배열은 공유) */
		
		protected EV$THEME_COLOR_PALETTE clone() throws CloneNotSupportedException
		{
			// The clone shares nColorValue, so clear() on either object zeroes the colors of both.
			EV$THEME_COLOR_PALETTE clone = (EV$THEME_COLOR_PALETTE)super.clone();

			return clone;
		}
	}
