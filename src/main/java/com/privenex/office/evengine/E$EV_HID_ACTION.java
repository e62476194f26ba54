package com.privenex.office.evengine;

/**
 * Action codes 0–7 are plain values, not bits, and are compared with ==.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_HID_ACTION {

        int eEV_HID_ACTION_DOWN         = 0x0000;
        int eEV_HID_ACTION_MOVE         = 0x0001;
        int eEV_HID_ACTION_UP           = 0x0002;
        int eEV_HID_ACTION_DBLCK        = 0x0003;
        int eEV_HID_ACTION_LONGPRESS    = 0x0004;
        int eEV_HID_ACTION_CANCEL       = 0x0005;
        int eEV_HID_ACTION_SET          = 0x0006;       
        int eEV_HID_ACTION_UNKNOWN      = 0x0007;
        /**
         * Keeps the low byte, so 0x0102 & eEV_HID_ACTION_MASK gives 0x02, which is
         * eEV_HID_ACTION_UP.
         */
        int eEV_HID_ACTION_MASK         = 0x00FF;
}
