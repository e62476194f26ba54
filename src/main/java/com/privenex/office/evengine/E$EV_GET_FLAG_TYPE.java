package com.privenex.office.evengine;

/**
 * Query IDs, not bits. 0–3 are general queries, and sheet queries start at 256 (0x100), so the two
 * groups never overlap.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_GET_FLAG_TYPE {

        int       eEV_PPT_CAN_CLONE                     =0;
        int       eEV_PPT_CAN_HYPERLINK                 =1;
        int       eEV_HWP_DISTRIBUTE_DOCUMENT           =2;
        int       eEV_WORD_HAS_TABLE_IN_TEXTBOX         =3;
        
        int       eEV_SHEET_HAS_COMMENT                 =256;
        int       SHEET_SELECTION_HAVE_COMMENT          =257;
        int       eEV_SHEET_CONDFMT_COUNT_ALL           =258;
        /**
         * Of this pair, this count covers the current selection range and the next one covers the
         * whole worksheet.
         */
        int       eEV_SHEET_CONDFMT_RULECOUNT_BY_CURRENT_SELECTIONRANGE=259;  
        int       eEV_SHEET_CONDFMT_RULECOUNT_BY_CURRENT_WORKSHEET     =260;
        int       eEV_SHEET_PRINTOPTION                 =261;
        int       eEV_SHEET_PAGEORDER                   =262;
        int       eEV_SHEET_FIT_PAGEWIDTH               =263;
        int       eEV_SHEET_FIT_PAGEHEIGHT              =264;
        int       eEV_SHEET_FIT_USERSCALE               =265;
        int       eEV_SHEET_FIT_ISAUTO                  =266;
        int       eEV_SHEET_AUTOSAVE_AVAILABLE          =267;
        int       eEV_SHEET_PRINT_AREA                  =268;
        int       eEV_SHEET_PRINT_FIT_SCALE             =269;        
        int       eEV_SHEET_PROTECT_PASSWORD_STATUS     =270;
        int       eEV_SHEET_NEW_FILE                    =271;


}
