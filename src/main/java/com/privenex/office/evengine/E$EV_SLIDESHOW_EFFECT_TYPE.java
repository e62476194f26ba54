package com.privenex.office.evengine;

/**
 * Effect codes run consecutively from 0 to 48 with ETC last, so inserting a code in the middle
 * shifts every later value.
 */
public interface E$EV_SLIDESHOW_EFFECT_TYPE
{
	// specification : [FirstDraw, FinalEffect, DurationTime, OverallDur, Effect Range]	
	public static final int eEV_SLIDESHOW_EFFECT_NONE = 0;							// specification없음.
	/**
	 * The bracket list on each entry follows the field order of the specification line above:
	 * first draw, final effect, duration, overall duration, effect range. Entries without a
	 * bracket list carry no specification.
	 */
	public static final int eEV_SLIDESHOW_EFFECT_CROP = 1;							// specification없음.
	public static final int eEV_SLIDESHOW_EFFECT_FADE = 2;							// [ , , ,1, None]
	public static final int eEV_SLIDESHOW_EFFECT_PUSH = 3;							// [ , , , 0.6(0.2 clip), to incomm]
	public static final int eEV_SLIDESHOW_EFFECT_WIPE = 4;							// [None, Final, 0.4, 0.2(0.4 in - 0.6 out), use pen]
	public static final int eEV_SLIDESHOW_EFFECT_BREAKS = 5;						// [First, None, 1, 1, None]		//Transition지원 안함.
	public static final int eEV_SLIDESHOW_EFFECT_APPEAR = 6;						// [First, Final, 0, 1, To final]
	public static final int eEV_SLIDESHOW_EFFECT_RANDOMBARS = 7;					// [First, Final, 0.3, 0.6, Rectangle range]
	public static final int eEV_SLIDESHOW_EFFECT_SHAPES = 8;						// [First, Final, 0.3, 0.6, Rectangle range]
	public static final int eEV_SLIDESHOW_EFFECT_UNCOVER = 9;						// [First, Final, 0.2, 0.5, rotate middle center]
	public static final int eEV_SLIDESHOW_EFFECT_COVER = 10;						// [None, Final, 0.2, 0.5, rotate middle center]
	public static final int eEV_SLIDESHOW_EFFECT_BLINK = 11;						// [First, First, 0.3, 0.8, None]
	public static final int eEV_SLIDESHOW_EFFECT_DISSOLVE = 12;						// [None, Final, 0, 1, Use PEN]
	public static final int eEV_SLIDESHOW_EFFECT_CHECKERBOARD = 13;					// [First, Final, 0, 1, Rect Range]
	public static final int eEV_SLIDESHOW_EFFECT_BLINDS = 14;						// [None, Final, 0.1, 0.3, Long Ellipse Range]
	public static final int eEV_SLIDESHOW_EFFECT_CLOCK = 15;						// [None, Final, 0.228, 0.3, middle, center]
	public static final int eEV_SLIDESHOW_EFFECT_WATER = 16;						// [First, Final, 0, 1(0.4 in - 0.6 out), Rect Range]
	public static final int eEV_SLIDESHOW_EFFECT_HONEYCOMB = 17;					// [First, First, 0.3, 0.6(0.4 in - 0.3 out - 0.3 out), None]
	public static final int eEV_SLIDESHOW_EFFECT_GLITTER = 18;						// [First, First, 0.5, 0.7(0.6 in & out), None]		//Wedge to Out & In포함.
	public static final int eEV_SLIDESHOW_EFFECT_MAIZE = 19;						// [First, Final, 0.3, 0.6, Long Ellipse Range]
	public static final int eEV_SLIDESHOW_EFFECT_SHRED = 20;						// [First, First, 0.4, 0.8(0.6 in - 0.2 out - 0.3 out), None]
	public static final int eEV_SLIDESHOW_EFFECT_SWITCH = 21;						// [First, None, 0.5, 0.5, None] 					//'Switch' = 'Flip' 이전 버전
	public static final int eEV_SLIDESHOW_EFFECT_FLIP = 22;							// [First, Final, 0.6 0.6(transit position & rotate), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_GALLERY = 23;						// [First, Final, 0.6 0.6(transit position & rotate), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_CUBE = 24;							// [First, Final, 0.2, 0.6(0.5 fadeIn pos + 0.1 fadeIn rotate)]
	public static final int eEV_SLIDESHOW_EFFECT_DOORS = 25;						// [First, Final, 0.2 0.6(0.5 fadeIn pos + 0.1 fadeIn rotate)]
	public static final int eEV_SLIDESHOW_EFFECT_BOX = 26;							// [First, Final, 0.2, 0.6(0.5 fadeIn pos + 0.1 fadeIn rotate)]
	public static final int eEV_SLIDESHOW_EFFECT_ZOOM = 27;							// [None, Final, 0.27, 0.2(fadeIn - fadeOut), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_GOTO = 28; 						// [None, Final, 0.35, 0.38, LongEllipse Range]
	public static final int eEV_SLIDESHOW_EFFECT_FERRISWHEEL = 29;					// specification없음.
	public static final int eEV_SLIDESHOW_EFFECT_CONVEYOR = 30;						// specification없음.
	public static final int eEV_SLIDESHOW_EFFECT_ROTATE = 31;						// specification없음.
	public static final int eEV_SLIDESHOW_EFFECT_WINDOW = 32;						// specification없음.
	public static final int eEV_SLIDESHOW_EFFECT_ORBIT = 33;						// specification없음.
	/**
	 * FLYTHROUGH and AIRPLANE are the only entries whose first-draw field is Next rather than
	 * First or None.
	 */
	public static final int eEV_SLIDESHOW_EFFECT_FLYTHROUGH = 34;					// [Next, Final, 0.8, 0.6(fade in & zoom rotate), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_FALLOVER = 35;						// [First, Final, 0.4, 0.5 (drop + fade), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_DRAPE = 36;						// [First, Final, 0.4, 0.8 (fade in & out), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_CURTAINS = 37;						// [First, Final, 0.4, 0.8 (fade in & out), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_WIND = 38;							// [First, None, 0.4, 0.6 (move left + fade in/out), None]
	public static final int eEV_SLIDESHOW_EFFECT_PRESTIGE = 39;						// [First, Final, 0.2, 0.4+0.6(0.2 fade in + 0.6 spin)]  //Shutters포함.
	public static final int eEV_SLIDESHOW_EFFECT_FRACTURE = 40;						// [First, Final, 0.4, 0.9(0.6 in + 0.3 out), rect 1 4 7]
	public static final int eEV_SLIDESHOW_EFFECT_CRUSH = 41;						// [First, Final, 0.4, 0.9(0.6 in + 0.3 out), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_PEELOFF = 42;						// [First, Final, 0, 0.6(fade out & out polar diamond), corner]
	public static final int eEV_SLIDESHOW_EFFECT_PAGECURL = 43;						// [First, Final, 0.6, 1(1 out + 0.1 scroll out), corner]
	public static final int eEV_SLIDESHOW_EFFECT_AIRPLANE = 44;					// [Next, First, 0.35, 0.9(0.8 in & out), middle center]
	public static final int eEV_SLIDESHOW_EFFECT_ORIGAMI = 45;						// [First, Final, 0.35, 1.5(0.1 in + 0.1 buildin + 1 out), None]
	public static final int eEV_SLIDESHOW_EFFECT_COMB = 46;							// [First, First, 1, 1(key frame : 0, 0.5...), corner]				//Blend포함.
	/**
	 * RANDOM lists the same specification as FALLOVER.
	 */
	public static final int eEV_SLIDESHOW_EFFECT_RANDOM = 47;						// [First, Final, 0.4, 0.5 (drop + fade), middle center]	//Random transition(hidden option).
	/**
	 * ETC is the highest code, so a range check over all effects ends here.
	 */
	public static final int eEV_SLIDESHOW_EFFECT_ETC = 48;							// [First, Final, 0.6, 0.6, allRange]								//etc.
}
