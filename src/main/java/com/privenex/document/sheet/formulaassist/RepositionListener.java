/*
 * Callback FormulaTooltip fires after it shows or hides its view.
 */
package com.privenex.document.sheet.formulaassist;

public interface RepositionListener {
    void onRepositionRequested();
}
