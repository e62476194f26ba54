package com.privenex.office.evengine;

/**
 * Link targets numbered 0–13 in sequence, one value per link.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_HYPERLINK_TYPE {

        int EV_LINK_TO_START_DOC = 0;

        int EV_LINK_TO_BOOKMARK = 1;

        int EV_LINK_TO_URL = 2;

        int EV_LINK_TO_EMAIL = 3;

        int EV_LINK_TO_MEMO = 4;

        int EV_LINK_TO_FIRSTPAGE = 5;

        int EV_LINK_TO_LASTPAGE = 6;
        
        int EV_LINK_TO_NEXTPAGE = 7;

        int EV_LINK_TO_PREVPAGE = 8;
        
        int EV_LINK_TO_SLIDE_GOTOPAGE = 9;
        
        
        int EV_LINK_TO_CUSTOMSHOW = 10;
        
        int EV_LINK_TO_FILE = 11;
        int EV_LINK_TO_HEADING = 12;

        int EV_TO_TEL = 13;
        
        /**
         * 100 lies outside the 0–13 target range, so it never equals a target kind.
         */
        int EV_LINK_TO_REMOVE = 100;

}
