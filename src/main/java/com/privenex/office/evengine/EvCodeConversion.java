package com.privenex.office.evengine;

/**
 * Character code conversion helper that EvNative holds for the engine. One instance per process.
 */
public class EvCodeConversion
{
	private static EvCodeConversion mCodeConversion = null;

	private EvCodeConversion()
	{
	}

	public static synchronized EvCodeConversion getCodeConversion()
	{
		if(mCodeConversion == null)
			mCodeConversion = new EvCodeConversion();
		return mCodeConversion;
	}
}
