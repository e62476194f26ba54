package com.privenex.office.evengine;

/**
 * Sequential values 0–5, not bits. Each CENTER_ form equals its plain counterpart plus 3.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_FRAME_TEXTBOX_VERTICALTYPE {

    int BR_FRAME_TEXTBOX_VERTI_TOP   =        0;
    int BR_FRAME_TEXTBOX_VERTI_MIDDLE =       1;
    int BR_FRAME_TEXTBOX_VERTI_BOTTOM =       2;
    int BR_FRAME_TEXTBOX_VERTI_CENTER_TOP =   3;
    int BR_FRAME_TEXTBOX_VERTI_CENTER_MIDDLE= 4;
    int BR_FRAME_TEXTBOX_VERTI_CENTER_BOTTOM=  5;
    
}
