/*
 * Click listener, set on the tooltip's close button, that hides the FormulaTooltip it was built
 * with.
 */
package com.privenex.document.sheet.formulaassist;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{

	final FormulaTooltip tooltip;

    CloseClickListener(FormulaTooltip tooltip)
    {
        this.tooltip = tooltip;
    }

    @Override
    public final void  onClick(View v)
    {
        tooltip.hide();
    }
}
