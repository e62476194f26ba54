package com.privenex.office.evengine;

/**
 * Independent bit flags that can be ORed together, for example eEV_TAB | eEV_SPACE = 0x0006.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_EDIT_SYMBOL_TYPE {

        int	eEV_SHOW_HIDE                           = 0x0001;
        int eEV_TAB                                 = 0x0002;
        int eEV_SPACE                           	= 0x0004;
        int eEV_CR                              	= 0x0008;
        int eEV_HIDDEN_TEXT                     	= 0x0010;
        int eEV_USER_HYPEN                      	= 0x0020;
        int eEV_ANCHOR_MARK                     	= 0x0040;
        int	eEV_BREAK_CODE                          = 0x0080;
}
