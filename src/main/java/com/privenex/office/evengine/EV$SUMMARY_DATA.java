package com.privenex.office.evengine;

/**
 * Summary data
 */
public class EV$SUMMARY_DATA implements Cloneable
	{
		public boolean	bSavePreview;
		public int 		nPage;
		public int 		nWords;
		public String 	szTitle;
		public String 	szAuthor;
		public String 	szModifiedBy;

		final EV this$0;

		public EV$SUMMARY_DATA(EV p)
		{
			super();
			this$0 = p;
			// The strings start empty rather than null, so they are non-null even before clear().
			szTitle = new String();
			szAuthor = new String();
			szModifiedBy = new String();			
		}

		void clear()
		{
			szModifiedBy = "";
			szAuthor = "";
			szTitle = "";
			nWords = 0;
			nPage = 0;
			bSavePreview = false;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected Object clone() throws CloneNotSupportedException
		{
			// Strings are immutable, so shared references in this shallow copy cannot change
			// through either object.
			EV$SUMMARY_DATA clone = (EV$SUMMARY_DATA)super.clone();

			return clone;
		}
	}
