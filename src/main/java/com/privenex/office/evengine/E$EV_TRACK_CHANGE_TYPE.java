package com.privenex.office.evengine;

/**
 * NONE is -1, which has every bit set, so (type & NONE) matches any type. Compare against it with
 * == only.
 */
public interface E$EV_TRACK_CHANGE_TYPE 
{
	public final int eEV_CHANGE_TYPE_NONE              		= -1;
	public final int eEV_CHANGE_TYPE_TEXT_INSERT       		= 1;
	public final int eEV_CHANGE_TYPE_TEXT_DELETE       		= 2;
	/**
	 * TEXT_ATTR 4096 is the highest bit, above INK_DELETE 2048.
	 */
	public final int eEV_CHANGE_TYPE_TEXT_ATTR         		= 4096;
	public final int eEV_CHANGE_TYPE_MEMO_INSERT	    	= 4;
	public final int eEV_CHANGE_TYPE_MEMO_DELETE	    	= 8;
	public final int eEV_CHANGE_TYPE_SHAPE_INSERT      		= 16;
	public final int eEV_CHANGE_TYPE_SHAPE_DELETE      		= 32;
	public final int eEV_CHANGE_TYPE_IMAGE_INSERT      		= 64;
	public final int eEV_CHANGE_TYPE_IMAGE_DELETE      		= 128;
	public final int eEV_CHANGE_TYPE_TABLE_INSERT    		= 256;
	public final int eEV_CHANGE_TYPE_TABLE_DELETE      		= 512;
	public final int eEV_CHANGE_TYPE_INK_INSERT       		= 1024;
	public final int eEV_CHANGE_TYPE_INK_DELETE	       		= 2048;
}
