package com.privenex.office.evengine;

/**
 * THEME_DATA.
 * 
 */
public class EV$THEME_DATA implements Cloneable
	{
		public int eThemeSet;
		public int nMasterIndex;
		public int nPPTThemeOpenMode;
		
		public String szFilePath;
		public String szThemeName;
		
		final EV this$0;
		
		public EV$THEME_DATA(EV p)
		{
			super();
			this$0 = p;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			eThemeSet = 0;
			nMasterIndex = 0;
			nPPTThemeOpenMode = 0;
			// The constructor leaves both strings null; they become empty only after clear().
			szFilePath = "";
			szThemeName = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$THEME_DATA clone() throws CloneNotSupportedException
		{
			EV$THEME_DATA clone = (EV$THEME_DATA)super.clone();

			// A null path or name stays null in the copy; otherwise the copy gets a new String.
			if(szFilePath != null)
				clone.szFilePath = new String(szFilePath);
			
			if(szThemeName != null)
				clone.szThemeName = new String(szThemeName);
			
			return clone;
		}
	}
