package com.privenex.office.evengine;

/**
 * Options are single bits combined with OR. DEFAULT is bit 1 rather than 0, so it can be set
 * alongside others.
 */
public interface E$EV_THUMBNAIL_OPTION_TYPE
{
    public final int eEV_THUMBNAIL_OPTION_DEFAULT                  					= 1;
    public final int eEV_THUMBNAIL_OPTION_NO_CACHE_NO_BITMAPSCALE  					= 2;
    public final int eEV_THUMBNAIL_OPTION_DRAW_CR_SPACE_TAB							= 4;
    public final int eEV_THUMBNAIL_OPTION_PPT_SLIDE_MANAGER							= 16;
    public final int eEV_THUMBNAIL_OPTION_DRAW_PDF_ANNOTATION						= 32;
    public final int eEV_THUMBNAIL_OPTION_DRAW_DIM_WORD_HEADER_FOOTER               = 64;
    public final int eEV_THUMBNAIL_OPTION_SKIP_DECO_ICON							= 128;
    public final int eEV_THUMBNAIL_OPTION_EXCEPT_GRAPHIC_OBJECT						= 256;
    public final int eEV_THUMBNAIL_OPTION_EXCEPT_BACKGROUND							= 512;
    public final int eEV_THUMBNAIL_OPTION_SKIP_TABLE_GRID							= 1024;
    public final int eEV_THUMBNAIL_OPTION_PAGE_CACHE								= 2048;
    /**
     * 8 fills the gap between 4 and 16.
     */
    public final int eEV_THUMBNAIL_OPTION_NO_DRAW_PENDRAW							= 8;	//Draw INK 그리지 않음.
}
