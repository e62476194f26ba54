/*
 * The tooltip is anchored to the owner's moreButton field rather than to the view passed in, and
 * it uses the more-options text.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.TooltipUtil;

// Shows a tooltip when the "more" button is long-pressed.
final class MoreButtonLongClickTooltip implements View.OnLongClickListener {

    final FindReplaceBar owner;

    MoreButtonLongClickTooltip(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final boolean onLongClick(View view) {
        TooltipUtil.showTooltip(owner.activity2, owner.moreButton, StringIds.moreTooltip);
        // Consuming the long press with true stops a click from firing after it.
        return true;
    }
}
