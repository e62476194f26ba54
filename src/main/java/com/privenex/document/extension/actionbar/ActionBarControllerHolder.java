/*
 * Lets callers obtain an ActionBarPanel controller from any implementing object.
 */
package com.privenex.document.extension.actionbar;

public interface ActionBarControllerHolder {
    ActionBarPanel getController();
}
