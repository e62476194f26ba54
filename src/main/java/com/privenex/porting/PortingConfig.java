package com.privenex.porting;

/**
 * Build settings of the save progress: a save can be cancelled from its progress dialog.
 */
public final class PortingConfig
{
	public static boolean isSaveCancelDisabled()
	{
		return false;
	}
}
