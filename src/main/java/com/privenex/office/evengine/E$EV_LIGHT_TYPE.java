package com.privenex.office.evengine;

/**
 * Sequential light presets 0–14, where 0 means no lighting. Each value names a single preset and
 * is not a combination.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_LIGHT_TYPE {

        int eEV_LIGHT_TYPE_NONE                 = 0;
        int eEV_LIGHT_TYPE_THREE_POINT          = 1;
        int eEV_LIGHT_TYPE_BALANCE              = 2;
        int eEV_LIGHT_TYPE_SOFT                 = 3;
        int eEV_LIGHT_TYPE_HARSH                = 4;
        int eEV_LIGHT_TYPE_FLOOD                = 5;
        int eEV_LIGHT_TYPE_CONTRASTING          = 6;
        int eEV_LIGHT_TYPE_MORNING              = 7;
        int eEV_LIGHT_TYPE_SUNRISE              = 8;
        int eEV_LIGHT_TYPE_SUNSET               = 9;
        int eEV_LIGHT_TYPE_CHILLY               = 10;
        int eEV_LIGHT_TYPE_FREEZING             = 11;
        int eEV_LIGHT_TYPE_TWO_POINT            = 12;
        int eEV_LIGHT_TYPE_GLOW                 = 13;
        int eEV_LIGHT_TYPE_BRIGHT_ROOM          = 14;

}
