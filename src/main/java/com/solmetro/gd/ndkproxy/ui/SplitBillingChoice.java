/*
 * Fixed integer codes 1 to 5 for split billing answers, readable as code by same-package classes.
 */
package com.solmetro.gd.ndkproxy.ui;

public enum SplitBillingChoice {
    SB_AGREE_DONT_SHOW_AGAIN (1),
    SB_AGREE_THIS_TIME_ONLY  (2),
    SB_DISABLE_DATA          (3),
    SB_AGREE                 (4),
    SB_OFFLINE               (5);
    
    final int code;
    
    private SplitBillingChoice(int code) {
        this.code = code;
    }
}
