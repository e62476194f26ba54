/*
 * Declares one callback that takes a back-pressed flag and returns a boolean result.
 */
package com.privenex.document.extension.actionbar;

public interface ActionBarBackHandler {

    boolean handleBackKey(boolean isBackPressed);
}
