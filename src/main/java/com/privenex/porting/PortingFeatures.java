package com.privenex.porting;

/**
 * What this build of the text editor shows: the M and O tool icons, not the optional Y icon, and the
 * default banner (no banner of its own); the custom theme is the host's, as MdmVendorPolicy has it.
 */
public final class PortingFeatures
{
	public static boolean showIconM()
	{
		return true;
	}

	public static boolean showIconO()
	{
		return true;
	}

	public static boolean showIconY()
	{
		return false;
	}

	public static boolean hasOwnBanner()
	{
		return false;
	}

	public static boolean useCustomTheme()
	{
		return MdmVendorPolicy.useCustomTheme();
	}
}
