package com.privenex.office.evengine;

/**
 * Commands start at 1, so 0 matches none of them.
 */
public interface E$EV_SLIDESHOW_PLAY_TYPE
{
    public int eEV_SLIDESHOW_PLAY_PREV			= 1;
    public int eEV_SLIDESHOW_PLAY_NEXT			= 2;
    public int eEV_SLIDESHOW_PLAY_FIRST			= 3;
    public int eEV_SLIDESHOW_PLAY_LAST			= 4;
    public int eEV_SLIDESHOW_PLAY_PAGE			= 5;
    public int eEV_SLIDESHOW_PLAY_STOP			= 6;
}
