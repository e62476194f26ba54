package com.privenex.office.evengine;

/**
 * Bit flags naming which textbox properties a request carries. Combine them with |.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_FRAME_TEXTBOX_MASK {

        int eEV_FRAME_TEXT_SERO_ALIGN      = 0x0001;
        int eEV_FRAME_TEXT_DIRECTION      = 0x0002;
        int eEV_FRAME_TEXT_NOAUTOTEXT     = 0x0004;
        int eEV_FRAME_TEXT_FITTEXTTOSHAPE = 0x0008;
        int eEV_FRAME_TEXT_FITSHAPETOTEXT = 0x0010;
        int eEV_FRAME_TEXT_MARGIN         = 0x0020;
        int eEV_FRAME_TEXT_WRAP           = 0x0040;


}
