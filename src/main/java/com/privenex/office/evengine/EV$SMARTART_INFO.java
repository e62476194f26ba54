package com.privenex.office.evengine;

/**
 * SMARTART_INFO
 *
 */
public class EV$SMARTART_INFO implements Cloneable
	{
		public int nEtryCount;
		public int nMainType;
		public int nCategoryType;

		/**
		 * Package-private, unlike the other fields, so code outside this package cannot read the
		 * name directly.
		 */
		String szGrapicName;
		
		final EV this$0;


		public EV$SMARTART_INFO(EV p)
		{
			super();
			this$0 = p;
		}

		/** 멤버변수 사용전 정보를 클리어한다. */
		public void clear()
		{
			nEtryCount = 0;
			nMainType = 0;
			nCategoryType = 0;
			szGrapicName = "";
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$SMARTART_INFO clone() throws CloneNotSupportedException
		{
			EV$SMARTART_INFO clone = (EV$SMARTART_INFO)super.clone();

			// szGrapicName must be non-null here; it starts null until clear() sets it to an empty
			// string.
			clone.szGrapicName = new String(szGrapicName);
			clone.nCategoryType = nCategoryType;
			clone.nMainType = nMainType;
			clone.nEtryCount = nEtryCount;
			return clone;
		}
	}
