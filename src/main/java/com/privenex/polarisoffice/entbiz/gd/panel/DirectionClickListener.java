/*
 * Click handler shared by SizePanel's LTR and RTL buttons. A click on the button not yet selected
 * pushes that bidi direction through SizePanel.applyAlignmentType and moves the selection to it.
 * Clicks on an already selected button or any other view change nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.engine.api.font.TextFlow;

final class DirectionClickListener
    implements View.OnClickListener
{
    final SizePanel panel;

    DirectionClickListener(SizePanel sizePanel)
    {
        this.panel = sizePanel;
    }

    @Override
    public final void onClick(View view)
    {
        if (view == this.panel.ltrButton)
        {
            if (!view.isSelected())
            {
                this.panel.applyAlignmentType(TextFlow.BIDI_LTR);
                this.panel.ltrButton.setSelected(true);
                this.panel.rtlButton.setSelected(false);
            }
        }
        else if (view == this.panel.rtlButton)
            if (!view.isSelected())
            {
                this.panel.applyAlignmentType(TextFlow.BIDI_RTL);
                this.panel.ltrButton.setSelected(false);
                this.panel.rtlButton.setSelected(true);
            }
    }
}
