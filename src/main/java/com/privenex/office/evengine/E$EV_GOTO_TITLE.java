package com.privenex.office.evengine;

/**
 * Sequential target kinds 0–6. Each request uses one value, and the values cannot be combined.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_GOTO_TITLE {
       
        int eEV_GOTO_PAGE  =       0; 

        int eEV_GOTO_SECTION =     1;

        int eEV_GOTO_BOOKMARK =   2;

        int eEV_GOTO_MEMO =   3;

        int eEV_GOTO_FOOTNOTE=  4;
               
        int eEV_GOTO_ENDNOTE =  5;
        
        int eEV_GOTO_TABLE   =  6;

}
