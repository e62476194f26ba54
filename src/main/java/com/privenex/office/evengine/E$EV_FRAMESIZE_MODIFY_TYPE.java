package com.privenex.office.evengine;

/**
 * Bit flags that can be combined, for example 0x0003 asks for both height and width.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_FRAMESIZE_MODIFY_TYPE {

        int EV_FRAMESIZE_MODIFY_HEIGHT                  = 0x0001; 
        int EV_FRAMESIZE_MODIFY_WIDTH                   = 0x0002; 
        int EV_FRAMESIZE_MODIFY_ROTATION				                = 0x0004;
}
