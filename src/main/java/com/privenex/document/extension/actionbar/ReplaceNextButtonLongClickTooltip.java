package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.TooltipUtil;

// Shows a tooltip when the second "next" button is long-pressed.
final class ReplaceNextButtonLongClickTooltip implements View.OnLongClickListener {

    final FindReplaceBar owner;

    ReplaceNextButtonLongClickTooltip(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Anchored to replaceNextButton whichever view was long-pressed. Returning true consumes the
        // long press, so no click follows.
        TooltipUtil.showTooltip(owner.activity2, owner.replaceNextButton, StringIds.findTooltip);
        return true;
    }
}
