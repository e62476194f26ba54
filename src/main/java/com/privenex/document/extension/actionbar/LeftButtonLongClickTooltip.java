/*
 * Shows the more-options tooltip for the find bar's left button, which the click listener treats
 * like the replace bar's more button to toggle search options.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.TooltipUtil;

// Shows a tooltip when the left toolbar button is long-pressed.
final class LeftButtonLongClickTooltip implements View.OnLongClickListener {

    final FindReplaceBar owner;

    LeftButtonLongClickTooltip(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final boolean onLongClick(View view) {
        TooltipUtil.showTooltip(owner.activity2, owner.leftButton, StringIds.moreTooltip);
        // Returning true consumes the long press, so the click handler does not also run.
        return true;
    }
}
