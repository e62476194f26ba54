package com.privenex.office.evengine;

/**
 * SLIDE_SHOW_SETTING
 *
 */
public class EV$SLIDE_SHOW_SETTING implements Cloneable
	{
		/** 슬라이드 쇼의 페이지 넘김 화면 모드 flag. */
		public int nSlideShowType;

		public int nType;
		public int nEndpage;
		public int nStartPage;
		public boolean nSlideshowLoop;
		public boolean nSlideshowAnimationWith;
		public boolean nSlideshowTiming;
		
		final EV this$0;

		public EV$SLIDE_SHOW_SETTING(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// Resets every field, including nSlideShowType, to zero or false so the object can be
			// refilled before each use.
			nType = 0;
			nEndpage = 0;
			nStartPage = 0;
			nSlideshowLoop = false;
			nSlideshowAnimationWith = false;
			nSlideshowTiming = false;
			nSlideShowType = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$SLIDE_SHOW_SETTING clone() throws CloneNotSupportedException
		{
			// All fields are primitives, so the field-by-field copy from Object.clone() is already
			// independent of the source.
			EV$SLIDE_SHOW_SETTING clone = (EV$SLIDE_SHOW_SETTING)super.clone();

			return clone;
		}
	}
