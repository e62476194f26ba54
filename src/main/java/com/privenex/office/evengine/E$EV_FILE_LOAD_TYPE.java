package com.privenex.office.evengine;

/**
 * Load options combined with |. EV_LOAD_FILE is 0, so it applies whenever no source bit is set.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_FILE_LOAD_TYPE {

        int EV_LOAD_FILE                        = 0x00000000;
        int EV_LOAD_MEMORY                      = 0x00000001;
        int EV_LOAD_USE_ONLY_MEMORY             = 0x00000002;
        int EV_LOAD_FORCED                      = 0x00000004;
        int EV_LOAD_SMS                         = 0x00000010;
        int EV_LOAD_EDITOR                      = 0x00000020;
        int EV_LOAD_CHANGE_COLOR                = 0x00000040;
        int EV_LOAD_NOT_DRAW                    = 0x00000080;
        
        int EV_LOAD_VIEWMODE                    = 0x00000400;
        
        int EV_LOAD_CHECK_EXTENSION				= 0x00000100;

        int EV_LOAD_FILE_DIRECT                 = 0x00000200;
        
        int EV_LOAD_ZOOM_WHOLEPAGE        = 0x00001000;
        /**
         * Not a single bit: 0x1200 is EV_LOAD_ZOOM_WHOLEPAGE (0x1000) plus the EV_LOAD_FILE_DIRECT
         * bit (0x0200).
         */
        int EV_LOAD_ZOOM_WHOLE            = 0x00001200;
        int EV_LOAD_ZOOM_WIDTH            = 0x00002000;
        int EV_LOAD_ZOOM_HEIGHT           = 0x00004000;
        int EV_LOAD_ZOOM_ORIGINAL         = 0x00008000;
        
}
