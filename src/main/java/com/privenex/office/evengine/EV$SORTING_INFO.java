package com.privenex.office.evengine;

/**
 * SORT_INFO Sorting information.
 *
 */
public class EV$SORTING_INFO implements Cloneable
	{
		public int nKeyCount;
		public boolean bCaseSensitive;
		public boolean bColumnSort;
		public int[] nKeyArray;
		public int nHandle;
		
		final EV this$0;

		public EV$SORTING_INFO(EV p)
		{
			super();
			this$0 = p;
		}
		
		/** 멤버변수 사용전 정보를 클리어한다. */
		void clear()
		{
			// A cleared object has nHandle -2, not 0 like the other fields.
			nHandle = -2;
			nKeyCount = 0;
			bColumnSort = false;
			bCaseSensitive = false;

			for( int i = 0 ; i > nKeyCount ; i++ )
			{
				nKeyArray[ i ] = 0;
			}
		}

		/** 복사된 정보로 멤버변수를 초기화한다.(deep copy) */
		
		protected EV$SORTING_INFO clone() throws CloneNotSupportedException
		{
			EV$SORTING_INFO clone = (EV$SORTING_INFO)super.clone();

			// The copy's array always has exactly nKeyCount entries, even when the source array is
			// null; a negative nKeyCount throws NegativeArraySizeException.
			clone.nKeyArray = new int[nKeyCount];
			if(nKeyArray != null)
			{
				// Copies up to the shorter length, e.g. nKeyCount 3 with a 2-element source copies
				// two keys and leaves the third 0.
				for( int i = 0; i < nKeyCount && i < nKeyArray.length; i++ )
				{
					clone.nKeyArray[i] = nKeyArray[i];
				}
			}

			return clone;
		}
	}
