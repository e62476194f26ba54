package com.privenex.office.evengine;

/**
 * Image helper that EvNative holds for the engine. One instance per process.
 */
public class EvImageUtil
{
	private static EvImageUtil mEvImageUtil = null;

	private EvImageUtil()
	{
	}

	public static synchronized EvImageUtil getEvImageUtil()
	{
		if(mEvImageUtil == null)
			mEvImageUtil = new EvImageUtil();
		return mEvImageUtil;
	}
}
