package com.privenex.office.evengine;

/**
 * SLIDE_TRANSITION_INFO
 *
 */
public class EV$SLIDE_TRANSITION_INFO implements Cloneable
	{
		public int nEffectType;
		public int nOptionType;
		public int nDuration;
		public int bAdvClick;
		public int bAdvTime;
		public int nAdvTime;
		
		final EV this$0;

		public EV$SLIDE_TRANSITION_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// bAdvClick and bAdvTime are ints, not booleans, so they are cleared to 0 like the
			// other fields.
			nAdvTime = 0;
			bAdvTime = 0;
			bAdvClick = 0;
			nDuration = 0;
			nOptionType = 0;
			nEffectType = 0;
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$SLIDE_TRANSITION_INFO clone() throws CloneNotSupportedException
		{
			// Only primitives here, so the Object.clone() copy shares nothing with the source.
			EV$SLIDE_TRANSITION_INFO clone = (EV$SLIDE_TRANSITION_INFO)super.clone();

			return clone;
		}
	}
