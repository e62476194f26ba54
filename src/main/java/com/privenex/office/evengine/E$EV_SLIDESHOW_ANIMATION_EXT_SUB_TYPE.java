package com.privenex.office.evengine;

/**
 * Sub-type values are bit sets: FROM_TOP 0x01, FROM_RIGHT 0x02, FROM_DOWN 0x04, FROM_LEFT 0x08, IN
 * 0x10, OUT 0x20, plus 0x100 and 0x200 as further modifiers. Every other value is an OR of these.
 */
public interface E$EV_SLIDESHOW_ANIMATION_EXT_SUB_TYPE
{
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_NONE  					 = 0;			//  TYPE : - / ATTRTYPE : - 
	
	//! Enter
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_DOWN  					 = 0x04;	//  TYPE : Enter / ATTRTYPE : Wipe, Fly In, Float In
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_TOP   					 = 0x01;	//  TYPE : Enter / ATTRTYPE : Wipe, Fly In, Float In
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_LEFT  					 = 0x08;	//  TYPE : Enter / ATTRTYPE : Fly In, Float In
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_RIGHT 					 = 0x02;	//  TYPE : Enter / ATTRTYPE : Wipe, Fly In, Float In
	/**
	 * Corner values combine two edge bits, e.g. LEFT_UP 0x09 = FROM_LEFT 0x08 | FROM_TOP 0x01, and
	 * RIGHT_DOWN 0x06 = FROM_RIGHT 0x02 | FROM_DOWN 0x04.
	 */
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_LEFT_UP    			     = 0x09;	//  TYPE : Enter / ATTRTYPE : Fly In
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_RIGHT_UP   			     = 0x03;	//  TYPE : Enter / ATTRTYPE : Fly In
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_RIGHT_DOWN 			     = 0x06;	//  TYPE : Enter / ATTRTYPE : Fly In
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_FROM_LEFT_DOWN  			     = 0x0C;	//  TYPE : Enter / ATTRTYPE : Fly In
	/**
	 * 0x1A = IN 0x10 | FROM_LEFT 0x08 | FROM_RIGHT 0x02. VERTICAL_IN 0x15 = IN 0x10 | FROM_TOP
	 * 0x01 | FROM_DOWN 0x04.
	 */
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_HORIZONTAL_IN  				 = 0x1A;	//  TYPE : Enter / ATTRTYPE : Fly In, Unfold
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_VERTICAL_IN  				     = 0x15;	//  TYPE : Enter / ATTRTYPE : Fly In, Unfold
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_HORIZONTAL  					 = 0x05;	//  TYPE : Enter / ATTRTYPE : Fly In(우측 드래프밍 때 처리) PowerPoint에 존재하지 않는 타입
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_VERTICAL  						 = 0x0A;	//  TYPE : Enter / ATTRTYPE : Fly In(우측 드래프밍 때 처리) PowerPoint에 존재하지 않는 타입

	//! Leave
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN							     = 0x10; 	//  TYPE : Leave / ATTRTYPE : Fly Out, Float Out
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT  							 = 0x20;	//  TYPE : Leave / ATTRTYPE : Fly Out, Float Out
	/**
	 * 0x14 = IN 0x10 | FROM_DOWN 0x04. The OUT variant below is 0x24 = OUT 0x20 | FROM_DOWN 0x04.
	 */
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN_TO_SCREEN_BOTTOM  			 = 0x14;	//  TYPE : Leave / ATTRTYPE : Fly Out, Contract 
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT_FROM_SCREEN_BOTTOM  		 = 0x24;	//  TYPE : Leave / ATTRTYPE : Fly Out, Contract 
	/**
	 * 0x110 adds bit 0x100 to IN 0x10, and the CENTER values add 0x200 instead. The low byte still
	 * matches plain IN or OUT, so test the high bits before the low ones.
	 */
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN_SLIHTLY  					 = 0x110; 	//  TYPE : Leave / ATTRTYPE : Fly Out 
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT_SLIHTLY  					 = 0x120;	//  TYPE : Leave / ATTRTYPE : Fly Out
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_IN_FROM_SCREEN_CENTER	  		 = 0x210; 	//  TYPE : Leave / ATTRTYPE : Contract, Shrink & Turn
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_OUT_FROM_SCREEN_CENTER  		 = 0x220;	//  TYPE : Leave / ATTRTYPE : Contract, Shrink & Turn
	/**
	 * 0x2A = OUT 0x20 | FROM_LEFT 0x08 | FROM_RIGHT 0x02. VERTICAL_OUT 0x25 = OUT 0x20 | FROM_TOP
	 * 0x01 | FROM_DOWN 0x04.
	 */
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_HORIZONTAL_OUT  				 = 0x2A;	//  TYPE : Leave / ATTRTYPE : Fly Out, Unfold, Contract
	public static final int eEV_SLIDE_ANIMATION_SUB_TYPE_VERTICAL_OUT  					 = 0x25;	//  TYPE : Leave / ATTRTYPE : Fly Out, Unfold, Contract
}
