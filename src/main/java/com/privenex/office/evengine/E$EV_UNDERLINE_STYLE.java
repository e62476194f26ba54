package com.privenex.office.evengine;

/**
 * Codes 0 to 11 are the basic styles and 12 to 17 the heavy variants.
 */
public interface E$EV_UNDERLINE_STYLE
{
	public static final int eEV_UNDERLINE_STYLE_NONE        			= 0;		///< None Underline
	public static final int eEV_UNDERLINE_STYLE_SINGLE      			= 1;		///< Single Underline
	public static final int eEV_UNDERLINE_STYLE_WORDS       			= 2;		///< Words Underline
	public static final int eEV_UNDERLINE_STYLE_DOUBLE      			= 3;		///< Double Underline
	public static final int eEV_UNDERLINE_STYLE_DOTTED      			= 4;		///< Dotted Underline
	public static final int eEV_UNDERLINE_STYLE_DASH        			= 5;		///< Dash Underline
	public static final int eEV_UNDERLINE_STYLE_DASHLONG			    = 6;		///< DashLong Underline
	public static final int eEV_UNDERLINE_STYLE_DOTDASH					= 7;		///< DotDash Underline
	public static final int eEV_UNDERLINE_STYLE_DOTDOTDASH		  		= 8;		///< DotDotDash Underline
	public static final int eEV_UNDERLINE_STYLE_WAVY			    	= 9;		///< Wavy Underline
	public static final int eEV_UNDERLINE_STYLE_WAVYDOUBLE				= 10;		///< WavyDouble Underline
	public static final int eEV_UNDERLINE_STYLE_THICK			        = 11;		///< Thick Underline
	
	///< Additional Underline Style
	public static final int eEV_UNDERLINE_STYLE_DOTTEDHEAVY				= 12;		///< DottedHeavy Underline
	public static final int eEV_UNDERLINE_STYLE_DASHHEAVY		    	= 13;		///< DashHeavy Underline
	public static final int eEV_UNDERLINE_STYLE_DASHLONGHEAVY	    	= 14;		///< DashLongHeavy Underline
	public static final int eEV_UNDERLINE_STYLE_DOTDASHHEAVY			= 15;		///< DotDashHeavy Underline
	public static final int eEV_UNDERLINE_STYLE_DOTDOTDASHHEAVY		    = 16;		///< DotDotDashHeavy Underline
	public static final int eEV_UNDERLINE_STYLE_WAVYHEAVY		  		= 17;		///< WavyHeavy Underline
	
	/**
	 * 18 to 30 are unassigned here. The sheet accounting styles start at 31.
	 */
	public static final int eEV_UNDERLINE_STYLE_SHEET_ACCOUNTING_SINGLE	= 31;
	public static final int eEV_UNDERLINE_STYLE_SHEET_ACCOUNTING_DOUBLE	= 32;
}
