package com.privenex.office.evengine;

/**
 * One engine task, carrying the EvNative it runs against; subclasses hold their arguments and
 * do the call in doTask.
 */
abstract class EvTaskObj
{
	final EvNative mNative;

	EvTaskObj(EvNative en)
	{
		mNative = en;
	}

	abstract void doTask();
}
