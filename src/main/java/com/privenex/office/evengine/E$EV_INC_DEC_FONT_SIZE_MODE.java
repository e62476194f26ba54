package com.privenex.office.evengine;

/**
 * Direction for one font-size step: 0 grows the size and 1 shrinks it.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_INC_DEC_FONT_SIZE_MODE {

        int eEV_INCREASE_FONT_SIZE              = 0x0000;
        int eEV_DECREASE_FONT_SIZE              = 0x0001;

}
