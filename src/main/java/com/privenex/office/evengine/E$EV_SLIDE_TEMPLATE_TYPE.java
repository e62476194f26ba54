package com.privenex.office.evengine;

/**
 * Layout codes run from NONE 0 to MASTER_LAYOUT 13 without gaps.
 */
public interface E$EV_SLIDE_TEMPLATE_TYPE
{
	 public static final int eEV_SLIDE_TEMPLATE_NONE  						=  0;
	 public static final int eEV_SLIDE_TEMPLATE_TITLE  						=  1;
	 public static final int eEV_SLIDE_TEMPLATE_TITLE_OBJECT  				=  2;
	 public static final int eEV_SLIDE_TEMPLATE_SECTION_HEADER  			=  3; 
	 public static final int eEV_SLIDE_TEMPLATE_TWO_OBJECTS  				=  4;
	 public static final int eEV_SLIDE_TEMPLATE_TWO_TEXT_TWO_OBJECTS 		=  5;
	 public static final int eEV_SLIDE_TEMPLATE_TITLE_ONLY  				=  6;
	 public static final int eEV_SLIDE_TEMPLATE_BLANK  						=  7;
	 public static final int eEV_SLIDE_TEMPLATE_TITLE_OBJECT_CAPTION  		=  8;
	 public static final int eEV_SLIDE_TEMPLATE_PICTURE_CAPTION  			=  9;
	 public static final int eEV_SLIDE_TEMPLATE_VERTICALTEXT  				=  10;
	 public static final int eEV_SLIDE_TEMPLATE_VERTICALTITLE_TEXT  		=  11;
	 public static final int eEV_SLIDE_TEMPLATE_OBJECT  					=  12;
     /**
      * MASTER_LAYOUT is the highest layout code.
      */
     public static final int eEV_SLIDE_TEMPLATE_MASTER_LAYOUT               =  13;
}
