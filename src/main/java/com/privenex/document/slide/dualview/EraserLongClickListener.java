/*
 * Long-click handler that shows, with one TooltipUtil call, the pen-frame tooltip anchored on the
 * activity's penFrameToggle inside its slideContainer.
 */
package com.privenex.document.slide.dualview;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class EraserLongClickListener implements View.OnLongClickListener {
    final SlideShowExternalDisplayActivity activity;

    EraserLongClickListener(SlideShowExternalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        TooltipUtil.showTooltip(activity, activity.slideContainer, activity.penFrameToggle, StringIds.tooltipPenFrame, Boolean.valueOf(true));
        return true;
    }
}
